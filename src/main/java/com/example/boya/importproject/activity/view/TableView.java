/*
 * Shows a tab item made of an icon, a label and a red dot. select and cancel switch between two
 * image resources and the checked or unchecked text color. Only the two-argument constructor, used
 * when inflating from XML, reads the tableNormalImg, tableSelectImg and tableName attributes from
 * the res-auto namespace. The other constructors leave both image ids at 0 and set no text.
 */
package com.example.boya.importproject.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.boya.importproject.R;

public class TableView extends RelativeLayout {

    private ImageView tableImg;
    private TextView tableTxt;
    private int imgIdNnormal;
    private int imgIdSelect;
    private Context mContext;
    private View view_red;
    private boolean show;


    public TableView(Context context) {
        super(context);
        initValues(context);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initValues(context);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initValues(context);

        // A missing image attribute falls back to the launcher icon. The normal image is shown at
        // first.
        imgIdNnormal = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "tableNormalImg", R.mipmap.ic_launcher);
        imgIdSelect = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "tableSelectImg", R.mipmap.ic_launcher);
        String txt = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "tableName");
        tableTxt.setText(txt);
        tableImg.setImageResource(imgIdNnormal);
    }

    private void initValues(Context context) {
        this.mContext = context;
        // Inflating with this as root attaches the layout inside this view, so the findViewById
        // calls below find its children.
        View.inflate(context, R.layout.view_common_tableview, this);
        tableImg = findViewById(R.id.tableview_img);
        tableTxt = findViewById(R.id.tableview_text);
        view_red = findViewById(R.id.view_red);
    }

    public void select() {
        tableImg.setImageResource(imgIdSelect);
        tableTxt.setTextColor(mContext.getResources().getColor(R.color.tab_checked));
    }

    public void cancel() {
        tableImg.setImageResource(imgIdNnormal);
        tableTxt.setTextColor(mContext.getResources().getColor(R.color.tab_unchecked));
    }

    public void setTab(String str) {
        tableTxt.setText(str);
    }

    public void showRedPoint(boolean show) {
        this.show = show;
        // INVISIBLE keeps the dot's space, so the layout does not shift. The flag is cached for
        // getRedPoint.
        view_red.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean getRedPoint() {
        return show;
    }
}
