/*
 * Lists purchased tickets in one container and shows their count in the title bar. onCreate binds
 * the views, creates a GateInFragment2 from the REFRESH extra (default true), shows it through
 * switchFragment and checks the collection radio button. switchFragment adds a fragment only once,
 * hides the previous one and shows the target. Going back from the top bar or with the system back
 * key starts MainActivity. UnGateInFragment's size callback puts the ticket count into the title.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.main.MainActivity;
import com.example.boya.importproject.activity.view.TopView;

public class TicketListActivity extends BaseActivity implements UnGateInFragment.BuyTicketSizeListener {
    /**
     * Intent extra keys; REFRESH is read in initValues and passed on to GateInFragment2.
     */
    public static final String REFRESH = "refresh";
    public static final String isFromMetroMapActivity = "isFromMetroMapActivity";

    @BindView(R.id.topView)
    TopView topView;
    @BindView(R.id.personal_rb_publish)
    RadioButton personalRbPublish;
    @BindView(R.id.personal_rb_collection)
    RadioButton personalRbCollection;
    @BindView(R.id.personal_fl_topic)
    FrameLayout personalFlTopic;

    /**
     * curFragment lets a repeated switch be skipped, and preFragment is hidden on the next switch;
     * after each switch both refer to the same fragment.
     */
    private Fragment curFragment, preFragment;
    //已过闸
    private GateInFragment2 gateInFragment;
    //未过闸
    private UnGateInFragment unGateInFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_list);
        ButterKnife.bind(this);
        initValues();
        initListener();
    }

    private void initListener() {
        topView.setOnBackClickListener(new TopView.BackClickListener() {
            @Override
            public void backClick() {
                TicketListActivity.this.startActivity(new Intent(TicketListActivity.this, MainActivity.class));
            }
        });
    }

    private void initValues() {
        // When the intent has no REFRESH extra, the fragment is created with true.
        gateInFragment = GateInFragment2.newInstance(getIntent().getBooleanExtra(REFRESH, true));
        switchFragment((gateInFragment));
        personalRbPublish.setChecked(false);
        personalRbCollection.setChecked(true);
    }



    private void switchFragment(Fragment targetFragment) {
        // Switching to the fragment already shown does nothing.
        if (curFragment == targetFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (preFragment != null) {
            ft.hide(preFragment);
        }
        // Adds the fragment only the first time, so later switches reuse the same instance and its
        // state.
        if (!targetFragment.isAdded()) {
            ft.add(R.id.personal_fl_topic, targetFragment);
        }
        ft.show(targetFragment);
        // commitAllowingStateLoss lets the commit run even after the activity's state has been
        // saved, though the change may then be lost on restore.
        ft.commitAllowingStateLoss();
        curFragment = targetFragment;
        preFragment = targetFragment;
    }

    @Override
    public void onBackPressed() {
        //直接掉返回
        startActivity(new Intent(this, MainActivity.class));
        // MainActivity is started before the default back handling runs.
        super.onBackPressed();
    }

    @Override
    public void ticketsizeListener(String ticketSize) {
        // A size of "3" sets the title to "已购票（3张）".
        topView.setTitle("已购票（" + ticketSize + "张）");
    }
}
