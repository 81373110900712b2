/*
 * A payment-method row with an icon, a title and two indicator views, only one of which is
 * visible. The XML constructor applies the title and icon attributes. setSelectPay stores the
 * selected state in isSelct and switches which indicator shows, and getIsSelect returns that
 * stored flag.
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
 * 支付方式view
 */
public class PersonalPayView extends RelativeLayout {
    /**
     * Starts false and changes only through setSelectPay. Until that is first called, the
     * indicators keep the visibility set in the layout.
     */
    private boolean isSelct;

    private TextView title;
    private ImageView img_pay;
    private View img_pay_button, img_pay_button_select;

    public PersonalPayView(Context context) {
        super(context);
        initValues(context);
    }

    public PersonalPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initValues(context);
        // Index 1 gives the title and index 0 the icon resource, which falls back to
        // R.mipmap.ic_launcher when the attribute is missing.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonalPayView);

        title.setText(typedArray.getString(1));   //获取标题
        img_pay.setImageResource(typedArray.getResourceId(0,R.mipmap.ic_launcher)); //设置图标
        typedArray.recycle();
    }

    public PersonalPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initValues(context);
    }

    /**
     * 初始化各个布局
     *
     * @param context
     */
    private void initValues(Context context) {
        inflate(context, R.layout.item_personalpay_view, this);
        title = findViewById(R.id.txt_pay_title);
        img_pay = findViewById(R.id.img_pay);
        img_pay_button = findViewById(R.id.img_pay_button);
        img_pay_button_select = findViewById(R.id.img_pay_button_select);
    }

    public boolean getIsSelect(){
        return isSelct;
    }

    public void setSelectPay(boolean selct) {
        isSelct = selct;
        // After this call exactly one indicator is visible: img_pay_button_select when selected,
        // img_pay_button otherwise.
        img_pay_button_select.setVisibility(isSelct?VISIBLE:GONE);
        img_pay_button.setVisibility(isSelct?GONE:VISIBLE);
    }

    public void setTextSize(Context context){
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(context));
    }

}
