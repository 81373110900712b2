/*
 * Shows the shared success screen with a message chosen by the integer TYPE extra, then closes
 * itself after ten seconds. onCreate picks the text and starts a TimeCount countdown. Each tick
 * writes the remaining seconds into txtBack, and the last one finishes the activity. onDestroy
 * cancels the countdown so no callback runs on a destroyed screen.
 */
package com.example.boya.importproject.activity.main.Home;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;

public class GateInSucessActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.txt_station_name)
    TextView txtStationName;
    @BindView(R.id.txt_remind)
    TextView txtRemind;
    private TimeCount time;
    public static final String TYPE = "type";
    @BindView(R.id.txt_back)
    TextView txtBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_suceesful);
        ButterKnife.bind(this);
        // A missing extra means 0, the entry-cleared text. Only type 1 shows the reminder line,
        // and values outside 0 to 4 leave the layout's defaults.
        int type = getIntent().getIntExtra(TYPE, 0);
        if (type == 0) {
            txtStationName.setText("清进站成功");
            txtRemind.setVisibility(View.GONE);
        } else if (type == 1) {
            txtStationName.setText("进站成功");
            txtRemind.setVisibility(View.VISIBLE);
            txtRemind.setText("请记得出站再刷乘车码一次哦");
        } else if (type == 2) {
            txtStationName.setText("出站成功");
            txtRemind.setVisibility(View.GONE);
        } else if (type == 3) {
            txtStationName.setText("取票成功");
            txtRemind.setVisibility(View.GONE);
        }else if (type == 4) {
            txtStationName.setText("进站成功");
            txtRemind.setVisibility(View.GONE);
        }
        // Ten seconds in total, ticking once per second.
        time = new TimeCount(10*1000,1000);
        time.start();


    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发

            // Skips finish when the activity is already finishing, for example because the user
            // left first.
            if(GateInSucessActivity.this!=null&&!GateInSucessActivity.this.isFinishing()) {
                GateInSucessActivity.this.finish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows whole seconds by integer division: 9500 ms left shows 9s.
            txtBack.setText(millisUntilFinished / 1000 +"s"+"后自动退出......");
        }
    }

}
