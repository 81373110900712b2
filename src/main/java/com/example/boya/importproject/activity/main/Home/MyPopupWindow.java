/*
 * Inflates the station bubble, fills in the station and line names, and paints the line colour
 * into a round dot. Each of the three choices is wired to its OnSureListener method. The content
 * is then measured, so the popup's size is fixed before anyone shows it.
 */
package com.example.boya.importproject.activity.main.Home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.boya.importproject.R;

/**
 * 线网图站点气泡：站名、线路色点和线路名，下面是设为起点、设为终点、车站详情。
 * A choice closes the popup and is then reported to the listener; a touch outside just closes it.
 */
public class MyPopupWindow extends PopupWindow {

    /**
     * Each callback runs after the popup has already been dismissed.
     */
    public interface OnSureListener {
        void sureStartStation();

        void sureEndStation();

        void stationDetail();
    }

    /**
     * @param lineColor a colour Color.parseColor reads, e.g. "#E53935"
     */
    public MyPopupWindow(Context context, String stationName, String lineColor, String lineName,
                         final OnSureListener listener) {
        super(context);
        // Inflated without a parent, so the layout's own width and height params are not applied;
        // the popup's size comes from the measure below instead.
        View root = LayoutInflater.from(context).inflate(R.layout.popup_station, null);
        ((TextView) root.findViewById(R.id.txt_pop_station_name)).setText(stationName);
        ((TextView) root.findViewById(R.id.txt_pop_line_name)).setText(lineName);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        // Color.parseColor throws IllegalArgumentException for text it cannot read, such as a
        // colour without '#', so the constructor fails before the popup exists.
        dot.setColor(Color.parseColor(lineColor));
        root.findViewById(R.id.view_pop_line_color).setBackground(dot);

        root.findViewById(R.id.txt_pop_start_station).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the listener always runs with the bubble already closed.
                dismiss();
                listener.sureStartStation();
            }
        });
        root.findViewById(R.id.txt_pop_end_station).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.sureEndStation();
            }
        });
        root.findViewById(R.id.txt_pop_station_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.stationDetail();
            }
        });

        setContentView(root);
        // Measured here so that getWidth() is known before showing: callers centre the popup with it.
        root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setWidth(root.getMeasuredWidth());
        setHeight(root.getMeasuredHeight());
        // Focus, outside touches and a non-null background together let a tap outside or the back
        // key close the popup; the transparent drawable keeps the layout's own look.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
