/*
 * Shows the shared success screen with a fixed ticket-collected message. Binding runs first, so
 * the text view exists when the message is set; nothing else happens here.
 */
package com.example.boya.importproject.activity.main.Home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;

public class GateExchangeSucessActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.txt_station_name)
    TextView txtStationName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_suceesful);
        ButterKnife.bind(this);
        txtStationName.setText("取票成功");

    }

}
