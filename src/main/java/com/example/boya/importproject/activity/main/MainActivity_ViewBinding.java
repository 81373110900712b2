/*
 * Connects eight views of MainActivity's layout to its fields: three notification_update views,
 * the ll_chengchema row and its text, and three TableView tabs. Each lookup goes through the given
 * root view; unbind sets all eight fields and the stored target to null.
 */
package com.example.boya.importproject.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TableView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Without an explicit root, views are searched in the activity window's decor view, so
        // binding must come after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each field is found by its id and checked against its declared type; a missing id throws
        // with the quoted field name in the message, and fields already assigned stay set.
        target.notificationUpdateImgLogo = Utils.findRequiredViewAsType(source, R.id.notification_update_img_logo, "field 'notificationUpdateImgLogo'", ImageView.class);
        target.notificationUpdateImgDelete = Utils.findRequiredViewAsType(source, R.id.notification_update_img_delete, "field 'notificationUpdateImgDelete'", ImageView.class);
        target.notificationUpdateTextHint = Utils.findRequiredViewAsType(source, R.id.notification_update_text_hint, "field 'notificationUpdateTextHint'", TextView.class);
        target.ll_chengchema = Utils.findRequiredViewAsType(source, R.id.ll_chengchema, "field 'll_chengchema'", LinearLayout.class);
        target.txt_chengchema = Utils.findRequiredViewAsType(source, R.id.txt_chengchema, "field 'txt_chengchema'", TextView.class);
        target.tableviewHome = Utils.findRequiredViewAsType(source, R.id.tableview_home, "field 'tableviewHome'", TableView.class);
        target.tableviewNfc = Utils.findRequiredViewAsType(source, R.id.tableview_nfc, "field 'tableviewNfc'", TableView.class);
        target.tableviewWo = Utils.findRequiredViewAsType(source, R.id.tableview_wo, "field 'tableviewWo'", TableView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A cleared binding cannot be unbound again, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notificationUpdateImgLogo = null;
        target.notificationUpdateImgDelete = null;
        target.notificationUpdateTextHint = null;
        target.ll_chengchema = null;
        target.txt_chengchema = null;
        target.tableviewHome = null;
        target.tableviewNfc = null;
        target.tableviewWo = null;
    }
}
