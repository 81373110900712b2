/*
 * A RelativeLayout row that inflates item_personal_icon_view into itself and shows a title, an
 * operator text and an icon. Only the (Context, AttributeSet) constructor reads the
 * PersonalIconView attributes. The other two constructors only inflate, leaving the texts and icon
 * as the layout defines them.
 */
package com.example.boya.importproject.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.boya.importproject.R;
import com.example.boya.importproject.util.TextSizeUtils;

/**
 * @desc：通用条目布局   指示文
 */

public class PersonalIconView extends RelativeLayout {
    private TextView title;
    private TextView txt_personalicon_operator;
    private ImageView iv_personalicon_icon;

    public PersonalIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initValues(context);
        // The attributes are read after initValues, because the target views exist only once the
        // layout has been inflated.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonalIconView);
        setTitle(typedArray.getString(R.styleable.PersonalIconView_personalicon_title));
        txt_personalicon_operator.setText(typedArray.getString(R.styleable.PersonalIconView_personalicon_operator));
        // Without a personalicon_icon attribute, the launcher icon is used.
        iv_personalicon_icon.setImageResource(typedArray.getResourceId(R.styleable.PersonalIconView_personalicon_icon,R.mipmap.ic_launcher));
        typedArray.recycle();

    }


    public PersonalIconView(Context context) {
        super(context);
        initValues(context);
    }

    public PersonalIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initValues(context);
    }


    private void initValues(Context context) {
        // Inflating with this view as root attaches the layout's views directly under it, which is
        // why the findViewById calls below find them.
        View.inflate(context, R.layout.item_personal_icon_view, this);

        title = findViewById(R.id.txt_personalicon_title);
        txt_personalicon_operator = findViewById(R.id.txt_personalicon_operator);
        iv_personalicon_icon = findViewById(R.id.iv_personalicon_icon);
    }

    private void setTextSize(TextView textView, Context context) {
        // Sets the size in dip units, using the value from TextSizeUtils.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(context));
    }

    public String getOperText() {
        return txt_personalicon_operator.getText().toString();
    }

    /**
     * The text is set even when the view is hidden, so getOperText still returns it.
     */
    public void setShowOperator(boolean isShow, String text) {
        txt_personalicon_operator.setVisibility(isShow ? VISIBLE : GONE);
        txt_personalicon_operator.setText(text);
    }

    /**
     * Applies the shared normal size to the title and the operator text, and leaves the icon
     * unchanged.
     */
    public void setTextSize(Context context) {
        setTextSize(title, context);
        setTextSize(txt_personalicon_operator, context);
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }
}
