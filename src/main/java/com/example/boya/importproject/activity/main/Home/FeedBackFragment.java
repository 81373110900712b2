/*
 * Shows a list of sub-category strings and opens FeedBackActivity2 for the one tapped. newInstance
 * stores a parent string and the list in the arguments. onActivityCreated reads them back, wraps
 * the list in a FeedBackListAdapter and wires the row click, which sends the parent string and the
 * clicked entry as extras under the same keys. ButterKnife binds the list view in onCreateView and
 * releases it in onDestroyView, and a visibility flag follows setUserVisibleHint.
 */
package com.example.boya.importproject.activity.main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseFragment;
import com.example.boya.importproject.activity.main.Home.adapter.FeedBackListAdapter;
import com.example.boya.importproject.activity.my_info.adapter.ByTrainRecordListAdapter;

import java.util.ArrayList;

public class FeedBackFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.list)
    ListView recyclerView;
    private int page = 1;
    private boolean isFragmentVisiable;
    private ByTrainRecordListAdapter byTrainRecordListAdapter;

    private void initListener() {

    }

    /**
     * The keys written here must match the ones read in onActivityCreated and passed on to
     * FeedBackActivity2.
     */
    public static FeedBackFragment newInstance(String father, ArrayList<String> son) {
        FeedBackFragment fragment = new FeedBackFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("sonclass", son);
        bundle.putString("fathclass", father);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflateMainView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        return view;
    }

    protected void initView() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListener();
        // Relies on the arguments set by newInstance, so a fragment built any other way has no
        // arguments bundle and fails here. This runs after onCreateView, so recyclerView is
        // already bound.
        Bundle bundle = getArguments();
        final ArrayList<String> son = bundle.getStringArrayList("sonclass");
        final String father = bundle.getString("fathclass");
        final FeedBackListAdapter adapter = new FeedBackListAdapter(getActivity(), son);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), FeedBackActivity2.class);
                intent.putExtra("fathclass", father);
                // position indexes son directly because the adapter was built over this same list
                // and no header rows are added.
                intent.putExtra("sonclass", son.get(position));
                startActivity(intent);
            }
        });
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check and reset mean a second call does not try to unbind an already released
        // binding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while resumed sets the flag, becoming visible before resume leaves it
        // unchanged, and being hidden clears it.
        if (isVisibleToUser && isResumed()) {
            isFragmentVisiable = true;
        } else {
            if (isVisibleToUser) {
                return;
            }
            isFragmentVisiable = false;
        }
    }
}
