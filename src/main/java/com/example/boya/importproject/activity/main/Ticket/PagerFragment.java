package com.example.boya.importproject.activity.main.Ticket;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the fragments shown as pages of a ViewPager. Subclasses keep their inflated root in rootView, so a page
 * whose view is destroyed and created again reuses it. Each time the page comes into or goes out of sight,
 * onFragmentVisibleChange is told.
 */
public class PagerFragment extends Fragment {
    protected View rootView;
    private boolean isFragmentVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the change is reported from onViewCreated.
        if (rootView != null && isVisibleToUser != isFragmentVisible) {
            isFragmentVisible = isVisibleToUser;
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint() && !isFragmentVisible) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFragmentVisible = false;
    }

    /**
     * @param isVisible true when the page has come into sight, false when it has gone out of it
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
