package com.example.boya.importproject.activity.my_info.charge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.main.MainActivity;

/**
 * Shown after a successful wallet recharge. Its button returns to the main screen on the tab the
 * recharge was started from, given in the "position" extra (0 home, 3 my info).
 */
public class RechargeSucessActivity extends BaseActivity {
    TextView txt_sure;

    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_sucess);
        ButterKnife.bind(this);
        position = getIntent().getIntExtra(MainActivity.POSITION, 0);
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The running MainActivity is brought back with the screens above it closed, and
                // switches to the tab in onNewIntent.
                Intent intent = new Intent(RechargeSucessActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(MainActivity.POSITION, position);
                startActivity(intent);
                finish();
            }
        });
    }
}
