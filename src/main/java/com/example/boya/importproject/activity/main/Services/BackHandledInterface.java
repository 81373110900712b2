/*
 * Callback a hosting activity implements so BackHandledFragment instances can register themselves
 * when they start.
 */
package com.example.boya.importproject.activity.main.Services;

public interface BackHandledInterface {

    // 设置被回退的fragment
    void setSelectedFragment(BackHandledFragment selectedFragment);
}
