/*
 * Shows a popup with the update-notification layout below an anchor view and tracks whether it is
 * visible. showTopPopupWindow creates the popup and sets the flag. dimiss and the popup's own
 * dismiss listener clear the flag, so isTopPopupWindowShow also turns false after an outside-touch
 * dismissal.
 */
package com.example.boya.importproject.activity.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.example.boya.importproject.R;

public class MyPopupWindow {

    private Context context;
    private PopupWindow moodAndMattersPopupWindow;
    private PopupWindow topPopupWindow;
    /**
     * Set only by showTopPopupWindow and cleared by dimiss. The dismiss listener also clears it
     * when the popup is closed.
     */
    private boolean isToppopShow;
    public MyPopupWindow(Context context){
        this.context=context;
    }

    public void dimiss(){
        if(topPopupWindow!=null){
            topPopupWindow.dismiss();
        }
        isToppopShow=false;
    }

    public boolean isTopPopupWindowShow(){
        return isToppopShow;
    }


    /**
     * Each call creates and stores a new popup in topPopupWindow, and dimiss reaches only the
     * latest one.
     */
    public void showTopPopupWindow(View view) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_notification_update, null);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The popup is the full screen width and a third of the height, for example 2340 / 3 = 780
        // px.
        int heigh1 = dm.heightPixels/3;
         topPopupWindow = new PopupWindow(root, dm.widthPixels, heigh1);
        // A background drawable is set together with setOutsideTouchable, so that a touch outside
        // closes the popup.
        topPopupWindow.setBackgroundDrawable(new ColorDrawable());
        topPopupWindow.setTouchable(true);
        topPopupWindow.setOutsideTouchable(true);
        topPopupWindow.showAsDropDown(view);

        isToppopShow=true;

        topPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isToppopShow=false;
            }
        });
    }



}
