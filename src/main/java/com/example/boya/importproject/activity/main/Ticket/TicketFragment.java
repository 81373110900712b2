/*
 * Ticket home screen with three ticket-type image buttons. onCreateView inflates the layout,
 * initView finds the views and sets up the header with its title text and a hidden back arrow, and
 * setListener routes all three buttons to onClick. Only the chuzhipiao and xinyongpiao buttons
 * respond, and they show a not-yet-available toast.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.boya.importproject.R;
import com.example.boya.importproject.util.CommonUtils;

public class TicketFragment extends Fragment implements View.OnClickListener {
    private TextView title;
    private ImageView danchengpao, chuzhipiao, xinyongpiao;

    private static final int REQ_LOGIN = 1;
    private static final int REQ_BUYTICKET = 2;
    private static final int REQ_SHOWTICKET = 3;

    private void initView(View view) {
        title = view.findViewById(R.id.tv_title);
        danchengpao = view.findViewById(R.id.danchengpao);
        chuzhipiao = view.findViewById(R.id.chuzhipiao);
        xinyongpiao = view.findViewById(R.id.xinyongpiao);


        TextView title = view.findViewById(R.id.tv_title);
        title.setText("济南互联网售检票平台");
        ImageView back = view.findViewById(R.id.iv_back);
        back.setVisibility(View.INVISIBLE);
    }

    private void setListener() {
        danchengpao.setOnClickListener(this);
        chuzhipiao.setOnClickListener(this);
        xinyongpiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click on danchengpao matches no case and has no effect here.
        switch (v.getId()) {
            case R.id.chuzhipiao:
            case R.id.xinyongpiao:
                CommonUtils.showToastShort(getActivity(), "该功能还未开通");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ticket, container, false);
        initView(rootView);
        // setListener must follow initView, which assigns the button fields it uses.
        setListener();
        return rootView;
    }
}
