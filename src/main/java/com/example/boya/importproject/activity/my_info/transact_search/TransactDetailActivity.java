/*
 * Shows the details of a single account transaction, which arrives in the launching Intent as a
 * serialized TblAccountTxnDtl under the key "data". onCreate inflates the layout and binds the
 * rows with ButterKnife. It then pulls two inner TextViews out of the rows and fills every row in
 * initValues. Numeric transaction-type and pay-channel codes become fixed Chinese labels, and the
 * discount amount, held in cents, is shown in yuan with the number coloured red. onResume
 * reapplies the text size of every row each time the screen comes back.
 */
package com.example.boya.importproject.activity.my_info.transact_search;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.model.TblAccountTxnDtl;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.view.PersonalNoIconView;
import com.example.boya.importproject.util.DateUtils;

public class TransactDetailActivity extends BaseActivity {
    @BindView(R.id.pnv_bill_detail_way)
    PersonalNoIconView pnvBillDetailWay;
    @BindView(R.id.pnv_bill_detail_account_id)
    PersonalNoIconView pnvBillDetailAccountId;
    @BindView(R.id.pnv_bill_detail_date)
    PersonalNoIconView pnvBillDetailDate;
    @BindView(R.id.pnv_bill_detail_local_sno)
    PersonalNoIconView pnvBillDetailLocalSno;
    @BindView(R.id.pnv_bill_detail_pay)
    PersonalNoIconView pnvBillDetailPay;
    @BindView(R.id.pnv_bill_detail_may_pay)
    PersonalNoIconView pnvBillDetailMayPay;
    @BindView(R.id.pnv_sqe_pay)
    PersonalNoIconView pnvSqePay;
    @BindView(R.id.pnv_bill_refund)
    PersonalNoIconView pnvBillRefund;
    private TextView tvBillDetailPay, tvBillDetailMayPay;
    /**
     * Holds the coloured amount text; it is appended to once, during the single initValues call
     * made from onCreate.
     */
    private SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
    /**
     * Refund status code for "in progress"; the code one above it means "failed", and any other
     * value is treated as "succeeded".
     */
    private final static int refundStatus=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_deatil);
        ButterKnife.bind(this);
        // Reaches into the rows for their inner title and operator TextViews by id. The amount is
        // set straight on the operator TextView so that its colour span is kept.
        tvBillDetailPay = pnvBillDetailPay.findViewById(R.id.txt_personalicon_title);
        tvBillDetailMayPay = pnvBillDetailMayPay.findViewById(R.id.txt_personalicon_operator);
        initValues();
        initListener();
    }

    private void initValues() {
     // If the extra is missing, the method returns at once, so the rows keep whatever the layout
     // gives them, including the refund row's visibility.
     TblAccountTxnDtl txnDtl=(TblAccountTxnDtl) getIntent().getSerializableExtra("data");
     if(txnDtl==null){
         return;
     }
        String type="";
        // Several codes share a label: 6, 18 and 21 all show the fare-supplement text, and 12 and
        // 13 both show the ride-deduction text. Any code not listed falls back to the same label
        // as code 1.
        switch (txnDtl.getTxnType()){
            case 1:
                type="购票";
                break;
            case 2:
                type="充值";
                break;
            case 6:
            case 18:
            case 21:
                type="超时超程补票";
                break;
            case 8:
                type="退票";
                break;
            case 20:
                type="人脸乘车扣款";
                break;
            case 19:
                type="退款";
                break;
            case 12:
            case 13:
                type="乘车扣款";
                break;
            default:
                type="购票";
                break;
        }
        pnvBillDetailWay.setOperator(type);
        pnvBillDetailAccountId.setOperator(txnDtl.getAccountId());
        // Converts the transaction time to its string form before passing it to DateUtils.getDate.
        pnvBillDetailDate.setOperator(DateUtils.getDate(String.valueOf(txnDtl.getTxnTime()+"")));
        pnvBillDetailLocalSno.setOperator(txnDtl.getSeqTxnNo());
        pnvSqePay.setOperator(txnDtl.getSeqPayNo());
        String operateTerminalIdStr = "";
        // Pay channel codes 1 to 6 and 9 each map to a label; for any other code the row is left
        // empty.
        if (txnDtl.getPayChannel() == 4) {
            operateTerminalIdStr = "银联支付";
        } else if (txnDtl.getPayChannel() == 3) {
            operateTerminalIdStr = "微信支付";
        }else if (txnDtl.getPayChannel() == 2) {
            operateTerminalIdStr = "支付宝支付";
        } else if (txnDtl.getPayChannel() == 5) {
            operateTerminalIdStr = "和包支付";
        } else if (txnDtl.getPayChannel() == 1) {
            operateTerminalIdStr = "余额";
        } else if (txnDtl.getPayChannel() == 6) {
            operateTerminalIdStr = "银行卡支付";
        } else if (txnDtl.getPayChannel() == 9){
            operateTerminalIdStr="数字人民币-交行钱包";
        } else{
            operateTerminalIdStr = "";
        }
        pnvBillDetailPay.setOperator(operateTerminalIdStr);

        // Divides the amount in cents by 100, prints it with two decimals and appends the yuan
        // sign; for example, 1250 becomes "12.50元".
        String cost = String.format("%.2f" + "元", (float)txnDtl.getDiscountAmount() / 100.0);
        stringBuilder.append(cost);
        // The span runs up to length - 1, so it leaves out the final unit character; in "12.50元"
        // (length 6), only "12.50" turns red.
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.red1)),0,cost.length()-1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBillDetailMayPay.setText(stringBuilder);
        // The refund row is shown only for type 8, the ticket-refund type, and is hidden for every
        // other type, including 19.
        if(txnDtl.getTxnType()==8){
            pnvBillRefund.setVisibility(View.VISIBLE);
            if(txnDtl.getRefundStatus()==refundStatus){
                pnvBillRefund.setOperator("退款中");
            }else   if(txnDtl.getRefundStatus()==refundStatus+1){
                pnvBillRefund.setOperator("退款失败");
            }else{
                pnvBillRefund.setOperator("退款成功");
            }
        }else{
            pnvBillRefund.setVisibility(View.GONE);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in onCreate, so the size is set again each time
        // the screen returns.
        initTextSize();
    }

    /**
     * Covers all eight bound rows.
     */
    private void initTextSize() {
        pnvBillDetailAccountId.setTextSize(this);
        pnvBillDetailLocalSno.setTextSize(this);
        pnvBillDetailWay.setTextSize(this);
        pnvBillDetailDate.setTextSize(this);
        pnvBillDetailPay.setTextSize(this);
        pnvSqePay.setTextSize(this);

        pnvBillDetailMayPay.setTextSize(this);
        pnvBillRefund.setTextSize(this);
    }

    /**
     * No listeners are registered; onCreate calls this after initValues.
     */
    private void initListener() {

    }


}
