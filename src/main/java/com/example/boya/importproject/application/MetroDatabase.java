/*
 * Keeps a local SQLite store for a metro ticket app: it creates tables for users, account
 * balances, face records, payment methods, people, accounts, lines, stations, station history and
 * tickets, and maps their rows to and from the shared DTO classes. Most writers use one pattern:
 * select by the key columns, then update when a row exists or insert otherwise. Many user-linked
 * keys and values pass through DesUtils.encode before storage and DesUtils.decode on the way out,
 * so a row is only found when the key is encoded the same way the writer encoded it. Readers fetch
 * columns by position, so each getter's indexes depend on the column order in its CREATE
 * statement.
 */
package com.example.boya.importproject.application;

import app.ticket.date.convert.DateConvert;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.welravio.huateng.itp.app.feign.dto.model.APPQLpay;
import com.welravio.huateng.itp.app.feign.dto.model.AppAlipay;
import com.welravio.huateng.itp.app.feign.dto.model.AppSzrmbPay;
import com.welravio.huateng.itp.app.feign.dto.model.AppWechatpay;
import com.welravio.huateng.itp.app.feign.dto.model.FaceInfo;
import com.welravio.huateng.itp.app.feign.dto.queryresult.AppPayMethodResult;
import com.welravio.huateng.itp.app.feign.dto.queryresult.MoneyResult;
import com.welravio.huateng.itp.common.dto.enums.TxnType;
import com.welravio.huateng.itp.common.dto.object.Account;
import com.welravio.huateng.itp.common.dto.object.AppUser;
import com.welravio.huateng.itp.common.dto.object.LineStationInfo;
import com.welravio.huateng.itp.common.dto.object.PayInfo;
import com.welravio.huateng.itp.common.dto.object.Person;
import com.welravio.huateng.itp.common.dto.object.StationInfo;
import com.welravio.huateng.itp.common.dto.object.Ticket;
import com.welravio.huateng.itp.common.dto.object.TicketCoreInfo;
import com.welravio.huateng.itp.common.dto.object.TicketGateInTxn;
import com.welravio.huateng.itp.common.dto.object.TicketGateOutTxn;
import com.welravio.huateng.itp.common.dto.object.TicketSaleInfo;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;
import com.welravio.huateng.itp.common.dto.object.Transact;
import com.welravio.huteng.object_library.service.AppDatabase;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.DesUtils;
import com.example.boya.importproject.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

//数据库操作类
public class MetroDatabase extends AppDatabase {
    /**
     * Log tag taken from the parent class, so entries from this class appear under AppDatabase's
     * simple name.
     */
    private static final String tag = AppDatabase.class.getSimpleName();

    /**
     * Only hands the arguments to AppDatabase; no tables exist until init runs.
     */
    public MetroDatabase(Context context, String dbName, int version) {
        super(context, dbName, version);
    }

    /**
     * Table names used by the bulk readers, clears and account writers; other methods spell the
     * same names inline, so renaming a table means changing both places.
     */
    private static final String TBLine = "TBLine";
    private static final String TBStation = "TBStation";
    private static final String TBAccount = "TBAccount";

    /**
     * Turns any SQLException from rawQuery, such as a missing table or a misspelled column, into a
     * logged error and a null cursor. Every caller in this class checks for null before reading,
     * so a failed lookup behaves like "no row found".
     */
    private Cursor query(String sql, String[] args) {
        try {
            return mDb.rawQuery(sql, args);
        } catch (SQLException e) {
            LogUtils.e(tag, "query failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns false instead of throwing when execSQL fails, for example on a UNIQUE violation. The
     * delete and updateTicket methods return this flag. The insert-or-update methods ignore it, so
     * a failed write there only shows up in the log.
     */
    private boolean execute(String sql, String[] args) {
        try {
            mDb.execSQL(sql, args);
            return true;
        } catch (SQLException e) {
            LogUtils.e(tag, "execute failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Turns each bind value into text with String.valueOf, so numbers become decimal text and null
     * becomes the four-letter text "null". For example toArgs(5, null) gives {"5", "null"}. Values
     * bound this way are stored as that text, which is why some readers compare column text with
     * "null".
     */
    private static String[] toArgs(Object... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    /**
     * Column names can't be bound as ? parameters, so this wraps a name in double quotes and
     * doubles any quote inside it: a"b becomes "a""b", which SQLite reads as a single identifier.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Null-tolerant close, because query returns null on failure.
     */
    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 初始化,创建所有表
     */
    @Override
    public void init() {
        // Parent setup runs first, then each table is created. Every statement uses "if not
        // exists", so calling init again keeps existing rows, and no table references another, so
        // the order of these calls doesn't matter. The boolean each create returns is discarded.
        super.init();
        createTBAppuser();
        createTBAccountMoney();
        createTBFaceuser();
        createTBStation();
        createTBHistoryStation();
        createTBTicket();
        createTBApppaymethod();
        createTBLine();
        createTBAccount();
        createTBPerson();
    }

    /**
     * 创建表
     */
    public boolean createTBFaceuser() {
        // Column order id, FaceId, UserId, Status, AccountId gives the indexes 1 to 4 read by
        // getTBFaceuser. No writer here sets id, and SQLite allows NULL in a non-INTEGER primary
        // key, so rows end up with a NULL id.
        String TBFaceUser = "TBFaceUser";
        String sql = String.format("Create Table if not exists %s(" +
                        "id varchar(20)  primary key,\n" +
                        "FaceId varchar(20) ,\n" +
                        "UserId varchar(20) not null,\n" +
                        "Status varchar ,\n" +
                        "AccountId varchar(15))",
                TBFaceUser/*0*/
        );

        return ExecCommand(sql);
    }

    /**
     * 创建表
     */
    public boolean createTBApppaymethod() {
        // Column positions run 0 (id) to 14 (AppSzrmbpaypayStatus) and match the indexes
        // getTBApppaymethod reads. The BindTime columns have a default but no declared type, so
        // they keep whatever text the writer stores.
        String Apppaymethod = "TBApppaymethod";
        String sql = String.format("Create Table if not exists %s(" +
                        "id varchar(20)  primary key,\n" +
                        "UserId varchar(20),\n" +
                        "CurrentPayMethd varchar(20),\n" +
                        "BindTime default(datetime('now','localtime')),\n" +
                        "BindPhoneNum varchar(20),\n" +
                        "ErrorCode integer,\n" +
                        "ErrorMessage varchar(40),\n" +
                        "AppAlipayBindTime default(datetime('now','localtime')),\n" +
                        "AppAlipayStatus varchar(20),\n" +
                        "AppWechatpayBindTime default(datetime('now','localtime')),\n" +
                        "AppWechatpayStatus varchar(20),\n" +
                        "AppQLPayBindTime default(datetime('now','localtime')),\n" +
                        "AppQLPayStatus varchar(20),\n" +
                        "AppSzrmbpayBindTime default(datetime('now','localtime')),\n" +
                        "AppSzrmbpaypayStatus varchar(20))"
                , Apppaymethod);
        return ExecCommand(sql);
    }

    /**
     * 插入或更新数据
     */
    public void insertOrUpdateTBFaceuser(FaceInfo result) {
        // A null FaceInfo is ignored. The row key is only the encoded AccountId, so a second
        // FaceInfo for the same account overwrites the first even if its UserId differs. The same
        // idArgs array serves the lookup and the update's where clause.
        if (result == null) {
            return;
        }
        String id = " AccountId = ?";
        String[] idArgs = toArgs(DesUtils.encode(result.getAccountId()));
        String sql = "select * from " + "TBFaceUser" + " where " + id;

        ContentValues values = new ContentValues();
        values.put("FaceId", DesUtils.encode(result.getFaceId()));
        values.put("UserId", DesUtils.encode(result.getUserId()));
        values.put("Status", DesUtils.encode(result.getStatus()));
        values.put("AccountId", DesUtils.encode(result.getAccountId()));

        Cursor cursor = query(sql, idArgs);
        if ((cursor != null) && (cursor.getCount() > 0)) {
            mDb.update("TBFaceUser", values, id, idArgs);
        } else {
            mDb.insert("TBFaceUser", null, values);
        }
        closeCursor(cursor);
    }

    /**
     * 创建表
     */
    public boolean createTBAccountMoney() {
        String AccountMoney = "TBAccountMoney";
        // The amount columns are varchar because insertOrUpdateAccountMoney stores each number as
        // encoded text; getTBAccountMoney decodes each one and parses it back to an int.
        String sql = String.format("Create Table if not exists %s(" +
                        "id varchar(20)  primary key,\n" +
                        "UserId varchar(20),\n" +
                        "AccountId varchar(20),\n" +
                        "CreditBalance varchar,\n" +
                        "AftSVTicketBalance varchar,\n" +
                        "Balance varchar,\n" +
                        "PreSVTicketBalance varchar,\n" +
                        "NeedCreditBalance varchar,\n" +
                        "RechangeFlg integer,\n" +
                        "UsableBalance varchar)",
                AccountMoney/*0*/
        );

        LogUtils.d(tag, "TBAccountMoney createTBAccount :" + sql);

        return ExecCommand(sql);
    }

    /**
     * 获取站点名称
     */
    public String getStationName(String linecode, String stationCode) {
        // LineCode and StationCode match keys stored as plain text. Index 4 is StationName in
        // TBStation's column order. The UNIQUE (LineCode, StationCode) constraint means at most
        // one row can match. Returns null when nothing matches or the query fails.
        String id = "LineCode=? and StationCode=?";

        Cursor cursor = query(String.format("Select * from %s where %s"
                , "TBStation"/*0*/
                , id
        ), toArgs(linecode, stationCode));
        if ((cursor != null) && (cursor.moveToNext())) {
            String name = cursor.getString(4);
            cursor.close();
            return name;
        }
        closeCursor(cursor);
        return null;
    }

    /**
     * 获取站点编码
     */
    public String getStationCode(String linename, String stationName) {
        // Index 3 is StationCode. The pair LineName and StationName has no UNIQUE constraint, so
        // when several rows match, the first row SQLite returns is used.
        String id = "LineName=? and StationName=?";

        Cursor cursor = query(String.format("Select * from %s where %s"
                , "TBStation"/*0*/
                , id
        ), toArgs(linename, stationName));
        if ((cursor != null) && (cursor.moveToNext())) {
            String code = cursor.getString(3);
            cursor.close();
            return code;
        }
        closeCursor(cursor);
        return null;
    }

    /**
     * 获取数据
     */
    public String getLineColor(String linename, String stationName) {
        // The where clause compares against LineCode and StationCode, so the two arguments are
        // matched as codes even though the parameters are named linename and stationName. Index 7
        // is LineColorType.
        String id = "LineCode=? and StationCode=?";

        Cursor cursor = query(String.format("Select * from %s where %s"
                , "TBStation"/*0*/
                , id
        ), toArgs(linename, stationName));
        if ((cursor != null) && (cursor.moveToNext())) {
            String color = cursor.getString(7);
            cursor.close();
            return color;
        }
        closeCursor(cursor);
        return null;
    }

    /**
     * 创建表 TBTicket
     */
    public boolean createTBTicket() {
        String TBTicket = "TBTicket";
        // Column indexes the ticket readers depend on: 0 id, 1 UserID, 2 to 8 core fields up to
        // Mac, 9 to 12 start and terminal station, 13 BuyTime, 14 ValidDate, 15 Price, 16
        // PayAmount, 17 PaySequence, 18 to 23 gate-in and gate-out, 24 TicketVersion, 25 Amount,
        // 26 Sum, 27 TicketType, 28 VervifyCode, 29 PayTime, 30 updateTms, 31 Status, 32
        // PayAcount, 33 and 34 in and out verify codes, 35 ValidOutTime, 36 SeqTxnNo. A new column
        // must go at the end, or these indexes shift.
        String sql = String.format("Create Table if not exists %s(" +
                        "id INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
                        "UserID varchar(20) not null,\n" +
                        "MainType varchar(2) not null,\n" +
                        "SubType varchar(2) not null,\n" +
                        "CardNumber varchar(20) not null,\n" +
                        "Balance decimal(8) not null default 0,\n" +
                        "Counter decimal(8) not null default 0,\n" +
                        "CenterCode varchar(32) not null,\n" +
                        "Mac varchar(8) not null,\n" +
                        "StartStationCode varchar(8),\n" +
                        "StartStationName varchar(32) not null,\n" +
                        "TerminalStationCode varchar(8),\n" +
                        "TerminalStationName varchar(32) not null,\n" +
                        "BuyTime datetime not null default(datetime('now','localtime')),\n" +
                        "ValidDate datetime not null default(datetime('now','localtime')),\n" +
                        "Price decimal(8) not null default 0,\n" +
                        "PayAmount varchar(20) ,\n" +
                        "PaySequence varchar(20) ,\n" +
                        "InTime datetime default(datetime('now','localtime')),\n" +
                        "InStationCode varchar(8),\n" +
                        "InStationName varchar(32),\n" +
                        "OutTime datetime default(datetime('now','localtime')),\n" +
                        "OutStationCode varchar(8),\n" +
                        "OutStationName varchar(32),\n" +
                        "TicketVersion varchar(2) not null,\n" +
                        "Amount decimal(2) not null default 0,\n" +
                        "Sum decimal(8) not null default 0,\n" +
                        "TicketType varchar(2) ,\n" +
                        "VervifyCode varchar(8) not null,\n" +
                        "PayTime datetime not null default(datetime('now','localtime')),\n" +
                        "updateTms datetime not null default(datetime('now','localtime')),\n" +
                        "Status decimal(2) not null default 1 ,\n" +
                        "PayAcount decimal(8) not null default 0 ,\n" +
                        "inVervifyCode varchar(8),\n" +
                        "outVervifyCode varchar(8),\n" +
                        "ValidOutTime datetime default(datetime('now','localtime')),\n" +
                        "SeqTxnNo varchar(20) not null)",
                TBTicket/*0*/
        );

        return ExecCommand(sql);
    }

    /**
     * 创建表
     */
    public boolean createTBAccount() {
        // Indexes 2 to 11 are read by getTBAccount. Amounts are plain integers here, unlike the
        // encoded text in TBAccountMoney, and UserId and AccountId are stored as passed, with no
        // encoding.
        String account = "TBAccount";
        String sql = String.format("Create Table if not exists %s(" +
                        "id varchar(20)  primary key,\n" +
                        "UserId varchar(20),\n" +
                        "AccountId varchar(20),\n" +
                        "AcctStat integer,\n" +
                        "Balance integer,\n" +
                        "CreatTime datetime  default(datetime('now','localtime')) ,\n" +
                        "CreditBalance integer,\n" +
                        "LastPayTime datetime  default(datetime('now','localtime')) ,\n" +
                        "LastRechargeTime datetime  default(datetime('now','localtime')) ,\n" +
                        "PayCount integer,\n" +
                        "RechargeCount integer,\n" +
                        "UsableBalance integer)",
                account/*0*/
        );

        return ExecCommand(sql);
    }

    /**
     * The table has no key or UNIQUE constraint, so only the lookup in insertOrUpdateLine keeps a
     * (LineCode, LineName) pair from repeating.
     */
    public boolean createTBLine() {
        String Line = "TBLine";
        String sql = String.format("Create Table if not exists %s (" +
                        "LineCode varchar(8) not null,\n" +
                        "LineName varchar(20) not null,\n" +
                        "LineColorType varchar(32))"
                , Line/*0*/
        );

        return ExecCommand(sql);
    }

    /**
     * 创建表
     */
    public boolean createTBStation() {
        // There is no id column, so an insert must supply all eight values in this order. The
        // UNIQUE (LineCode, StationCode) constraint makes a plain insert of an existing pair fail;
        // insertOrUpdateStation looks up the same pair first to avoid that.
        String Station = "TBStation";
        String sql = String.format("Create Table if not exists %s (" +
                        "EnglishName varchar(32) not null,\n" +
                        "LineCode varchar(8) not null,\n" +
                        "LineName varchar(20) not null,\n" +
                        "StationCode varchar(8) not null,\n" +
                        "StationName varchar(32) not null,\n" +
                        "Status integer not null,\n" +
                        "VersionNo integer not null,\n" +
                        "LineColorType varchar(32) ,\n" +
                        "CONSTRAINT uc_PersonID UNIQUE (LineCode,StationCode))",
                Station/*0*/
        );

        return ExecCommand(sql);
    }

    /**
     * 创建表
     */
    public boolean createTBHistoryStation() {
        // id is the last column (index 8), so the station fields sit at indexes 1 to 7, one
        // position later than in TBStation. The UNIQUE key is per user, so two users can each keep
        // the same station.
        String HistoryStation = "TBHistoryStation";
        String sql = String.format("Create Table if not exists %s (" +
                        "UserID varchar(20) not null,\n" +
                        "EnglishName varchar(32) not null,\n" +
                        "LineCode varchar(10) not null,\n" +
                        "LineName varchar(20) not null,\n" +
                        "StationCode varchar(8) not null,\n" +
                        "StationName varchar(32) not null,\n" +
                        "Status integer not null,\n" +
                        "VersionNo integer not null,\n" +
                        "id varchar(20)  primary key,\n" +
                        "CONSTRAINT uc_PersonID UNIQUE (UserID,LineCode,StationCode))",
                HistoryStation/*0*/
        );

        return ExecCommand(sql);
    }

    /**
     * 创建表
     */
    public boolean createTBPerson() {
        // Positions: 0 id, 1 UserId, 2 Birthday, 3 Gender, 4 Image, 5 PassportNum, 6 PassportType,
        // 7 PersonId, 8 PersonName. getTBPerson and insertOrUpdatePerson's positional insert both
        // follow this order.
        String personTable = "TBPerson";
        String sql = String.format("Create Table if not exists %s(" +
                        "id varchar(20)  primary key,\n" +
                        "UserId varchar(20),\n" +
                        "Birthday datetime  default(datetime('now','localtime')) ,\n" +
                        "Gender integer,\n" +
                        "Image varchar(50),\n" +
                        "PassportNum varchar(20),\n" +
                        "PassportType varchar(20),\n" +
                        "PersonId varchar(20) ,\n" +
                        "PersonName varchar(20))",
                personTable/*0*/
        );

        return ExecCommand(sql);
    }

    /**
     * 创建表
     */
    public boolean createTBAppuser() {
        // Positions: 0 id, 1 UserId, 2 AliasNmae, 3 PhoneNum, 4 Password, 5 RegistTime, 6 Status,
        // 7 PersonId, 8 AccountId, 9 ImageUrl. PhoneNum, Password and AccountId are NOT NULL, so
        // an insert without them fails.
        String AppuserTable = "TBAppUser";
        String sql = String.format("Create Table if not exists %s(" +
                        "id varchar(20)  primary key,\n" +
                        "UserId varchar(20) not null,\n" +
                        "AliasNmae varchar(20),\n" +
                        "PhoneNum varchar(15) not null,\n" +
                        "Password varchar(20) not null,\n" +
                        "RegistTime datetime  default(datetime('now','localtime'))," +
                        "Status integer not null default 1,\n" +
                        "PersonId integer ,\n" +
                        "AccountId varchar(15) not null,\n" +
                        "ImageUrl varchar(100))",
                AppuserTable/*0*/
        );

        return ExecCommand(sql);
    }

    /**
     * 更新用户的单个字段
     */
    public void updateUserClum(String userId, String column, String value) {
        // Updates only when a row for the encoded userId already exists; otherwise nothing
        // happens. The column name is quoted rather than bound, and the value is always encoded
        // whatever the column. For example ("u1", "ImageUrl", "x") runs update TBAppUser set
        // "ImageUrl" =? where UserId = ? with encode("x") and encode("u1").
        Cursor cursor = query(String.format("select * from %s where %s = ?", "TBAppUser", "UserId"), toArgs(DesUtils.encode(userId)));
        if ((cursor != null) && (cursor.getCount() > 0)) {

            String sql = String.format("update %s set %s =? where %s = ?", "TBAppUser", quoteIdentifier(column)
                    , "UserId");
            execute(sql, toArgs(DesUtils.encode(value), DesUtils.encode(userId)));
        }
        closeCursor(cursor);
    }

    /**
     * 删除数据
     */
    public boolean deleteTBAccountMoney(String UserId, String AccountId) {
        // Binds UserId and AccountId exactly as passed, with no DesUtils.encode step. The result
        // is false only when the SQL fails, not when no row matched.
        return execute(String.format("delete from %s where  UserId=?  and AccountId = ?"
                , "TBAccountMoney"/*0*/
        ), toArgs(UserId, AccountId));
    }

    /**
     * 获取数据
     */
    public MoneyResult getTBAccountMoney(String UserId, String AccountId) {
        // Never returns null. With no matching row or a failed query, the caller gets a
        // MoneyResult with untouched fields. Each amount column is decoded and then parsed with
        // Integer.parseInt, so text that doesn't decode to a decimal integer throws
        // NumberFormatException. RechangeFlg is a plain 1 or 0.
        String userID = DesUtils.encode(UserId);
        String AcctID = DesUtils.encode(AccountId);
        Cursor cursor = query(String.format("Select * from %s where %s"
                , "TBAccountMoney"/*0*/
                , " UserId=? and AccountId=?"
        ), toArgs(userID, AcctID));

        MoneyResult result = new MoneyResult();
        if ((cursor != null) && (cursor.moveToNext())) {
            result.setCreditBalance(Integer.parseInt(DesUtils.decode(cursor.getString(3))));
            result.setAftSVTicketBalance(Integer.parseInt(DesUtils.decode(cursor.getString(4))));
            result.setBalance(Integer.parseInt(DesUtils.decode(cursor.getString(5))));
            result.setPreSVTicketBalance(Integer.parseInt(DesUtils.decode(cursor.getString(6))));
            result.setNeedCreditBalance(Integer.parseInt(DesUtils.decode(cursor.getString(7))));
            result.setRechangeFlg((cursor.getInt(8)) == 1);
            result.setUsableBalance(Integer.parseInt(DesUtils.decode(cursor.getString(9))));

        }
        return result;
    }

    /**
     * 插入或更新账户金额
     */
    public void insertOrUpdateAccountMoney(String UserId, String AccountId, MoneyResult result) {
        // Uses positional SQL instead of ContentValues. The update has nine SET placeholders and
        // two WHERE placeholders, so its args hold eleven values, the last two repeating userID
        // and AcctID. The insert binds null for id, then nine values in table order. Amounts
        // become text before encoding: a balance of 1500 becomes "1500", which is then encoded.
        String userID = DesUtils.encode(UserId);
        String AcctID = DesUtils.encode(AccountId);
        String id = " UserId = ? and AccountId = ?";
        String sql = "Select * from " + "TBAccountMoney" + " where " + id;
        LogUtils.d(tag, "TBAccountMoney sql :" + sql);
        String[] args;

        Cursor cursor = query(sql, toArgs(userID, AcctID));
        if (cursor != null) {
            LogUtils.e("count", "" + cursor.getCount());
        }

        if ((cursor != null) && (cursor.getCount() > 0)) {
            sql = String.format("update %s set " +
                            "UserId= ?," +
                            "AccountId =?," +
                            "CreditBalance = ?," +
                            "AftSVTicketBalance = ?," +
                            "Balance = ?," +
                            "PreSVTicketBalance = ?," +
                            "NeedCreditBalance =  ?," +
                            "RechangeFlg =  ? ," +
                            "UsableBalance =  ? " +
                            "where " + id
                    , "TBAccountMoney" /*0*/
            );
            args = toArgs(userID /*1*/
                    , AcctID /*2*/
                    , DesUtils.encode("" + result.getCreditBalance()) /*3*/
                    , DesUtils.encode("" + result.getAftSVTicketBalance()) /*4*/
                    , DesUtils.encode("" + result.getBalance()) /*5*/
                    , DesUtils.encode("" + result.getPreSVTicketBalance()) /*6*/
                    , DesUtils.encode("" + result.getNeedCreditBalance()) /*7*/
                    , result.isRechangeFlg() ? 1 : 0 /*8*/
                    , DesUtils.encode("" + result.getUsableBalance()) /*9*/
                    , userID
                    , AcctID
            );
            LogUtils.d(tag, "TBAccountMoney sqlUpdate :" + sql);
        } else {
            sql = String.format("Insert into %s values(" +
                            "null,?,?,?,?,?,?,?,?,?)"
                    , "TBAccountMoney" /*0*/
            );
            args = toArgs(userID /*1*/
                    , AcctID /*2*/
                    , DesUtils.encode("" + result.getCreditBalance()) /*3*/
                    , DesUtils.encode("" + result.getAftSVTicketBalance()) /*4*/
                    , DesUtils.encode("" + result.getBalance()) /*5*/
                    , DesUtils.encode("" + result.getPreSVTicketBalance()) /*6*/
                    , DesUtils.encode("" + result.getNeedCreditBalance()) /*7*/
                    , result.isRechangeFlg() ? 1 : 0 /*8*/
                    , DesUtils.encode("" + result.getUsableBalance()) /*9*/
            );
            LogUtils.d(tag, "TBAccountMoney sqlInsert :" + sql);
        }
        // The cursor is closed before the write runs; execute's result is not checked.
        closeCursor(cursor);
        execute(sql, args);
    }

    /**
     * 获取数据
     */
    public AppPayMethodResult getTBApppaymethod(String userId) {
        // Returns null when no row matches. Column 1 (UserId) is not read back. Every stored date
        // is decoded first and then parsed by DateUtils.getCursorDate, which reverses the
        // getFormatDate-then-encode path in insertOrUpdateTBApppaymethod. Each call builds fresh
        // nested pay objects.
        Cursor cursor = query(String.format("Select * from %s where %s"
                , "TBApppaymethod"/*0*/
                , "UserId=?"
        ), toArgs(DesUtils.encode(userId)));

        if ((cursor != null) && (cursor.moveToNext())) {
            AppPayMethodResult result = new AppPayMethodResult();
            AppAlipay appAlipay = new AppAlipay();
            AppWechatpay appWechatpay = new AppWechatpay();
            APPQLpay appqLpay = new APPQLpay();
            AppSzrmbPay appSzrmbPay = new AppSzrmbPay();

            result.setCurrentPayMethd(DesUtils.decode(cursor.getString(2)));
            result.setBindTime(DateUtils.getCursorDate(DesUtils.decode(cursor.getString(3))));
            result.setBindPhoneNum(DesUtils.decode(cursor.getString(4)));
            result.setErrorCode(cursor.getInt(5));
            result.setErrorMessage(DesUtils.decode(cursor.getString(6)));

            appAlipay.setBindTime(DateUtils.getCursorDate(DesUtils.decode(cursor.getString(7))));
            appAlipay.setStatus(DesUtils.decode(cursor.getString(8)));
            result.setAppAlipay(appAlipay);

            appWechatpay.setBindTime(DateUtils.getCursorDate(DesUtils.decode(cursor.getString(9))));
            appWechatpay.setStatus(DesUtils.decode(cursor.getString(10)));
            result.setAppWechatpay(appWechatpay);

            appqLpay.setBindTime(DateUtils.getCursorDate(DesUtils.decode(cursor.getString(11))));
            appqLpay.setStatus(DesUtils.decode(cursor.getString(12)));
            result.setAppQLPay(appqLpay);

            appSzrmbPay.setBindTime(DateUtils.getCursorDate(DesUtils.decode(cursor.getString(13))));
            appSzrmbPay.setStatus(DesUtils.decode(cursor.getString(14)));
            result.setAppSzrmbpay(appSzrmbPay);

            return result;
        }
        return null;
    }

    /**
     * 插入或更新数据
     */
    public void insertOrUpdateTBApppaymethod(String userId, AppPayMethodResult result) {
        // result and its four nested pay objects must be non-null, because each getter is called
        // without a check. Dates are formatted with DateUtils.getFormatDate and then encoded;
        // ErrorCode stays a plain integer, matching the reader's getInt.
        String userID = DesUtils.encode(userId);
        String id = " UserId = ?";
        String[] idArgs = toArgs(userID);
        String sql = "select * from " + "TBApppaymethod" + " where " + id;

        Cursor cursor = query(sql, idArgs);

        ContentValues values = new ContentValues();
        values.put("UserId", userID);
        values.put("CurrentPayMethd", DesUtils.encode(result.getCurrentPayMethd()));
        values.put("BindTime", DesUtils.encode(DateUtils.getFormatDate(result.getBindTime())));
        values.put("BindPhoneNum", DesUtils.encode(result.getBindPhoneNum()));
        values.put("ErrorCode", result.getErrorCode());
        values.put("ErrorMessage", DesUtils.encode(result.getErrorMessage()));
        values.put("AppAlipayBindTime", DesUtils.encode(DateUtils.getFormatDate(result.getAppAlipay().getBindTime())));
        values.put("AppAlipayStatus", DesUtils.encode(result.getAppAlipay().getStatus()));
        values.put("AppWechatpayBindTime", DesUtils.encode(DateUtils.getFormatDate(result.getAppWechatpay().getBindTime())));
        values.put("AppWechatpayStatus", DesUtils.encode(result.getAppWechatpay().getStatus()));
        values.put("AppQLPayBindTime", DesUtils.encode(DateUtils.getFormatDate(result.getAppQLPay().getBindTime())));
        values.put("AppQLPayStatus", DesUtils.encode(result.getAppQLPay().getStatus()));
        values.put("AppSzrmbpayBindTime", DesUtils.encode(DateUtils.getFormatDate(result.getAppSzrmbpay().getBindTime())));
        values.put("AppSzrmbpaypayStatus", DesUtils.encode(result.getAppSzrmbpay().getStatus()));

        // The upsert is keyed on the encoded UserId alone, so each user has one payment-method
        // row.
        if ((cursor != null) && (cursor.getCount() > 0)) {
            mDb.update("TBApppaymethod", values, id, idArgs);
        } else {
            mDb.insert("TBApppaymethod", null, values);
        }
    }

    /**
     * 获取数据
     */
    public FaceInfo getTBFaceuser(String userId, String AccountId) {
        // Matches on both encoded AccountId and encoded UserId, while insertOrUpdateTBFaceuser
        // keys only on AccountId. Returns null when nothing matches.
        String userID = DesUtils.encode(userId);

        Cursor cursor = query(String.format("Select * from %s where %s"
                , "TBFaceUser"/*0*/
                , "AccountId=?" + " and UserId = ?"
        ), toArgs(DesUtils.encode(AccountId), userID));

        if ((cursor != null) && (cursor.moveToNext())) {
            FaceInfo result = new FaceInfo();

            result.setFaceId(DesUtils.decode(cursor.getString(1)));
            result.setUserId(DesUtils.decode(cursor.getString(2)));
            result.setStatus(DesUtils.decode(cursor.getString(3)));
            result.setAccountId(DesUtils.decode(cursor.getString(4)));

            return result;
        }
        return null;
    }

    /**
     * 删除数据
     */
    public boolean deleteTBAppuser(String userId) {
        // Matches the encoded userId, the same form insertOrUpdateUser stores.
        return execute(String.format("delete from %s where  UserId = ? "
                        , "TBAppUser"/*0*/
                ), toArgs(DesUtils.encode(userId))
        );
    }

    /**
     * 更新数据
     */
    public void insertOrUpdateUser(AppUser result, String phoneNum, String password) {
        // A null user is ignored. PhoneNum and Password are stored exactly as passed, while the
        // other text fields are encoded. Status and PersonId go in as plain numbers.
        if (result == null) {
            return;
        }
        String id = " UserId = ?";
        String[] idArgs = toArgs(DesUtils.encode(result.getUserId()));
        String sql = "select * from " + "TBAppUser" + " where " + id;

        ContentValues values = new ContentValues();
        values.put("UserId", DesUtils.encode(result.getUserId()));
        values.put("AliasNmae", DesUtils.encode(result.getAliasName()));
        values.put("PhoneNum", phoneNum);
        values.put("Password", password);
        values.put("RegistTime", DesUtils.encode(DateUtils.getFormatDate(result.getRegisterTime())));
        values.put("Status", result.getUserStat());
        values.put("PersonId", result.getPersonId());
        values.put("AccountId", DesUtils.encode(result.getAccountId()));
        values.put("ImageUrl", DesUtils.encode(result.getImageUrl()));

        // Upsert keyed on the encoded UserId; the insert leaves id unset.
        Cursor cursor = query(sql, idArgs);
        if ((cursor != null) && (cursor.getCount() > 0)) {
            mDb.update("TBAppUser", values, id, idArgs);
        } else {
            mDb.insert("TBAppUser", null, values);
        }
    }

    /**
     * 获取数据
     */
    public AppUser getAppUser(String userId) {
        // Constructor arguments follow the column order: user id, alias, phone, password, register
        // time, status. An alias that decodes to the text "null" becomes an empty string. PersonId
        // and Status are read as plain numbers. Returns null when nothing matches.
        String userID = DesUtils.encode(userId);

        Cursor cursor = query(String.format("Select * from %s where %s"
                , "TBAppUser"/*0*/
                , "UserId=?"
        ), toArgs(userID));

        if ((cursor != null) && (cursor.moveToNext())) {
            AppUser result;
            result = new AppUser(
                    DesUtils.decode(cursor.getString(1))
                    , ("null".equals(DesUtils.decode(cursor.getString(2)))) ? "" : DesUtils.decode(cursor.getString(2))
                    , DesUtils.decode(cursor.getString(3))
                    , DesUtils.decode(cursor.getString(4))
                    , DateUtils.getCursorDate(DesUtils.decode(cursor.getString(5)))
                    , cursor.getShort(6));
            result.setPersonId(cursor.getInt(7));
            result.setAccountId(DesUtils.decode(cursor.getString(8)));
            result.setImageUrl(DesUtils.decode(cursor.getString(9)));
            return result;
        }
        return null;
    }

    /**
     * 删除数据
     */
    public boolean deleteTBAccount(String UserId, String AccountId) {
        // Binds the keys as passed, matching insertOrUpdateAccount, which also stores UserId and
        // AccountId without encoding.
        return execute(String.format("delete from %s where  UserId=?  and AccountId = ?"
                , "TBAccount"/*0*/
        ), toArgs(UserId, AccountId));
    }

    /**
     * 删除数据
     */
    public boolean deleteTBPerson(String UserId, int personId) {
        // personId is bound as its decimal text, the same form insertOrUpdatePerson writes through
        // toArgs.
        return execute(String.format("delete from %s where  UserId=?  and PersonId = ?"
                , "TBPerson"/*0*/
        ), toArgs(UserId, personId));
    }

    /**
     * 获取数据
     */
    public Person getTBPerson(String userId, long personID) {
        // Values are plain, not encoded. The Birthday column (index 2) is not read. An Image
        // stored as the text "null" (toArgs writes that for a null image) comes back as an empty
        // string.
        Cursor cursor = query(String.format("Select * from %s where %s"
                , "TBPerson"/*0*/
                , "UserId=?" + " and PersonId=?"
        ), toArgs(userId, personID));

        if ((cursor != null) && (cursor.moveToNext())) {
            Person result = new Person();

            result.setGender(cursor.getShort(3));
            result.setImage("null".equals(cursor.getString(4)) ? "" : cursor.getString(4));
            result.setPassportNum(cursor.getString(5));
            result.setPassportType(cursor.getString(6));
            result.setPersonId(cursor.getLong(7));
            result.setPersonName(cursor.getString(8));
            return result;
        }
        return null;
    }

    /**
     * 更新数据
     */
    public void insertOrUpdatePerson(String userId, Person result) {
        // Birthday is set to the current time on every write rather than taken from the Person.
        // The update binds eight SET values and two WHERE values, ten in all. The insert binds
        // null for id, then eight values. Null fields end up as the text "null".
        String id = " UserId = ? and PersonId = ?";
        String sql = "select * from " + "TBPerson" + " where " + id;
        String[] args;

        Cursor cursor = query(sql, toArgs(userId, result.getPersonId()));

        if ((cursor != null) && (cursor.getCount() > 0)) {
            sql = String.format("update %s set " +
                            "UserId= ?," +
                            "Birthday =?," +
                            "Gender = ?," +
                            "Image= ?," +
                            "PassportNum = ?," +
                            "PassportType = ?," +
                            "PersonId = ?," +
                            "PersonName =  ? " +
                            "where " + id
                    , "TBPerson" /*0*/
            );
            args = toArgs(userId /*1*/
                    , DateUtils.getFormatDate(new Date()) /*2*/
                    , result.getGender() /*3*/
                    , result.getImage() /*4*/
                    , result.getPassportNum() /*5*/
                    , result.getPassportType()/*6*/
                    , result.getPersonId()/*7*/
                    , result.getPersonName()/*8*/
                    , userId
                    , result.getPersonId()
            );
            LogUtils.d(tag, "sqlUpdate  person ：" + sql);
        } else {
            sql = String.format("Insert into %s values(" +
                            "null,?,?,?,?,?,?,?,?)"
                    , "TBPerson" /*0*/
            );
            args = toArgs(userId /*1*/
                    , DateUtils.getFormatDate(new Date()) /*2*/
                    , result.getGender() /*3*/
                    , result.getImage() /*4*/
                    , result.getPassportNum() /*5*/
                    , result.getPassportType()/*6*/
                    , result.getPersonId()/*7*/
                    , result.getPersonName()/*8*/
            );
            LogUtils.d(tag, "insert person ：" + sql);
        }
        execute(sql, args);
    }

    /**
     * 获取数据
     */
    public List<StationInfo> getALlHistoryStations(String userId) {
        // Reads indexes 1 to 7 because column 0 is UserID and id is last. There is no ORDER BY, so
        // the reverse flips whatever order SQLite returned. LineColorType is never set, because
        // the table has no such column. Returns null, not an empty list, when there are no rows.
        Cursor cursor = query(String.format("Select * from %s where %s"
                , "TBHistoryStation"
                , "UserID" + "=?"
        ), toArgs(DesUtils.encode(userId)));

        if ((cursor != null) && (cursor.moveToNext())) {
            List<StationInfo> stationInfos = new ArrayList<StationInfo>();
            do {
                StationInfo stationInfo = new StationInfo();

                stationInfo.setEnglishName(cursor.getString(1));
                stationInfo.setLineCode(cursor.getString(2));
                stationInfo.setLineName(cursor.getString(3));
                stationInfo.setStationCode(cursor.getString(4));
                stationInfo.setStationName(cursor.getString(5));
                stationInfo.setStatus(cursor.getShort(6));
                stationInfo.setVersionNo(cursor.getInt(7));
                stationInfos.add(stationInfo);
            } while (cursor.moveToNext());
            Collections.reverse(stationInfos);
            return stationInfos;
        }
        return null;
    }

    /**
     * 获取数据
     */
    public List<LineStationInfo> getALlLines() {
        // ExecQuery comes from AppDatabase. Always returns a list, empty when there are no rows or
        // the query returns null.
        Cursor cursor = ExecQuery(String.format("Select * from %s ", TBLine));

        if ((cursor != null) && (cursor.moveToNext())) {
            List<LineStationInfo> stationInfos = new ArrayList<LineStationInfo>();
            do {
                LineStationInfo stationInfo = new LineStationInfo();

                stationInfo.setLineCode(cursor.getString(0));
                stationInfo.setLineName(cursor.getString(1));
                stationInfo.setLineColorType(cursor.getString(2));
                stationInfos.add(stationInfo);
            } while (cursor.moveToNext());
            cursor.close();
            return stationInfos;
        }
        closeCursor(cursor);
        return new ArrayList<LineStationInfo>();
    }

    /**
     * 获取数据
     */
    public List<StationInfo> getALlStations() {
        // Indexes 0 to 7 follow TBStation's column order. Returns an empty list, never null, when
        // there are no rows.
        Cursor cursor = ExecQuery(String.format("Select * from %s ", TBStation));

        if ((cursor != null) && (cursor.moveToNext())) {
            List<StationInfo> stationInfos = new ArrayList<StationInfo>();
            do {
                StationInfo stationInfo = new StationInfo();

                stationInfo.setEnglishName(cursor.getString(0));
                stationInfo.setLineCode(cursor.getString(1));
                stationInfo.setLineName(cursor.getString(2));
                stationInfo.setStationCode(cursor.getString(3));
                stationInfo.setStationName(cursor.getString(4));
                stationInfo.setStatus(cursor.getShort(5));
                stationInfo.setVersionNo(cursor.getInt(6));
                stationInfo.setLineColorType(cursor.getString(7));

                stationInfos.add(stationInfo);
            } while (cursor.moveToNext());
            cursor.close();
            return stationInfos;
        }
        closeCursor(cursor);
        return new ArrayList<StationInfo>();
    }

    /**
     * 插入或更新数据
     */
    public void insertOrUpdateAccount(String UserId, Account result) {
        // Keys and amounts are stored unencoded, and dates are formatted with
        // DateUtils.getFormatDate, which is what getTBAccount's getCursorDate reads back. Keyed on
        // the UserId and AccountId pair.
        String id = " UserId = ? and AccountId = ?";
        String[] idArgs = toArgs(UserId, result.getAccountId());
        String sql = "Select * from " + "TBAccount" + " where " + id;

        ContentValues values = new ContentValues();
        values.put("UserId", UserId);
        values.put("AccountId", result.getAccountId());
        values.put("AcctStat", result.getAcctStat());
        values.put("Balance", result.getBalance());
        values.put("CreatTime", DateUtils.getFormatDate(result.getCreatTime()));
        values.put("CreditBalance", result.getCreditBalance());
        values.put("LastPayTime", DateUtils.getFormatDate(result.getLastPayTime()));
        values.put("LastRechargeTime", DateUtils.getFormatDate(result.getLastRechargeTime()));
        values.put("PayCount", result.getPayCount());
        values.put("RechargeCount", result.getRechargeCount());
        values.put("UsableBalance", result.getUsableBalance());
        LogUtils.d(tag, "Account sql :" + sql);

        Cursor cursor = query(sql, idArgs);

        if ((cursor != null) && (cursor.getCount() > 0)) {
            mDb.update(TBAccount, values, id, idArgs);

        } else {
            mDb.insert(TBAccount, null, values);

        }
    }

    /**
     * 插入或更新站点
     */
    public void insertOrUpdateStation(StationInfo result) {
        // The update rewrites all eight columns, including the key pair itself, and adds two WHERE
        // values for ten args. Status and VersionNo become decimal text through toArgs; the
        // integer columns convert that text back to integers. The lookup runs first because a
        // blind insert of an existing pair would violate the UNIQUE constraint.
        String id = " LineCode = ? and StationCode = ?";
        String sql = "select * from " + "TBStation" + " where " + id;
        String[] args;

        Cursor cursor = query(sql, toArgs(result.getLineCode(), result.getStationCode()));

        if ((cursor != null) && (cursor.getCount() > 0)) {
            sql = String.format("update %s set " +
                            "EnglishName =?," +
                            "LineCode = ?," +
                            "LineName= ?," +
                            "StationCode = ?," +
                            "StationName =  ?," +
                            "Status=?," +
                            "VersionNo = ?," +
                            " LineColorType = ? " +
                            "where " + id
                    , "TBStation"
            );
            args = toArgs(result.getEnglishName()
                    , result.getLineCode()
                    , result.getLineName()
                    , result.getStationCode()
                    , result.getStationName()
                    , result.getStatus()
                    , result.getVersionNo()
                    , result.getLineColorType()
                    , result.getLineCode()
                    , result.getStationCode()
            );
        } else {
            sql = String.format("Insert into %s values(?,?,?,?,?,?,?,?)"
                    , "TBStation"
            );
            args = toArgs(result.getEnglishName()
                    , result.getLineCode()
                    , result.getLineName()
                    , result.getStationCode()
                    , result.getStationName()
                    , result.getStatus()
                    , result.getVersionNo()
                    , result.getLineColorType()
            );
        }
        execute(sql, args);
    }

    /**
     * The lookup key includes LineName, so renaming a line creates a second row with the same
     * LineCode instead of updating the first. For example, after ("1", "A"), writing ("1", "B")
     * leaves two rows with code "1".
     */
    public void insertOrUpdateLine(LineStationInfo result) {
        String id = " LineCode = ? and LineName = ?";
        String sql = "select * from " + "TBLine" + " where " + id;
        String[] args;

        Cursor cursor = query(sql, toArgs(result.getLineCode(), result.getLineName()));

        if ((cursor != null) && (cursor.getCount() > 0)) {
            sql = String.format("update %s set " +
                            "LineCode = ?," +
                            "LineName= ?," +
                            "LineColorType = ? " +
                            "where " + id
                    , "TBLine"
            );
            args = toArgs(result.getLineCode()
                    , result.getLineName()
                    , result.getLineColorType()
                    , result.getLineCode()
                    , result.getLineName()
            );
        } else {
            sql = String.format("Insert into %s values(?,?,?)"
                    , "TBLine"
            );
            args = toArgs(result.getLineCode()
                    , result.getLineName()
                    , result.getLineColorType()
            );
        }
        execute(sql, args);
    }

    /**
     * 删除数据
     */
    public boolean deleteAllhistoryStations(String userId) {
        // Removes every history row for the encoded user id; other users' rows stay.
        return execute(String.format("delete from %s where  UserID=?"
                , "TBHistoryStation"/*0*/
        ), toArgs(DesUtils.encode(userId)));
    }

    /**
     * 获取数据
     */
    public Account getTBAccount(String UserId, String AccountId) {
        // Reads unencoded keys, the same form insertOrUpdateAccount writes. Index 1 (UserId) is
        // skipped. Dates go through DateUtils.getCursorDate. Returns null when no row matches.
        Cursor cursor = query(String.format("Select * from %s where %s"
                , TBAccount/*0*/
                , "UserId=? and AccountId=?"
        ), toArgs(UserId, AccountId));

        if ((cursor != null) && (cursor.moveToNext())) {
            Account result = new Account();

            result.setAccountId(cursor.getString(2));
            result.setAcctStat(cursor.getInt(3));
            result.setBalance(cursor.getInt(4));
            result.setCreatTime(DateUtils.getCursorDate(cursor.getString(5)));
            result.setCreditBalance(cursor.getInt(6));
            result.setLastPayTime(DateUtils.getCursorDate(cursor.getString(7)));
            result.setLastRechargeTime(DateUtils.getCursorDate(cursor.getString(8)));
            result.setPayCount(cursor.getInt(9));
            result.setRechargeCount(cursor.getInt(10));
            result.setUsableBalance(cursor.getInt(11));

            return result;
        }
        return null;
    }

    /**
     * Empties TBStation but keeps the table, so insertOrUpdateStation can refill it.
     */
    public boolean clearAllStations() {
        String sql = String.format("delete from %s ", TBStation);
        return ExecCommand(sql);
    }

    /**
     * Empties TBLine but keeps the table.
     */
    public boolean clearAllLines() {
        String sql = String.format("delete from %s ", TBLine);
        return ExecCommand(sql);
    }

    /**
     * 删除数据
     */
    public boolean deleteTicket(String userid) {
        // Deletes every ticket whose UserID matches the encoded id.
        String sql = String.format("delete from %s where  UserID=?", "TBTicket");

        return execute(sql, toArgs(DesUtils.encode(userid)));
    }

    /**
     * 删除数据
     */
    public boolean deleteTicket(String userid, String centerCode) {
        // The arguments follow the placeholder order: CenterCode first, bound as given, then the
        // encoded user id.
        String sql = String.format("delete from %s where  %s  and  UserID=?", "TBTicket", "CenterCode=?");

        return execute(sql, toArgs(centerCode, DesUtils.encode(userid)));
    }

    /**
     * 更新票状态
     */
    public boolean updateTicket(int status, String userid, String centerCode, Date date) {
        // The Date passes through toArgs, so updateTms receives Date.toString text rather than
        // DateUtils.getFormatDate output. Returns true even when no row matched, because execSQL
        // doesn't report a row count.
        String userID = DesUtils.encode(userid);
        String sql = String.format("update  %s set Status = ?,updateTms =?   where CenterCode=? and  UserID=?"
                , "TBTicket");
        return execute(sql, toArgs(status, date, centerCode, userID));
    }

    /**
     * 插入或更新历史站点
     */
    public void insertOrUpdateHistoryStation(String userId, StationInfo result) {
        // The update sets eight columns and binds three WHERE values, eleven in all. The insert
        // binds eight values in table order with null for the trailing id. The lookup uses the
        // same three columns as the table's UNIQUE key, so the insert branch only runs for a new
        // user and station pair.
        String userID = DesUtils.encode(userId);
        String id = " LineCode = ? and StationCode = ? and UserId = ?";
        String sql = "select * from " + "TBHistoryStation" + " where " + id;
        String[] args;

        Cursor cursor = query(sql, toArgs(result.getLineCode(), result.getStationCode(), userID));

        if ((cursor != null) && (cursor.getCount() > 0)) {
            sql = String.format("update %s set UserId= ?,EnglishName =?,LineCode = ?,LineName= ?,StationCode = ?,StationName =  ?,Status=?,VersionNo = ? where "
                    , "TBHistoryStation")
                    + id;
            args = toArgs(userID, result.getEnglishName()
                    , result.getLineCode(), result.getLineName()
                    , result.getStationCode(), result.getStationName()
                    , result.getStatus(), result.getVersionNo()
                    , result.getLineCode(), result.getStationCode(), userID);
        } else {
            sql = String.format("Insert into %s values(?,?,?,?,?,?,?,?,null)"
                    , "TBHistoryStation");
            args = toArgs(userID, result.getEnglishName()
                    , result.getLineCode(), result.getLineName()
                    , result.getStationCode(), result.getStationName()
                    , result.getStatus(), result.getVersionNo());
        }
        execute(sql, args);
    }

    /**
     * 插入或更新票
     */
    public void insertTicket(Ticket ticket, String userID) {
        // Builds one TBTicket row from a Ticket and upserts it by encoded UserID plus plain
        // CenterCode. The transactions are scanned first, and then each column is filled; optional
        // columns are skipped when their source is empty, so on update those columns keep their
        // stored values.
        String userid = DesUtils.encode(userID);
        String centerCode;
        TicketCoreInfo ticketCoreInfo = ticket.getTicketCoreInfo();
        centerCode = ticketCoreInfo.getCenterCode();

        String id = " UserID = ? and CenterCode = ?";
        String[] idArgs = toArgs(userid, centerCode);
        String sql = "Select * from " + "TBTicket" + " where " + id;

        Cursor cursor = query(sql, idArgs);

        ContentValues values = new ContentValues();
        List<Transact> transacts = ticket.getTransacts();

        TicketSaleTxn ticketSaleTxn = new TicketSaleTxn();
        Transact in = new TicketGateInTxn();
        StationInfo getInStation = new StationInfo();

        TicketGateOutTxn txn2 = new TicketGateOutTxn();
        StationInfo getOutstatinStation = new StationInfo();

        // Later matches overwrite earlier ones, so the row reflects the last pay transaction and
        // the last in or out transaction whose station has a non-empty line code. A transaction
        // whose type code doesn't belong to the cast class throws ClassCastException.
        for (int i = 0; i < transacts.size(); i++) {
            Transact transact = transacts.get(i);

            if (transact.getTxnType() == TxnType.pay.value) {
                ticketSaleTxn = (TicketSaleTxn) transact;

            }

            if (transact.getTxnType() == TxnType.IN.value) {
                TicketGateInTxn txn = (TicketGateInTxn) transact;
                if ((txn.getGateInStation() != null) && (!TextUtils.isEmpty(txn.getGateInStation().getLineCode()))) {
                    in = txn;
                    getInStation = txn.getGateInStation();
                }
            }

            if (transact.getTxnType() == TxnType.OUT.value) {
                TicketGateOutTxn out = (TicketGateOutTxn) transact;
                if ((out.getGetOutStation() != null) && (!TextUtils.isEmpty(out.getGetOutStation().getLineCode()))) {
                    txn2 = out;
                    StationInfo stationInfo = out.getGetOutStation();
                    if (stationInfo != null) {
                        getOutstatinStation = stationInfo;
                    }

                }
            }
        }

        // Only UserID is encoded in this table; every other ticket column is stored as given.
        values.put("UserID", userid);
        values.put("MainType", ticketCoreInfo.getMainType());
        values.put("SubType", ticketCoreInfo.getSubType());
        values.put("CardNumber", ticketCoreInfo.getCardNo());
        values.put("Balance", ticketCoreInfo.getBalance());
        values.put("Counter", ticketCoreInfo.getCounter());
        values.put("CenterCode", ticketCoreInfo.getCenterCode());
        values.put("Mac", ticketCoreInfo.getMac());

        // StartStationName and TerminalStationName are NOT NULL with no default. If the sale info
        // has no station on insert, SQLiteDatabase.insert returns -1 and no row is written; on
        // update, the old names stay.
        if (ticketSaleTxn.getTicketSaleInfo().getStartStation() != null) {

            values.put("StartStationCode", ticketSaleTxn.getTicketSaleInfo().getStartStation().getStationCode());
            values.put("StartStationName", ticketSaleTxn.getTicketSaleInfo().getStartStation().getStationName());
        }

        if (ticketSaleTxn.getTicketSaleInfo().getTerminalStation() != null) {
            values.put("TerminalStationCode", ticketSaleTxn.getTicketSaleInfo().getTerminalStation().getStationCode());
            values.put("TerminalStationName", ticketSaleTxn.getTicketSaleInfo().getTerminalStation().getStationName());
        }

        values.put("BuyTime", DateUtils.getFormatDate(ticketSaleTxn.getTicketSaleInfo().getSaleTime()));
        values.put("ValidDate", DateUtils.getFormatDate(ticketSaleTxn.getTicketSaleInfo().getValidDate()));
        values.put("Price", ticketSaleTxn.getTicketSaleInfo().getPrice());

        // PayAmount receives the pay account and PayAcount receives the amount, so the column
        // names cross their contents; the readers follow the same mapping at indexes 16 and 32.
        if (ticketSaleTxn.getPayInfo() != null) {
            values.put("PayAmount", ticketSaleTxn.getPayInfo().getPayAccount());
            values.put("PaySequence", ticketSaleTxn.getPayInfo().getSeqPayNo());
            values.put("PayAcount", ticketSaleTxn.getPayInfo().getPayAmt());
            values.put("PayTime", DateUtils.getFormatDate(ticketSaleTxn.getPayInfo().getPayTime()));
        }

        // Without an entry time, an insert falls back to the column default (current local time),
        // and an update leaves the stored value.
        if (in.getTxnTime() != null) {
            values.put("InTime", DateUtils.getFormatDate(in.getTxnTime()));
        }

        if (!TextUtils.isEmpty(getInStation.getStationCode())) {
            values.put("InStationCode", getInStation.getStationCode());
        }

        if (!TextUtils.isEmpty(getInStation.getStationName())) {
            values.put("InStationName", getInStation.getStationName());
        }

        if (txn2.getTxnTime() != null) {

            values.put("OutTime", DateUtils.getFormatDate(txn2.getTxnTime()));
        }

        if (!TextUtils.isEmpty(getOutstatinStation.getStationCode())) {
            values.put("OutStationCode", getOutstatinStation.getStationCode());
        }

        if (!TextUtils.isEmpty(getOutstatinStation.getStationName())) {
            values.put("OutStationName", getOutstatinStation.getStationName());
        }

        values.put("TicketVersion", ticketCoreInfo.getTicketVersion());
        values.put("Amount", ticketSaleTxn.getTicketSaleInfo().getTicketUseablenum());
        values.put("Sum", ticketSaleTxn.getTicketSaleInfo().getTicketTotalprice());
        values.put("TicketType", ticketSaleTxn.getTicketSaleInfo().getTicketType());
        values.put("VervifyCode", ticketSaleTxn.getVerifyCode());

        values.put("updateTms", DateUtils.getFormatDate(ticketCoreInfo.getUpdateTms()));
        values.put("Status", ticketCoreInfo.getStatus());

        if (!TextUtils.isEmpty(ticketCoreInfo.getInVervifyCode())) {
            values.put("inVervifyCode", ticketCoreInfo.getInVervifyCode());
        }
        if (!TextUtils.isEmpty(ticketCoreInfo.getOutVervifyCode())) {

            values.put("outVervifyCode", ticketCoreInfo.getOutVervifyCode());
        }

        if (ticketCoreInfo.getValidOutTime() != null) {
            values.put("ValidOutTime", DateUtils.getFormatDate(ticketCoreInfo.getValidOutTime()));
        }

        values.put("SeqTxnNo", ticketSaleTxn.getSeqTxnNo());

        // The results of update and insert are discarded.
        if ((cursor != null) && (cursor.getCount() > 0)) {
            mDb.update("TBTicket", values, id, idArgs);
        } else {
            mDb.insert("TBTicket", null, values);
        }
        closeCursor(cursor);
    }

    /**
     * 获取最近购买的票
     */
    public Ticket getTicket(String userId) {
        // Sorts ascending by BuyTime and then moves to the last row, so the result is the ticket
        // with the latest BuyTime. moveToNext only checks that at least one row exists.
        String user = DesUtils.encode(userId);
        String sql = String.format("select  * from %s where UserID=? ORDER BY date(BuyTime)asc,time(BuyTime) asc   ", "TBTicket");
        Cursor cursor = query(sql, toArgs(user));

        if ((cursor != null) && (cursor.moveToNext())) {

            cursor.moveToLast();
            LogUtils.d("AppDatabase", " cursor.getCount()" + cursor.getCount() + "id:" + cursor.getInt(0) + "CenterCode:" + cursor.getString(7));
            Ticket result = new Ticket();
            TicketCoreInfo coreInfo = new TicketCoreInfo();
            List<Transact> transactList = new ArrayList<Transact>();

            TicketSaleTxn txn0 = new TicketSaleTxn();
            TicketGateInTxn txn1 = new TicketGateInTxn();
            TicketGateOutTxn txn2 = new TicketGateOutTxn();

            coreInfo.setTicketVersion(cursor.getString(24));
            coreInfo.setMainType(cursor.getString(2));
            coreInfo.setSubType(cursor.getString(3));
            coreInfo.setCardNo(cursor.getString(4));
            coreInfo.setBalance(cursor.getInt(5));
            coreInfo.setCounter(cursor.getInt(6));
            coreInfo.setCenterCode(cursor.getString(7));
            coreInfo.setMac(cursor.getString(8));

            PayInfo payInfo = new PayInfo();

            TicketSaleInfo ticketSaleInfo = new TicketSaleInfo();

            StationInfo stationInfo = new StationInfo();
            stationInfo.setStationCode(cursor.getString(9));
            stationInfo.setStationName(cursor.getString(10));
            ticketSaleInfo.setStartStation(stationInfo);

            StationInfo stationInfo2 = new StationInfo();
            stationInfo2.setStationCode(cursor.getString(11));
            stationInfo2.setStationName(cursor.getString(12));
            ticketSaleInfo.setTerminalStation(stationInfo2);

            LogUtils.d(tag, "SaleTime:" + DateConvert.convert(cursor.getString(13)));

            LogUtils.d(tag, "SaleTime:" + cursor.getString(13));
            // new Date(String) parses with Date.parse and throws IllegalArgumentException on text
            // it can't read.
            ticketSaleInfo.setSaleTime(new Date(cursor.getString(13)));
            ticketSaleInfo.setValidDate(new Date(cursor.getString(14)));
            ticketSaleInfo.setPrice(cursor.getInt(15));
            ticketSaleInfo.setTicketUseablenum(cursor.getInt(25));
            ticketSaleInfo.setTicketTotalprice(cursor.getInt(26));
            ticketSaleInfo.setTicketType(cursor.getString(27));

            payInfo.setPayAccount(cursor.getString(16));
            payInfo.setSeqPayNo(cursor.getString(17));

            payInfo.setPayTime(new Date(cursor.getString(29)));
            payInfo.setPayAmt(cursor.getInt(32));
            txn0.setVerifyCode(cursor.getString(28));
            txn0.setPayInfo(payInfo);
            txn0.setSeqTxnNo(cursor.getString(36));

            StationInfo stationInfo3 = new StationInfo();
            // A gate-in time stored as the text "null" becomes the current time. The gate-in
            // transaction is added only when a station code exists, matching insertTicket, which
            // writes those columns only when non-empty.
            txn1.setTxnTime("null".equals(cursor.getString(18)) ? new Date() : new Date(cursor.getString(18)));
            txn1.setVerifyCode(cursor.getString(33));
            stationInfo3.setStationCode(cursor.getString(19));
            stationInfo3.setStationName(cursor.getString(20));
            txn1.setGateInStation(stationInfo3);

            if (!TextUtils.isEmpty(stationInfo3.getStationCode())) {
                transactList.add(txn1);
            }

            // Same rule for gate-out: its transaction is added only with a station code, so the
            // list order is gate-in, gate-out, then the sale added last.
            StationInfo stationInfo4 = new StationInfo();
            txn2.setTxnTime("null".equals(cursor.getString(21)) ? new Date() : new Date(cursor.getString(21)));
            txn2.setVerifyCode(cursor.getString(34));
            stationInfo4.setStationCode(cursor.getString(22));
            stationInfo4.setStationName(cursor.getString(23));
            txn2.setGetOutStation(stationInfo4);

            if (!TextUtils.isEmpty(stationInfo4.getStationCode())) {
                transactList.add(txn2);
            }

            coreInfo.setTicketVersion(cursor.getString(24));
            // "null" text for updateTms or ValidOutTime gives null rather than a parsed date.
            coreInfo.setUpdateTms("null".equals(cursor.getString(30)) ? null : new Date(cursor.getString(30)));
            coreInfo.setStatus(cursor.getInt(31));
            coreInfo.setInVervifyCode(cursor.getString(33));
            coreInfo.setOutVervifyCode(cursor.getString(34));
            coreInfo.setValidOutTime("null".equals(cursor.getString(35)) ? null : new Date(cursor.getString(35)));

            txn0.setTicketSaleInfo(ticketSaleInfo);
            transactList.add(txn0);

            result.setTicketCoreInfo(coreInfo);
            result.setTransacts(transactList);
            LogUtils.d("AppDatabase", "ticket Status" + cursor.getInt(31));
            cursor.close();
            return result;
        }
        closeCursor(cursor);
        return null;
    }

    /**
     * 按中心编码获取票
     */
    public Ticket getTicket(String userId, String centerCode) {
        // Returns the first row matching CenterCode and encoded user id, or null. Unlike
        // getTicket(userId), it always adds three transactions in the order sale, gate-in,
        // gate-out, and "null" gate times become null rather than the current time.
        String user = DesUtils.encode(userId);
        String sql = String.format("Select * from %s where CenterCode=? and  UserID=?", "TBTicket");
        Cursor cursor = query(sql, toArgs(centerCode, user));

        if ((cursor != null) && (cursor.moveToNext())) {
            Ticket result = new Ticket();
            TicketCoreInfo coreInfo = new TicketCoreInfo();
            List<Transact> transactList = new ArrayList<Transact>();

            TicketSaleTxn txn0 = new TicketSaleTxn();
            TicketGateInTxn txn1 = new TicketGateInTxn();
            TicketGateOutTxn txn2 = new TicketGateOutTxn();

            coreInfo.setMainType(cursor.getString(2));
            coreInfo.setSubType(cursor.getString(3));
            coreInfo.setCardNo(cursor.getString(4));
            coreInfo.setBalance(cursor.getInt(5));
            coreInfo.setCounter(cursor.getInt(6));
            coreInfo.setCenterCode(cursor.getString(7));
            coreInfo.setMac(cursor.getString(8));
            LogUtils.d(tag, cursor.getString(30));
            // updateTms is set only when the column text isn't "null"; otherwise the core info
            // keeps its default.
            if (!cursor.getString(30).equals("null")) {
                coreInfo.setUpdateTms(new Date(cursor.getString(30)));
            }

            PayInfo payInfo = new PayInfo();

            TicketSaleInfo ticketSaleInfo = new TicketSaleInfo();

            StationInfo stationInfo = new StationInfo();
            stationInfo.setStationCode(cursor.getString(9));
            stationInfo.setStationName(cursor.getString(10));
            ticketSaleInfo.setStartStation(stationInfo);

            StationInfo stationInfo2 = new StationInfo();
            stationInfo2.setStationCode(cursor.getString(11));
            stationInfo2.setStationName(cursor.getString(12));
            ticketSaleInfo.setTerminalStation(stationInfo2);

            LogUtils.d("AppDatabase", cursor.getString(13));
            ticketSaleInfo.setSaleTime(new Date(cursor.getString(13)));
            ticketSaleInfo.setValidDate(new Date(cursor.getString(14)));
            ticketSaleInfo.setPrice(cursor.getInt(15));
            ticketSaleInfo.setTicketUseablenum(cursor.getInt(25));
            ticketSaleInfo.setTicketTotalprice(cursor.getInt(26));
            ticketSaleInfo.setTicketType(cursor.getString(27));

            payInfo.setPayAccount(cursor.getString(16));
            payInfo.setSeqPayNo(cursor.getString(17));

            payInfo.setPayTime(new Date(cursor.getString(29)));
            payInfo.setPayAmt(cursor.getInt(32));
            txn0.setVerifyCode(cursor.getString(28));
            txn0.setPayInfo(payInfo);
            txn0.setTicketSaleInfo(ticketSaleInfo);
            txn0.setSeqTxnNo(cursor.getString(36));
            transactList.add(txn0);

            StationInfo stationInfo3 = new StationInfo();
            txn1.setTxnTime("null".equals(cursor.getString(18)) ? null : new Date(cursor.getString(18)));
            txn1.setVerifyCode(cursor.getString(33));
            stationInfo3.setStationCode(cursor.getString(19));
            stationInfo3.setStationName(cursor.getString(20));
            txn1.setGateInStation(stationInfo3);
            transactList.add(txn1);

            txn2.setTxnTime("null".equals(cursor.getString(21)) ? null : new Date(cursor.getString(21)));
            txn2.setVerifyCode(cursor.getString(34));
            StationInfo stationInfo4 = new StationInfo();
            stationInfo4.setStationCode(cursor.getString(22));
            stationInfo4.setStationName(cursor.getString(23));
            txn2.setGetOutStation(stationInfo4);
            transactList.add(txn2);

            coreInfo.setTicketVersion(cursor.getString(24));
            LogUtils.d("AppDatabase", "getTicket status" + cursor.getInt(31));
            coreInfo.setStatus(cursor.getInt(31));
            coreInfo.setInVervifyCode(cursor.getString(33));
            coreInfo.setOutVervifyCode(cursor.getString(34));
            coreInfo.setValidOutTime(!"null".equals(cursor.getString(35)) ? new Date(cursor.getString(35)) : null);

            result.setTransacts(transactList);
            result.setTicketCoreInfo(coreInfo);
            return result;
        }
        return null;
    }

    /**
     * Returns all of a user's tickets, newest BuyTime first, and an empty list (never null) when
     * there are none. Dates go through DateUtils.getCursorDate instead of new Date(String). Gate
     * transactions get no verify code here; the codes are kept only on the core info.
     */
    public List<Ticket> getAllTicket(String userId) {

        String user = DesUtils.encode(userId);
        String sql = String.format("Select  * from %s where UserID = ? ORDER BY date(BuyTime)desc,time(BuyTime) desc", "TBTicket");
        List<Ticket> ticketlist = new ArrayList<Ticket>();

        Cursor cursor = query(sql, toArgs(user));
        if ((cursor != null) && (cursor.moveToNext())) {
            do {
                LogUtils.d("AppDatabase", " cursor.getCount()" + cursor.getCount() + "id:" + cursor.getInt(0) + "CenterCode:" + cursor.getString(7));
                Ticket result = new Ticket();
                TicketCoreInfo coreInfo = new TicketCoreInfo();
                List<Transact> transactList = new ArrayList<Transact>();

                TicketSaleTxn txn0 = new TicketSaleTxn();
                TicketGateInTxn txn1 = new TicketGateInTxn();
                TicketGateOutTxn txn2 = new TicketGateOutTxn();

                coreInfo.setTicketVersion(cursor.getString(24));
                coreInfo.setMainType(cursor.getString(2));
                coreInfo.setSubType(cursor.getString(3));
                coreInfo.setCardNo(cursor.getString(4));
                coreInfo.setBalance(cursor.getInt(5));
                coreInfo.setCounter(cursor.getInt(6));
                coreInfo.setCenterCode(cursor.getString(7));
                coreInfo.setMac(cursor.getString(8));

                PayInfo payInfo = new PayInfo();

                TicketSaleInfo ticketSaleInfo = new TicketSaleInfo();

                StationInfo stationInfo = new StationInfo();
                stationInfo.setStationCode(cursor.getString(9));
                stationInfo.setStationName(cursor.getString(10));
                ticketSaleInfo.setStartStation(stationInfo);

                StationInfo stationInfo2 = new StationInfo();
                stationInfo2.setStationCode(cursor.getString(11));
                stationInfo2.setStationName(cursor.getString(12));
                ticketSaleInfo.setTerminalStation(stationInfo2);

                ticketSaleInfo.setSaleTime(DateUtils.getCursorDate(cursor.getString(13)));
                ticketSaleInfo.setValidDate(DateUtils.getCursorDate(cursor.getString(14)));
                ticketSaleInfo.setPrice(cursor.getInt(15));
                ticketSaleInfo.setTicketUseablenum(cursor.getInt(25));
                ticketSaleInfo.setTicketTotalprice(cursor.getInt(26));
                ticketSaleInfo.setTicketType(cursor.getString(27));

                payInfo.setPayAccount(cursor.getString(16));
                payInfo.setSeqPayNo(cursor.getString(17));

                payInfo.setPayTime(DateUtils.getCursorDate(cursor.getString(29)));
                payInfo.setPayAmt(cursor.getInt(32));
                txn0.setVerifyCode(cursor.getString(28));
                txn0.setPayInfo(payInfo);

                StationInfo stationInfo3 = new StationInfo();
                // "null" gate times become the current time, and the gate transactions are added
                // only when they carry a station code, before the sale transaction.
                txn1.setTxnTime("null".equals(cursor.getString(18)) ? new Date() : DateUtils.getCursorDate(cursor.getString(18)));

                stationInfo3.setStationCode(cursor.getString(19));
                stationInfo3.setStationName(cursor.getString(20));
                txn1.setGateInStation(stationInfo3);

                if (!TextUtils.isEmpty(stationInfo3.getStationCode())) {
                    transactList.add(txn1);
                }

                StationInfo stationInfo4 = new StationInfo();
                txn2.setTxnTime("null".equals(cursor.getString(21)) ? new Date() : DateUtils.getCursorDate(cursor.getString(21)));

                stationInfo4.setStationCode(cursor.getString(22));
                stationInfo4.setStationName(cursor.getString(23));
                txn2.setGetOutStation(stationInfo4);

                if (!TextUtils.isEmpty(stationInfo4.getStationCode())) {
                    transactList.add(txn2);
                }

                coreInfo.setUpdateTms("null".equals(cursor.getString(30)) ? null : DateUtils.getCursorDate(cursor.getString(30)));
                coreInfo.setStatus(cursor.getInt(31));
                coreInfo.setInVervifyCode(cursor.getString(33));
                coreInfo.setOutVervifyCode(cursor.getString(34));
                coreInfo.setValidOutTime("null".equals(cursor.getString(35)) ? null : DateUtils.getCursorDate(cursor.getString(35)));

                txn0.setTicketSaleInfo(ticketSaleInfo);
                txn0.setSeqTxnNo(cursor.getString(36));
                transactList.add(txn0);

                result.setTicketCoreInfo(coreInfo);
                result.setTransacts(transactList);
                LogUtils.d("AppDatabase", "ticket: " +
                        "CenterCode:" + cursor.getString(7)
                        + ",ticket Status" + cursor.getInt(31)
                        + ",SaleTime:" + DateUtils.getCursorDate(cursor.getString(13))
                        + ",StartStation:" + cursor.getString(10)
                        + ",TerminalStation:" + cursor.getString(12));

                // Each row produces a separate Ticket with its own core info and transaction list.
                ticketlist.add(result);

            } while (cursor.moveToNext());
            cursor.close();
            return ticketlist;

        }
        closeCursor(cursor);
        return ticketlist;
    }
}
