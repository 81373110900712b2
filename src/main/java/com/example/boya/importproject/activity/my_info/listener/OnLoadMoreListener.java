package com.example.boya.importproject.activity.my_info.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for the paged record lists: when a scroll towards the end of the list comes to
 * rest with its last item fully shown, onLoadMore asks for the next page.
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {
    /** True while the last scroll step moved the content up, i.e. towards the end of the list. */
    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !isSlidingUpward) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            int lastItemPosition = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
            int itemCount = manager.getItemCount();
            if (itemCount > 0 && lastItemPosition == itemCount - 1) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A layout pass reports dy 0; only real scroll steps set the direction.
        if (dy != 0) {
            isSlidingUpward = dy > 0;
        }
    }

    /** The end of the list was reached: load the next page. */
    public abstract void onLoadMore();
}
