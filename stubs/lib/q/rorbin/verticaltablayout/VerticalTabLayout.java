/*
 * Stand-in for VerticalTabLayout (q.rorbin:VerticalTabLayout), which no registry here serves: only the members the
 * app calls. A column of tabs, one per page of the ViewPager it is set up with, titled with the adapter's page
 * titles; a click on a tab turns to its page and turning a page selects its tab (marked with a coloured bar and
 * coloured text). The tabs follow the adapter when its data changes.
 */
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab colours, the 3 dp bar on the left edge and the 40 dp minimum tab height are fixed in this
 * stub, and the attributes passed to the constructor reach only ScrollView; in the library, the
 * indicator colour, width and gravity and the tab height and mode can be set from XML attributes.
 */
public class VerticalTabLayout extends ScrollView {
    private static final int COLOR_SELECTED = 0xFF3272B3;
    private static final int COLOR_OTHER = 0xFF666666;

    private final LinearLayout tabs;
    private final Paint barPaint = new Paint();
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int selected;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }

        @Override
        public void onInvalidated() {
            buildTabs();
        }
    };

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        barPaint.setColor(COLOR_SELECTED);
    }

    public void setupWithViewPager(ViewPager pager) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        viewPager = pager;
        adapter = pager == null ? null : pager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        if (pager != null) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
            pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
                @Override
                public void onAdapterChanged(@NonNull ViewPager viewPager, PagerAdapter oldAdapter,
                                             PagerAdapter newAdapter) {
                    if (oldAdapter != null) {
                        oldAdapter.unregisterDataSetObserver(observer);
                    }
                    adapter = newAdapter;
                    if (newAdapter != null) {
                        newAdapter.registerDataSetObserver(observer);
                    }
                    buildTabs();
                }
            });
        }
        buildTabs();
    }

    private void buildTabs() {
        tabs.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(12 * density);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setMinHeight(Math.round(40 * density));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position, true);
                    }
                    select(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_OTHER);
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            final View target = tab;
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(0, target.getTop() - (getHeight() - target.getHeight()) / 2);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(selected);
        if (tab == null) {
            return;
        }
        float width = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(0, tab.getTop(), width, tab.getBottom(), barPaint);
    }
}
