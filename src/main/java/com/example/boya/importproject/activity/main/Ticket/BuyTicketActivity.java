/*
 * Activity for the ticket-purchase screen that places a BuyTicketFragment into the base_fragment
 * container of the shared base layout, passing on whichever start and end stations arrived in the
 * launching Intent as the fragment's arguments.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.view.TopView;

public class BuyTicketActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        ((TopView) findViewById(R.id.topView)).setTitle("购票");

        // The fragment manager restores fragments after the activity is recreated, so a new
        // fragment is added only when the container is empty; without this check a rotation would
        // stack a second copy.
        if ((BuyTicketFragment) getSupportFragmentManager().findFragmentById(R.id.base_fragment) == null) {
            // init
            Fragment myFragment = new BuyTicketFragment();
            Bundle data = new Bundle();
            String start_station_code = getIntent().getStringExtra("start_station_code");
            String start_station_name = getIntent().getStringExtra("start_station_name");

            String end_station_code = getIntent().getStringExtra("end_station_code");
            String end_station_name = getIntent().getStringExtra("end_station_name");
            // Each station is forwarded only when both its code and name are non-empty, so a code
            // with a null name leaves that station out and the fragment's Bundle simply lacks both
            // keys.
            if (!TextUtils.isEmpty(start_station_code) && !TextUtils.isEmpty(start_station_name)) {
                data.putString("start_station_code", start_station_code);
                data.putString("start_station_name", start_station_name);
            }

            if (!TextUtils.isEmpty(end_station_code) && !TextUtils.isEmpty(end_station_name)) {
                data.putString("end_station_code", end_station_code);
                data.putString("end_station_name", end_station_name);
            }
            // Arguments are attached before the commit, even when the Bundle is empty because
            // neither station was passed.
            myFragment.setArguments(data);
            getSupportFragmentManager().beginTransaction().add(R.id.base_fragment, myFragment).commit();
        }
    }
}
