/*
 * Holds the fields of one ticket sale and serializes them into a single string with no separators.
 * The gate-in and gate-out classes cut that string at fixed character positions. Most fields have
 * a fixed width, but center code and Mac1 are appended raw, so their lengths move the offsets of
 * everything after them.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CSTicketSale {
    private int  Version;//版本号
    private int SubType;//子类型
    private String CardNo;//逻辑卡号
    /**
     * Written as eight uppercase hex digits. Example: 1000 becomes "000003E8", and a negative
     * value such as -1 appears as "FFFFFFFF".
     */
    private int Balance;//余额
    private int Counter;//逻辑卡次数
    private String CenterCode;//售票中心代码
    private String Mac1;
    private int  TicketType ;//票卡类型
    private Date SaleTime;//扣值日期时间
    private Date ValidDate;//票卡失效日期
    private String StartStation;//出发站
    private String TerminalStation;//终点站
    private int  Price;//票价
    /**
     * Written with %02d, so amounts above 99 widen the field and shift every later offset.
     */
    private int  Amount;//交易金额
    private int  Sum;//累计值
    private String Mac2;

    public CSTicketSale() {

    }

    // The reserve parameters are accepted but not stored
    public CSTicketSale(int Version, int SubType, String CardNo, int Balance, int Counter, String CenterCode,
            String Mac1, int TicketType, Date SaleTime, Date ValidDate,
            String StartStation,String TerminalStation, int Price,
            int  reserve1, int reserve2, String reserve3, Date reserve4, String reserve5,
            int Amount,int Sum,String Mac2 ) {
        this.Version        = Version;
        this.SubType       = SubType;
        this.CardNo         = CardNo;
        this.Balance        = Balance;
        this.Counter        = Counter;
        this.CenterCode     = CenterCode;
        this.Mac1           = Mac1;
        this.TicketType     = TicketType;
        this.SaleTime       = SaleTime;
        this.ValidDate      = ValidDate;
        this.StartStation   = StartStation;
        this.TerminalStation= TerminalStation;
        this.Price          = Price;
        this.Amount         = Amount;
        this.Sum            = Sum;
        this.Mac2           = Mac2;
    }

    public static CSTicketSale fromData(String dataString) {
        return new CSTicketSale();
    }

    public int getAmount() {
        return Amount;
    }

    public int getBalance() {
        return Balance;
    }

    public String getCardNo() {
        return CardNo;
    }

    public String getCenterCode() {
        return CenterCode;
    }

    public int getCounter() {
        return Counter;
    }

    public String getMac1() {
        return Mac1;
    }

    public String getMac2() {
        return Mac2;
    }

    public int getPrice() {
        return Price;
    }

    public Date getSaleTime() {
        return SaleTime;
    }

    public String getStartStation() {
        return StartStation;
    }

    public int getSubType() {
        return SubType;
    }

    public int getSum() {
        return Sum;
    }

    public String getTerminalStation() {
        return TerminalStation;
    }

    public int getTicketType() {
        return TicketType;
    }

    public Date getValidDate() {
        return ValidDate;
    }

    public int getVersion() {
        return Version;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public void setBalance(int balance) {
        Balance = balance;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public void setCenterCode(String centerCode) {
        CenterCode = centerCode;
    }

    public void setCounter(int counter) {
        Counter = counter;
    }

    public void setMac1(String mac1) {
        Mac1 = mac1;
    }

    public void setMac2(String mac2) {
        Mac2 = mac2;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public void setSaleTime(Date saleTime) {
        SaleTime = saleTime;
    }

    public void setStartStation(String startStation) {
        StartStation = startStation;
    }

    public void setSubType(int subType) {
        SubType = subType;
    }

    public void setSum(int sum) {
        Sum = sum;
    }

    public void setTerminalStation(String terminalStation) {
        TerminalStation = terminalStation;
    }

    public void setTicketType(int ticketType) {
        TicketType = ticketType;
    }

    public void setValidDate(Date validDate) {
        ValidDate = validDate;
    }

    public void setVersion(int version) {
        Version = version;
    }

    /**
     * getCardNo, getSaleTime and getValidDate must be set when this runs; with a null value,
     * substring or format fails with an exception.
     */
    public String toDataString() {
        String dataString = String.format("%02d%02d", getVersion(), getSubType());
        // Keeps the card number from index 10 to the end, so the card number needs at least 10
        // characters. Example: a 20-character number gives its last 10 characters, and a
        // 15-character one gives 5 characters padded with spaces on the left to 10.
        dataString += String.format("%10s", getCardNo().substring(10));
        dataString += String.format("%08X%08X", getBalance(), getCounter());
        // Center code and Mac1 have no width, so their lengths decide where the sale time and
        // every later field begin. A null value is appended as "null".
        dataString += getCenterCode();
        dataString += getMac1();
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeString = dateTimeFormat.format(getSaleTime());
        String timeString1 = dateTimeFormat.format(getValidDate());
        // The sale time keeps its full 14 digits, but the valid date is cut to its first 8 digits,
        // which in this pattern are yyyyMMdd.
        dataString += String.format("%14s%8s", timeString, timeString1.substring(0, 8));
        // Stations are right-aligned to four characters with spaces. Longer codes are not cut and
        // push the later fields along.
        dataString +=String.format("%4s%4s", getStartStation(), getTerminalStation());
        dataString += String.format("%08X", getPrice());
        dataString += String.format("%02d", getAmount());
        dataString += String.format("%08X", getSum());
        // Mac2 is padded on the left to eight characters. CSTicketGateIn reads it through getMac2
        // instead of taking it from this string.
        dataString += String.format("%8s", getMac2());

        return dataString;
    }
}
