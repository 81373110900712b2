/*
 * Provides a RecyclerView adapter base that keeps a context, plus the LayoutInflater and Resources
 * taken from it, in protected fields for subclasses. On its own it reports zero items, and its
 * bind and create methods do nothing, so each list adapter in this package overrides them.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @Title: BaseRecyclerAdapter
 * @Description: 顶层基类
 */
public class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * mContext：上下文
     * mInflater：布局加载器
     * mResources：资源
     */
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected Resources mResources;

    /**
     * The inflater and the resources both come from the same context, so all three fields stay
     * consistent.
     */
    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mResources = context.getResources();
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
