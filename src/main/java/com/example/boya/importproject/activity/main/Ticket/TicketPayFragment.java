/*
 * Shows a payment screen whose confirm button opens the ticket list with its refresh extra set to
 * false. onCreateView inflates the layout and then finds the button. It then sets this fragment as
 * the button's click listener, so one onClick handles clicks by view id.
 */
package com.example.boya.importproject.activity.main.Ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseView;

public class TicketPayFragment extends Fragment implements BaseView, View.OnClickListener {

    private Button btn_confirm_pay;

    @Override
    public Activity getBaseActivity() {
        // Returns the host activity, which is null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public void initView(View view) {
        btn_confirm_pay=view.findViewById(R.id.btn_confirm_pay);
    }

    @Override
    public void setListener() {
        btn_confirm_pay.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_ticket_pay,container,false);
        // initView must run before setListener, because setListener uses the button that initView
        // finds.
        initView(view);
        setListener();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm_pay:
                // Started on top of the host activity without finishing it, so back returns here.
                Intent intent=new Intent(getBaseActivity(),TicketListActivity.class);
                intent.putExtra("refresh",false);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
