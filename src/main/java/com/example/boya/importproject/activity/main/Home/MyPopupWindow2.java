package com.example.boya.importproject.activity.main.Home;

import android.content.Context;

/**
 * The station popup of the map screens MapActivity and MapActivity3: the same bubble as MyPopupWindow, whose
 * OnSureListener it takes.
 */
public class MyPopupWindow2 extends MyPopupWindow {

    public MyPopupWindow2(Context context, String stationName, String lineColor, String lineName,
                          OnSureListener listener) {
        super(context, stationName, lineColor, lineName, listener);
    }
}
