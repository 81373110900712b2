/*
 * Looks up R.id.listview_home_news under a root view and stores it in the activity's ListView
 * field; unbind clears that field and the stored target.
 */
package com.example.boya.importproject.activity.main.Home;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;

public class EmgerListActivity_ViewBinding implements Unbinder {
    private EmgerListActivity target;

    @UiThread
    public EmgerListActivity_ViewBinding(EmgerListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmgerListActivity_ViewBinding(EmgerListActivity target, View source) {
        this.target = target;

        // The lookup throws if no view with that id exists under source, with the quoted field
        // name in the message.
        target.listview_home_news = Utils.findRequiredViewAsType(source, R.id.listview_home_news, "field 'listview_home_news'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmgerListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview_home_news = null;
    }
}
