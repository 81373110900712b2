/*
 * Inflates the help detail layout and turns on zoom gestures for its PhotoView.
 */
package com.example.boya.importproject.activity.my_info.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.boya.importproject.R;
import com.bm.library.PhotoView;

public class HelpDetailFragment extends Fragment {


    private PhotoView photoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_detail, container, false);
        initViews(view);
        initListener();
        initData();
        return view;
    }

    private void initViews(View view) {
        photoView= view.findViewById(R.id.photoview);
        // enable() switches on the view's zoom and drag gestures.
        photoView.enable();
        // Caps the zoom scale at 10.
        photoView.setMaxScale(10);
    }

    private void initListener() {

    }

    private void initData() {

    }
}
