/*
 * Shows a swipe-to-refresh list of ticket transaction records backed by a
 * TicketTxnRecordListAdapter that starts empty. ButterKnife binds the views in onCreateView, so
 * onActivityCreated can then build the adapter, attach the scroll and refresh listeners, start the
 * spinner and call getData. Pull-to-refresh resets page to 1 before calling getData, while
 * scrolling to the end calls it with page unchanged; getData itself only stops the refresh
 * spinner. onDestroyView releases the bindings, and setUserVisibleHint tracks whether the fragment
 * is shown to the user.
 */
package com.example.boya.importproject.activity.my_info.travel_record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welravio.huateng.itp.common.dto.object.TicketGeneralTxn;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseFragment;
import com.example.boya.importproject.activity.my_info.adapter.TicketTxnRecordListAdapter;
import com.example.boya.importproject.activity.my_info.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TicketTxnRecordFragment extends BaseFragment {
    private List<TicketSaleTxn> list; //全局集合
    private int page = 1;   //分页参数
    private int mPageSize = 15;
    private boolean isFragmentVisiable;
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in initView, which must run after binding because it sets this adapter on
     * recyclerView.
     */
    TicketTxnRecordListAdapter byTrainRecordListAdapter;

    public TicketTxnRecordFragment() {

    }

    private void getData() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Must run after ButterKnife.bind, since both listeners are attached to bound views.
     */
    private void initListener() {
        // 通过addOnScrollListener来给RecyclerView添加滑动监听，然后重写onLoadMore方法。
        recyclerView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts from the first page, whereas a load-more call keeps
                // the current page value.
                page = 1;
                getData();
            }
        });
    }

    public static TicketTxnRecordFragment newInstance() {
        TicketTxnRecordFragment fragment = new TicketTxnRecordFragment();
        return fragment;
    }

    @Override
    public View inflateMainView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_ticket_txn_record, container, false);
    }

    protected void initView() {
        // The adapter starts with an empty anonymous ArrayList subclass, so the list shows no rows
        // until data is supplied.
        byTrainRecordListAdapter = new TicketTxnRecordListAdapter(mActivity, new ArrayList<TicketGeneralTxn>() {
        });
        recyclerView.setAdapter(byTrainRecordListAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
        refreshLayout.setColorSchemeResources(R.color.main_theme);
        // The spinner's start and end offsets are 60 and 120 pixels, and scaling is disabled.
        refreshLayout.setProgressViewOffset(false, 60, 120);
        // The spinner shows at once for the first load and stays on until getData switches it off.
        refreshLayout.setRefreshing(true);
        page = 1;
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills recyclerView and refreshLayout before onActivityCreated uses them,
        // and the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset mean a second call does not unbind twice; a second unbind would
        // throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //对用户是否可见
        if (isVisibleToUser && isResumed()) {
            isFragmentVisiable = true;
        } else if (isVisibleToUser) {

            return;
        } else {

            isFragmentVisiable = false;
        }
    }
}
