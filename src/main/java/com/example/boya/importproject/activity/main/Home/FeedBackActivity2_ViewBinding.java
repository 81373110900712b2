/*
 * Fills FeedBackActivity2's view fields by looking up each id in a root view and checking its
 * type, and clears them again on unbind. The fields are assigned directly on the activity, so they
 * cannot be private there.
 */
package com.example.boya.importproject.activity.main.Home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.TopView;

public class FeedBackActivity2_ViewBinding implements Unbinder {

    private FeedBackActivity2 target;

    @UiThread
    public FeedBackActivity2_ViewBinding(FeedBackActivity2 target) {
        // When no root view is given, the activity window's decor view is used, so any view in the
        // content layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity2_ViewBinding(FeedBackActivity2 target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has a different type.
        target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", TopView.class);
        target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'txtClass'", TextView.class);
        target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
        target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
        target.gvPhotos = Utils.findRequiredViewAsType(source, R.id.gv_photos, "field 'gvPhotos'", GridView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.btnSubmitFeedback = Utils.findRequiredViewAsType(source, R.id.btn_submit_feedback, "field 'btnSubmitFeedback'", Button.class);
        target.checkBoxAgree = Utils.findRequiredViewAsType(source, R.id.checkBoxAgree, "field 'checkBoxAgree'", CheckBox.class);
        target.ll_reply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'll_reply'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity2 target = this.target;
        // target is nulled first, so a second unbind call hits this check and throws instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topview = null;
        target.txtClass = null;
        target.etFeedbackContent = null;
        target.txtNum = null;
        target.gvPhotos = null;
        target.etName = null;
        target.etPhone = null;
        target.btnSubmitFeedback = null;
        target.checkBoxAgree = null;
        target.ll_reply = null;
    }
}
