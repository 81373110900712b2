/*
 * Contract a presenter-driven view implements: presenter injection, listener and view setup, host
 * activity.
 */
package com.example.boya.importproject.activity;

import android.app.Activity;
import android.view.View;

public interface BaseView<T> {
    void setPresenter(T presenter);
    void setListener();
    void initView(View view);
    Activity getBaseActivity();
}
