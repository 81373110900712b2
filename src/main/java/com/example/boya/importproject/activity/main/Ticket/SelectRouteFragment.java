/*
 * Keeps the chosen start and terminal stations as StationInfo objects built from the picker's
 * result extras, and shows each name in its text view. Both picks go through
 * SelStationListActivity; the request code tells them apart, and the "remind" extra gives each its
 * own prompt. The search button opens BuyTicketActivity only once both stations are set.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welravio.huateng.itp.common.dto.object.StationInfo;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseFragment;
import com.example.boya.importproject.util.ToastUtils;

/**
 * 查询路线: picks the start and the terminal station in SelStationListActivity, then opens BuyTicketActivity with
 * both, which shows the fare between them.
 */
public class SelectRouteFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Returned in onActivityResult to choose which of the two stations a pick fills.
     */
    private static final int REQUEST_START_STATION = 1;
    private static final int REQUEST_TERMINAL_STATION = 2;

    private TextView tv_qishizhan;
    private TextView tv_zhongdianzhan;
    private StationInfo startStation;
    private StationInfo terminalStation;

    @Override
    public View inflateMainView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_select_route, container, false);
        tv_qishizhan = view.findViewById(R.id.tv_qishizhan);
        tv_zhongdianzhan = view.findViewById(R.id.tv_zhongdianzhan);
        tv_qishizhan.setOnClickListener(this);
        tv_zhongdianzhan.setOnClickListener(this);
        view.findViewById(R.id.bt_search_route).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_qishizhan:
                // Started through the fragment, so the result comes back to this fragment's
                // onActivityResult.
                Intent intent = new Intent(getActivity(), SelStationListActivity.class);
                intent.putExtra("remind", "请选起点站");
                startActivityForResult(intent, REQUEST_START_STATION);
                break;
            case R.id.tv_zhongdianzhan:
                Intent intent0 = new Intent(getActivity(), SelStationListActivity.class);
                intent0.putExtra("remind", "请选终点站");
                startActivityForResult(intent0, REQUEST_TERMINAL_STATION);
                break;
            case R.id.bt_search_route:
                // Either station still unset stops here with a toast; nothing else about the pair
                // is checked.
                if (startStation == null || terminalStation == null) {
                    ToastUtils.show(getActivity(), "请选择起点站和终点站");
                    return;
                }
                Intent intent1 = new Intent(getActivity(), BuyTicketActivity.class);
                // The extras use BuyTicketFragment's key constants, so both screens share one set
                // of names.
                intent1.putExtra(BuyTicketFragment.START_STATION_CODE, startStation.getStationCode());
                intent1.putExtra(BuyTicketFragment.START_STATION_NAME, startStation.getStationName());
                intent1.putExtra(BuyTicketFragment.END_STATION_CODE, terminalStation.getStationCode());
                intent1.putExtra(BuyTicketFragment.END_STATION_NAME, terminalStation.getStationName());
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SelStationListActivity answers a pick with result code 1 and the "Code" and "Name" extras.
        if (resultCode != 1 || data == null) {
            return;
        }
        // A fresh StationInfo on each pick, so a new choice replaces the old one whole; a missing
        // extra leaves its code or name null.
        StationInfo station = new StationInfo();
        station.setStationCode(data.getStringExtra("Code"));
        station.setStationName(data.getStringExtra("Name"));
        // Any other request code leaves both stations as they were.
        if (requestCode == REQUEST_START_STATION) {
            startStation = station;
            tv_qishizhan.setText(station.getStationName());
        } else if (requestCode == REQUEST_TERMINAL_STATION) {
            terminalStation = station;
            tv_zhongdianzhan.setText(station.getStationName());
        }
    }
}
