/*
 * A list row with a title, an operator text on the right and an arrow image, all inflated into
 * this RelativeLayout. Every constructor inflates the layout and looks up the three children. Only
 * the two-argument XML constructor also applies the PersonalNoIconView attributes. The setters and
 * getOperator read or change those children directly, and setTextSize applies the sizes from
 * TextSizeUtils in dip.
 */
package com.example.boya.importproject.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.boya.importproject.R;
import com.example.boya.importproject.util.TextSizeUtils;

/**
 * 个人中心没有icon列表
 */
public class PersonalNoIconView extends RelativeLayout {

    private TextView title, operator;
    private ImageView iv_personalicon_arr;

    public PersonalNoIconView(Context context) {
        super(context);
        initValues(context);
    }

    public PersonalNoIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initValues(context);

        // Attributes are read by styleable index: 2 is the title, 1 the operator text, and 0
        // whether the arrow shows (true when the attribute is absent).
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.PersonalNoIconView);

        title.setText(typedArray.getString(2));   //获取标题
        operator.setText(typedArray.getString(1)); //获取提示
        iv_personalicon_arr.setVisibility(typedArray.getBoolean(0, true) ? VISIBLE : GONE); //是否展示箭头
        typedArray.recycle();

    }

    /**
     * This constructor reads no attributes, so the title, operator and arrow keep the layout's
     * defaults.
     */
    public PersonalNoIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initValues(context);
    }

    /**
     * 初始化各个布局
     *
     * @param context
     */
    private void initValues(Context context) {

        // Inflating with this as the root attaches the row's children here, so the findViewById
        // calls below search this view.
        inflate(context, R.layout.item_personal_no_icon_view, this);

        title = findViewById(R.id.txt_personalicon_title);
        operator = findViewById(R.id.txt_personalicon_operator);
        iv_personalicon_arr = findViewById(R.id.iv_personalicon_arr);

    }

    public String getOperator(){
        return operator.getText().toString();
    }

    public void setIv_personalicon_arr(int res){
        iv_personalicon_arr.setImageResource(res);
    }

    public void setOperator(String str){
        operator.setText(str);
    }

    public void setTitle(String title){
        this.title.setText(title);
    }

    public void setTextSize(Context context){
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(context));
        operator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getSixteenSize(context));
    }
}
