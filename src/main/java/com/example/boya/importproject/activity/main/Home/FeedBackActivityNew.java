/*
 * Asks the server for the list of feedback categories and builds one tab per category. Each tab is
 * backed by a FeedBackFragment made from the category key and its subcategories. The tab strip and
 * the ViewPager are linked once in initValues, and the adapter is attached only after the response
 * arrives. Until then the pager has no pages. A response with a non-zero error code leaves the
 * screen empty without a message.
 */
package com.example.boya.importproject.activity.main.Home;

import com.alibaba.fastjson.JSONObject;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.app.feign.dto.queryresult.FeedBackListResult;
import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.view.TopView;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.CommonUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.ToastUtils;
import com.google.gson.Gson;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivityNew extends BaseActivity {
    @BindView(R.id.topview)
    TopView topview;
    @BindView(R.id.tab_indicator)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.view_pager_record)
    ViewPager viewPager;

    /**
     * These two lists are filled in step by key in initTabs, so index i of each belongs to the
     * same category.
     */
    private List<Fragment> fragmentList; //ViewPager的数据源
    private List<String> titleList; //tabs的数据源，可从服务器获取
    private IndicatorViewPager indicatorViewPager;
    /**
     * The map is created here and filled nowhere in this class.
     */
    private Map<String,Fragment> map=new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedbacknew);
        ButterKnife.bind(this);
        initValues();
        initListener();
        initData();
    }

    private void initListener() {

    }

    private void initData() {
        getData();
    }

    /**
     * Posts an empty BaseQuery. The reply is parsed with Gson from its JSON text and not with
     * fastjson.
     */
    private void getData(){
        BaseQuery baseQuery=new BaseQuery();
       OkHttpUtils<BaseQuery> okHttpUtils=new OkHttpUtils<>(this);
        okHttpUtils.postJson(baseQuery, Constant.url_querry_feedback, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String s) {
                ToastUtils.show(FeedBackActivityNew.this,getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject httpResponse) {
                Gson gson=new Gson();
                FeedBackListResult listResult=gson.fromJson(httpResponse.toJSONString(),FeedBackListResult.class);
                // A null parse result shows the network error toast. A non-null result with a
                // non-zero error code shows nothing.
                if(listResult!=null){
                    if(listResult.getErrorCode()==0){
                        initTabs(listResult.getClassResult());
                    }
                }else{
                    ToastUtils.show(FeedBackActivityNew.this,getString(R.string.error_connect_net));
                }
            }
        });
    }





    /**
     * Appends one title and one fragment per category, in server order. The adapter is given these
     * same list instances.
     */
    private void initTabs(List<FeedBackListResult.ClassResultBean> data) {
        FeedBackFragment telcastFragment;
        for (FeedBackListResult.ClassResultBean classResultBean : data) {
            titleList.add(classResultBean.getKey());
            telcastFragment = FeedBackFragment.newInstance(classResultBean.getKey(),classResultBean.getSonclass());
            fragmentList.add(telcastFragment);
        }
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager(), fragmentList, titleList);
        indicatorViewPager.setAdapter(myAdapter);
    }

    private void initValues() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();

        // Tab text changes between the two colors as pages move, and the slide bar uses the first
        // color with a size of 4.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF3272B3, 0xFF000000));
        scrollIndicatorView.setScrollBar(new ColorBar(this, 0xFF3272B3, 4));


        //设置预加载
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);//关联

    }

    /**
     * Adapter for the tab strip and the pages. getCount follows titleList, while pages are read
     * from the activity's fragmentList, which is the same list passed in from initTabs.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titleList;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public MyAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
            this(fragmentManager);
            this.fragments = fragments;
            this.titleList = titles;
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_UNCHANGED tells the ViewPager to keep existing pages when the data set
            // changes, instead of recreating them.
            return PagerAdapter.POSITION_UNCHANGED;
        }


        @Override
        public int getCount() {
            if (titleList == null) return 0;
            return titleList.size();
        }

        /**
         * Recycles convertView when one is given. The root of R.layout.tab_top must be a TextView
         * because of the cast. Width is the text width plus 14dp converted to pixels.
         */
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titleList.get(position));
            textView.setWidth(getTextWidth(textView)+ CommonUtils.dp2px(getApplicationContext(),14));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragmentList.get(position);
        }
        /**
         * 测量TextView中文字的像素宽度
         */
        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int width = bounds.left + bounds.width();
            return width;
        }

    }
}
