/*
 * Callback with one method that receives a single int value.
 */
package com.example.boya.importproject.activity.view.spannable;

public interface ISpanClick {

    void onClick(int x );
}
