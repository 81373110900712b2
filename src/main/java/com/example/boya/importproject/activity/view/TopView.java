/*
 * Provides a title bar that inflates its own layout into this RelativeLayout and exposes a back
 * control, a title and an operate text or image. initValues runs from every constructor and binds
 * the child views and click handlers. Only the two-argument constructor then applies XML
 * attributes, while the three-argument one keeps the layout's defaults. The back control calls a
 * BackClickListener if one is set, otherwise it hides the soft keyboard and finishes the host
 * Activity. The operate text and image share one OperateClickListener, and the setters change
 * visibility, text, colour and image after construction.
 */
package com.example.boya.importproject.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.boya.importproject.R;

public class TopView extends RelativeLayout {

    private Context mContext;
    private ImageView imageViewOperate;
    private boolean isOperateText = false;
    private boolean isOperateImage = false;
    private OperateClickListener onOperateClickListener;
    private BackClickListener onBackClickListener;
    private RelativeLayout rl;
    private boolean isShowBack = true;
    private RelativeLayout back;
    private TextView title;
    private TextView textViewOperate;
    private TextView back_desc;

    public TopView(Context context) {
        super(context);
        initValues(context);

    }

    public TopView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initValues(context);

        // attribute indices within R.styleable.TopView
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopView);
        // When the attributes are absent, the back control is shown and the operate text and image
        // are hidden.
        isShowBack = typedArray.getBoolean(3, true);

        back.setVisibility(isShowBack ? VISIBLE : GONE);

        title.setText(typedArray.getString(7));

        isOperateText = typedArray.getBoolean(2, false);
        textViewOperate.setVisibility(isOperateText ? VISIBLE : GONE);
        // The operate text is read only when the operate-text flag is true.
        if (isOperateText) {
            textViewOperate.setText(typedArray.getString(6));
        }
        isOperateImage = typedArray.getBoolean(1, false);
        imageViewOperate.setVisibility(isOperateImage ?VISIBLE :GONE);
        // The image resource is set even when the image is hidden, falling back to
        // R.mipmap.ic_launcher.
        imageViewOperate.setImageResource(typedArray.getResourceId(5, R.mipmap.ic_launcher));
        // recycle must come after every read from typedArray.
        typedArray.recycle();
    }

    /**
     * attrs is not read here, so the layout file's own visibility and text stay in effect.
     */
    public TopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initValues(context);
    }

    private void initValues(final Context context) {
        mContext = context;
        // Inflates item_top_view with this as its root, so the findViewById calls below search the
        // inflated children.
        View.inflate(context, R.layout.item_top_view, this);
        rl = findViewById(R.id.rl);
        back_desc = findViewById(R.id.txt_back_desc);
        back = findViewById(R.id.img_topview_back);
        title = findViewById(R.id.txt_top_title);
        textViewOperate = findViewById(R.id.txt_top_operate);
        imageViewOperate = findViewById(R.id.iv_top_operator);

        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener replaces the default behaviour entirely, and the Activity is not
                // finished.
                if (onBackClickListener != null) {
                    onBackClickListener.backClick();
                } else {
                    // peekDecorView returns null when no decor view exists yet, and non-Activity
                    // contexts skip hiding the keyboard.
                    View view = context instanceof Activity ? ((Activity) context).getWindow().peekDecorView() : null;
                    if (view != null) {
                        InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // Finishes only when the view's context is an Activity; otherwise the click
                    // does nothing more.
                    if (mContext instanceof Activity) {
                        Activity activity = (Activity) mContext;
                        activity.finish();
                    }
                }
            }
        });

        textViewOperate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOperateClickListener != null) {
                    onOperateClickListener.operateClick();
                }
            }
        });

        // This shares onOperateClickListener with the operate text, so the callback cannot tell
        // which one was tapped.
        imageViewOperate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOperateClickListener != null) {
                    onOperateClickListener.operateClick();
                }
            }
        });


    }


    public void setBgColor(int color) {
        rl.setBackgroundColor(color);
    }

    public void setImage(int resId) {
        imageViewOperate.setImageResource(resId);
    }

    /**
     * Passing null restores the default keyboard-hide and finish behaviour.
     */
    public void setOnBackClickListener(BackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public void setOperateClickListener(OperateClickListener operateClickListener) {
        this.onOperateClickListener = operateClickListener;
    }

    public void setOperateImage(boolean show) {
        imageViewOperate.setVisibility(show ? VISIBLE : GONE);

    }

    public void setOperateTextColor(int color) {
        textViewOperate.setTextColor(color);
    }

    /**
     * Null or empty text is ignored and leaves the text and its visibility unchanged; other text
     * also makes the operate text visible.
     */
    public void setOpertateText(String text) {
        if (!TextUtils.isEmpty(text)) {
            textViewOperate.setVisibility(VISIBLE);
            textViewOperate.setText(text);
        }

    }

    /**
     * Unlike the XML attribute path, this also toggles back_desc.
     */
    public void setShowBack(boolean showBack) {
        this.isShowBack = showBack;
        back.setVisibility(showBack ? VISIBLE : GONE);
        back_desc.setVisibility(showBack ? VISIBLE : GONE);
    }

    public void setShowOperateText(boolean showOperateText) {
        this.isOperateText = showOperateText;
        textViewOperate.setVisibility(showOperateText ? VISIBLE : GONE);
    }

    /**
     * Null or empty titles are ignored, so this cannot clear the title.
     */
    public void setTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            title.setText(text);
        }
    }


    public interface OperateClickListener {
        void operateClick();
    }

    public interface BackClickListener {
        void backClick();
    }

    /**
     * Makes the same visibility change as setShowOperateText but leaves isOperateText unchanged.
     */
    public void showOperate(boolean show) {
        textViewOperate.setVisibility(show ? VISIBLE : GONE);
    }


}
