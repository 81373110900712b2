/*
 * A fragment that only inflates the fragment_my_info_ticket_code layout and returns it, holding no
 * state or logic.
 */
package com.example.boya.importproject.activity.my_info.ticket_code;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.boya.importproject.R;

public class MyInfoTicketCodeFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_info_ticket_code,container,false);

        return view;
    }
}
