/*
 * Push settings screen with four SwitchViews, each restored from a stored boolean in onCreate and
 * saved under its own key whenever it is toggled. ads and gonggao use the same keys and off
 * defaults as PushSetActivity, while svNfc and svTen use dialog_nfc_remind and dialog_money and
 * default to on. Title text sizes are refreshed from TextSizeUtils on every onResume.
 */
package com.example.boya.importproject.activity.my_info.setting;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.ielse.view.SwitchView;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.util.SharedPreferencesUtils;
import com.example.boya.importproject.util.TextSizeUtils;

//消息推送设置
public class PushSetActivity2 extends BaseActivity {
    @BindView(R.id.txt_title_zixunlei)
    TextView txtTitleZixunlei;
    @BindView(R.id.txt_title_guanggaolei)
    TextView txtTitleGuanggaolei;
    @BindView(R.id.txt_title_gonggaolei)
    TextView txtTitleGonggaolei;
    @BindView(R.id.txt_title_jinchuzhanlei)
    TextView txtTitleJinchuzhanlei;
    @BindView(R.id.txt_title_wurao)
    TextView txtTitleWurao;
    @BindView(R.id.ads)
    SwitchView ads;
    @BindView(R.id.gonggao)
    SwitchView gonggao;
    @BindView(R.id.sv_ten)
    SwitchView svTen;
    @BindView(R.id.sv_nfc)
    SwitchView svNfc;

    public PushSetActivity2() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity_push_set2 layout must contain sv_ten and sv_nfc as well as the views
        // PushSetActivity uses, or binding throws.
        this.setContentView(R.layout.activity_push_set2);
        ButterKnife.bind(this);
        ads.setOpened(SharedPreferencesUtils.getinstance(this).getBooleanValue("jnads", false));
        gonggao.setOpened(SharedPreferencesUtils.getinstance(this).getBooleanValue("jngonggao", false));
        // Unlike the first two switches, these default to on, so with nothing stored svNfc and
        // svTen appear opened, and the key stays unset until the user toggles it.
        svNfc.setOpened(SharedPreferencesUtils.getinstance(this).getBooleanValue("dialog_nfc_remind", true));
        svTen.setOpened(SharedPreferencesUtils.getinstance(this).getBooleanValue("dialog_money", true));
        initListener();
    }

    /**
     * Every listener follows one pattern, applying the requested state with toggleSwitch and then
     * writing the new value, so the shown state and the stored value change together.
     */
    private void initListener() {
        ads.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                ads.toggleSwitch(true);
                SharedPreferencesUtils.getinstance(PushSetActivity2.this).setBooleanValue("jnads", true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                ads.toggleSwitch(false);
                SharedPreferencesUtils.getinstance(PushSetActivity2.this).setBooleanValue("jnads", false);
            }
        });
        gonggao.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                gonggao.toggleSwitch(true);
                SharedPreferencesUtils.getinstance(PushSetActivity2.this).setBooleanValue("jngonggao", true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                gonggao.toggleSwitch(false);
                SharedPreferencesUtils.getinstance(PushSetActivity2.this).setBooleanValue("jngonggao", false);
            }
        });
        // svTen is backed by the key dialog_money, the same key read with default true in
        // onCreate.
        svTen.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                svTen.toggleSwitch(true);
                SharedPreferencesUtils.getinstance(PushSetActivity2.this).setBooleanValue("dialog_money", true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                svTen.toggleSwitch(false);
                SharedPreferencesUtils.getinstance(PushSetActivity2.this).setBooleanValue("dialog_money", false);
            }
        });
        // svNfc writes dialog_nfc_remind, matching the key and default-on reading in onCreate.
        svNfc.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                svNfc.toggleSwitch(true);
                SharedPreferencesUtils.getinstance(PushSetActivity2.this).setBooleanValue("dialog_nfc_remind", true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                svNfc.toggleSwitch(false);
                SharedPreferencesUtils.getinstance(PushSetActivity2.this).setBooleanValue("dialog_nfc_remind", false);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        initTextSize();
    }

    /**
     * Re-applied on each resume so a changed size setting shows without recreating the activity.
     */
    private void initTextSize() {
        txtTitleZixunlei.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        txtTitleGuanggaolei.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        txtTitleGonggaolei.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        txtTitleJinchuzhanlei.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        txtTitleWurao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
    }
}
