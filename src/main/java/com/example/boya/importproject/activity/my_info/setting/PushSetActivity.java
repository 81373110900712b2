/*
 * Push settings screen in which two SwitchViews are restored from stored boolean preferences in
 * onCreate and write back under the same keys whenever the user toggles them. Five title TextViews
 * get their size from TextSizeUtils on every onResume, so a size chosen elsewhere takes effect
 * when the user returns. The keys jnads and jngonggao are the same ones PushSetActivity2 reads and
 * writes, so both screens reflect one stored state.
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
public class PushSetActivity extends BaseActivity {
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

    public PushSetActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_push_set);
        ButterKnife.bind(this);
        // Both switches default to off when no value has been stored yet; the listeners are
        // attached only after this, so restoring the state cannot reach them and cause a write.
        ads.setOpened(SharedPreferencesUtils.getinstance(this).getBooleanValue("jnads", false));
        gonggao.setOpened(SharedPreferencesUtils.getinstance(this).getBooleanValue("jngonggao", false));
        initListener();
    }

    private void initListener() {
        // The callback reports the requested state; toggleSwitch moves the switch to it, and the
        // preference write keeps it for the next onCreate.
        ads.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                ads.toggleSwitch(true);
                SharedPreferencesUtils.getinstance(PushSetActivity.this).setBooleanValue("jnads",true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                ads.toggleSwitch(false);
                SharedPreferencesUtils.getinstance(PushSetActivity.this).setBooleanValue("jnads",false);
            }
        });
        gonggao.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                gonggao.toggleSwitch(true);
                SharedPreferencesUtils.getinstance(PushSetActivity.this).setBooleanValue("jngonggao",true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                gonggao.toggleSwitch(false);
                SharedPreferencesUtils.getinstance(PushSetActivity.this).setBooleanValue("jngonggao",false);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        initTextSize();
    }
    private void initTextSize() {
        // Each title is set in dip units to the single normal size from TextSizeUtils.
        txtTitleZixunlei.setTextSize(TypedValue.COMPLEX_UNIT_DIP,TextSizeUtils.getNormalSize(this));
        txtTitleGuanggaolei.setTextSize(TypedValue.COMPLEX_UNIT_DIP,TextSizeUtils.getNormalSize(this));
        txtTitleGonggaolei.setTextSize(TypedValue.COMPLEX_UNIT_DIP,TextSizeUtils.getNormalSize(this));
        txtTitleJinchuzhanlei.setTextSize(TypedValue.COMPLEX_UNIT_DIP,TextSizeUtils.getNormalSize(this));
        txtTitleWurao.setTextSize(TypedValue.COMPLEX_UNIT_DIP,TextSizeUtils.getNormalSize(this));
    }
}
