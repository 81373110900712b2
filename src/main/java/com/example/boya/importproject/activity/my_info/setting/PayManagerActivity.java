/*
 * Shows the management screen for one bound payment method, picked by the integer "TYPE" extra,
 * and lets the user open that method's detail screen. init fills the header image, icon, type
 * label, masked card number and tip sentence from the cached login user's payment data, so
 * onCreate must bind views before calling it. Tapping the method row starts
 * PayManagerDetailActivity with the same type under request code 1. A result of 1 coming back is
 * passed on to this screen's own caller, and then the screen closes.
 */
package com.example.boya.importproject.activity.my_info.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravio.huateng.itp.app.feign.dto.queryresult.AppPayMethodResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.view.PersonalNoIconView;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.application.MetroApplication;

import java.util.List;

public class PayManagerActivity extends BaseActivity {

    @BindView(R.id.topView)
    TopView topView;
    @BindView(R.id.pay_bg)
    ImageView payBg;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_account_num)
    TextView tv_pay_account_num;
    @BindView(R.id.pniv_pay)
    PersonalNoIconView pniv_pay;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    //支付类型
    private int payType;
    @BindView(R.id.pay_icon)
    ImageView payIcon;

    /**
     * The type is read once per creation. With no extra it is 0, which matches no case, so the
     * default labels and an empty account are shown and neither image gets a new background.
     */
    private void init() {
        // Only cases 4 and 6 use this object, to read their card lists.
        AppPayMethodResult appPayMethodResult = MetroApplication.instants.getLoginUser().getPayMethodResult();
        // Kept in a field because onViewClicked forwards the same type to the detail screen.
        payType = getIntent().getIntExtra("TYPE", 0);
        //账号
        String account = "";
        ///支付管理方式
        String method = "支付宝免密支付";
        //支付方式的大类名称
        String type = "支付宝";
        switch (payType) {
            case 2:
                //支付宝
                payBg.setBackgroundResource(R.mipmap.ali_bg);
                payIcon.setBackgroundResource(R.mipmap.ali_pay);
                type = "支付宝";
                break;
            case 3:
                //微信支付
                payBg.setBackgroundResource(R.mipmap.weixin_bg);
                payIcon.setBackgroundResource(R.mipmap.weixin_pay);
                type = "微信";
                method = "微信免密支付";
                break;
            case 4:
                //银联卡
                payBg.setBackgroundResource(R.mipmap.bank_bg);
                payIcon.setBackgroundResource(R.mipmap.ban_pay);
                method = "银联支付";
                type = "银联";
                // A masked number is built only when the list holds exactly one entry; a null,
                // empty or longer list leaves the account blank. The entry is appended whole, so
                // "1234" gives "****  ****  ****  1234".
                List<String> list = appPayMethodResult.getAppUnionPay().getCardList();
                if (list != null && list.size() == 1) {
                    String card = list.get(0);
                    account = "****  ****  ****  " + card;
                }
                break;
            case 5:
                //和包支付
                payBg.setBackgroundResource(R.mipmap.zffs_hbzfbg);
                payIcon.setBackgroundResource(R.mipmap.zffs_hbzf);
                type = "和包";
                method = "和包支付";
                break;
            case 6:
                //银行卡
                payBg.setBackgroundResource(R.mipmap.bank_bg);
                payIcon.setBackgroundResource(R.mipmap.ban_pay);
                method = "银行卡支付";
                type = "银行卡支付";
                List<String> cardList = appPayMethodResult.getAppQLPay().getCardList();
                // Unlike case 4, the stored value is cut to its last four characters. For a
                // 16-character value ending in 5678, substring(12, 16) gives "5678".
                if (cardList.size() == 1) {
                    String s = cardList.get(0);
                    int length = s.length();
                    //卡号后四位
                    String cardNum = s.substring(length - 4, length);
                    account = "****  ****  ****  " + cardNum;
                }
                break;
            case 9:
                //数字人民币
                payBg.setBackgroundResource(R.mipmap.zffs_jtyhzfbg);
                payIcon.setBackgroundResource(R.mipmap.zffs_jtyhzf);
                method = "数字人民币-交行钱包支付";
                type = "数字人民币-交行钱包";
                break;

        }
        topView.setTitle("支付管理方式");
        tvPayType.setText(type);
        tv_pay_account_num.setText(account);
        pniv_pay.setTitle(method);
        //提示信息 如：绑定“微信免密支付”后，即可在购票时，使用微信自动扣款服务
        String tip = String.format("绑定“%s”后，即可在购票时，使用%s自动扣款服务", method, type);
        tvTip.setText(tip);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_manager);
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.pniv_pay)
    public void onViewClicked() {
        Intent intent = new Intent(this, PayManagerDetailActivity.class);
        intent.putExtra("TYPE", payType);
        // Request code 1 is the only code onActivityResult reacts to.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // PayManagerDetailActivity sets result 1 after a successful cancellation. Passing it
            // on lets the opener react, and this screen closes because the method it shows was
            // just cancelled.
            if (resultCode == 1) {
                setResult(1);
                finish();
            }
        }
    }
}
