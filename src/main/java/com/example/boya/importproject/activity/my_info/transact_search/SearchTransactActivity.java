/*
 * Collects search criteria for transaction records and opens TransactActivityTo with them. The
 * account id comes from the logged-in user. The date range comes either from two date pickers or
 * from 7-day and 30-day shortcut toggles, and a radio group picks charge or consume. The range
 * lives in startDare and endDate, which the click handler and the picker callbacks share. The
 * shortcuts and the search button each pass startDare, endDate and type as extras. Picking a date
 * by hand clears both shortcut toggles, and choosing a shortcut resets both date labels to their
 * prompt text.
 */
package com.example.boya.importproject.activity.my_info.transact_search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.example.boya.importproject.activity.view.DatePickDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.SharedPreferencesUtils;
import com.example.boya.importproject.util.TextSizeUtils;
import com.example.boya.importproject.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SearchTransactActivity extends BaseActivity {

    @BindView(R.id.txt_remark)
    TextView txt_remark;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.radio_charge)
    RadioButton radioCharge;
    @BindView(R.id.radio_consume)
    RadioButton radioConsume;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_account_title)
    TextView tvAccountTitle;
    @BindView(R.id.tv_start_date_title)
    TextView tvStartDateTitle;
    @BindView(R.id.ll_start_date)
    LinearLayout llStartDate;
    @BindView(R.id.tv_end_date_title)
    TextView tvEndDateTitle;
    @BindView(R.id.ll_end_date)
    LinearLayout llEndDate;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.txt_seven_days)
    TextView txtSevenDays;
    @BindView(R.id.txt_thirty_days)
    TextView txtThirtyDays;
    /**
     * True while the 7-day shortcut is highlighted. A second tap clears it, and choosing 30 days
     * or picking a date by hand resets it.
     */
    private boolean isSelect7;
    /**
     * The same rule as isSelect7, for the 30-day shortcut.
     */
    private boolean isSelect30;
    /**
     * The range start in dash-separated year-month-day form. It is null until first set, and a
     * toggled-off shortcut sets it to empty; both count as no start for the picker checks.
     */
    private String startDare;
    /**
     * The range end, in the same form and with the same empty and null cases as startDare.
     */
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_transact);
        // Binding has to come before init(), which reads the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sizes are reapplied on every resume, so they follow whatever TextSizeUtils returns at
        // that moment.
        initTextSize();
    }

    private void init() {
        // Charge is checked by default, so a search sends type 2 unless consume is chosen.
        radioCharge.setChecked(true);
        Drawable drawableW = this.getResources().getDrawable(R.drawable.radio_selector);
        Drawable drawableM = this.getResources().getDrawable(R.drawable.radio_selector);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawableW.setBounds(0, 0, 50, 50);
        drawableM.setBounds(0, 0, 50, 50);
        // Only the left drawable position is set; the other three positions are null.
        radioCharge.setCompoundDrawables(drawableW, null, null, null);
        radioConsume.setCompoundDrawables(drawableM, null, null, null);
        // The account line stays empty when no user is logged in.
        if (MetroApplication.instants.getLoginUser() != null) {
            tvAccount.setText(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        }
        new Date();

        // The remark shown under the form is whatever string is stored under the txnDtlRemark key.
        String txnDtlRemark = SharedPreferencesUtils.getinstance(this).getStringValue("txnDtlRemark");
        txt_remark.setText(txnDtlRemark);

    }

    private void initTextSize() {
        // Titles and the button use the normal size and the two date values use the fourteen size,
        // all in dip units.
        tvAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        tvAccountTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        tvStartDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getFourteenSize(this));
        tvStartDateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        tvEndDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getFourteenSize(this));
        tvEndDateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
        btSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeUtils.getNormalSize(this));
    }

    /**
     * One handler serves all five clickable views and dispatches on the view id.
     */
    @OnClick({R.id.tv_start_date, R.id.tv_end_date, R.id.bt_search,R.id.txt_seven_days,R.id.txt_thirty_days})
    public void onViewClicked(View view) {
        String type;
        switch (view.getId()) {


            case R.id.txt_seven_days:   //直接获取到起始时间

                // A second tap on an active 7-day shortcut only clears the range and the
                // highlight; it starts no search.
                if (isSelect7) {

                    isSelect7 = false;
                    txtSevenDays.setTextColor(getResources().getColor(R.color.main_theme));
                    txtSevenDays.setBackgroundResource(R.drawable.bg_stroke_main_them);
                    startDare = "";
                    endDate = "";
                } else {
                    isSelect7 = true;
                    txtSevenDays.setTextColor(getResources().getColor(R.color.white));
                    txtSevenDays.setBackgroundResource(R.drawable.bg_buy_ticket_success);
                    // Selecting 7 days turns 30 days off, so at most one shortcut is highlighted
                    // at a time.
                    isSelect30 = false;
                    txtThirtyDays.setTextColor(getResources().getColor(R.color.main_theme));
                    txtThirtyDays.setBackgroundResource(R.drawable.bg_stroke_main_them);

                    // The date labels go back to their prompts because the range now comes from
                    // the shortcut, not from the pickers.
                    tvStartDate.setText(getString(R.string.select_start_date));
                    tvEndDate.setText(getString(R.string.select_end_date));
                    // n=6 and n=0 give six days ago through today, which is seven days counting
                    // today.
                    String startDate = getBeforDate(6);
                    String endDateTmp = getBeforDate(0);

                    startDare = startDate;
                    endDate = endDateTmp;
                    Intent intentS = new Intent(this, TransactActivityTo.class);
                    intentS.putExtra("startDare", startDare);
                    intentS.putExtra("endDate", endDate);
                    type = "1";
                    // Consume maps to 1; any other state of the group, including the default
                    // charge, maps to 2.
                    if (radioGroup.getCheckedRadioButtonId() == R.id.radio_consume) {
                        type = "1";
                    } else {
                        type = "2";
                    }
                    intentS.putExtra("type", type);
                    // A shortcut starts the search right away, without the search button.
                    startActivity(intentS);
                }
                break;
            case R.id.txt_thirty_days:
                if (isSelect30) {

                    isSelect30 = false;
                    txtThirtyDays.setTextColor(getResources().getColor(R.color.main_theme));
                    txtThirtyDays.setBackgroundResource(R.drawable.bg_stroke_main_them);
                    startDare = "";
                    endDate = "";
                } else {
                    isSelect30 = true;
                    txtThirtyDays.setTextColor(getResources().getColor(R.color.white));
                    txtThirtyDays.setBackgroundResource(R.drawable.bg_buy_ticket_success);
                    isSelect7 = false;
                    txtSevenDays.setTextColor(getResources().getColor(R.color.main_theme));
                    txtSevenDays.setBackgroundResource(R.drawable.bg_stroke_main_them);

                    tvStartDate.setText(getString(R.string.select_start_date));
                    tvEndDate.setText(getString(R.string.select_end_date));
                    String endDateTmp = getBeforDate(0);
                    // 29 days back through today gives 30 days counting today.
                    String startDate = getBeforDate(29);


                    startDare = startDate;
                    endDate = endDateTmp;

                    Intent intentS = new Intent(this, TransactActivityTo.class);
                    intentS.putExtra("startDare", startDare);
                    intentS.putExtra("endDate", endDate);
                    type = "1";
                    if (radioGroup.getCheckedRadioButtonId() == R.id.radio_consume) {
                        type = "1";
                    } else {
                        type = "2";
                    }
                    intentS.putExtra("type", type);
                    startActivity(intentS);
                }
                break;
            case R.id.tv_start_date:
                // The listener runs once the user confirms a date and checks it against the
                // current endDate before storing it.
                DatePickDialog startDialog = new DatePickDialog(this, new DatePickDialog.IDateDailogListener() {
                    @Override
                    public void setDate(int year, int month, int day) {
                        // The check runs only when an end date exists; with no end date, any start
                        // is accepted.
                        if (!TextUtils.isEmpty(endDate)) {
                            String selectDate = DateUtils.getYearMonthDayToServer(year, month, day);
                            // compareDate(start, end) is true only when the start is strictly
                            // later. For example, a start of day 12 against an end of day 10 in
                            // the same month is rejected, and equal dates pass.
                            if (compareDate(selectDate, endDate)) {
                                ToastUtils.show(SearchTransactActivity.this, "起始日期不能大于终止日期");
                                return;
                            }
                        }
                        // The server-format string is stored for the query, while the label shows
                        // the display form from getYearMonthDayString.
                        startDare = DateUtils.getYearMonthDayToServer(year, month, day);
                        String s1 = DateUtils.getYearMonthDayString(year, month, day);
                        tvStartDate.setText(s1);
                        // A manual date replaces any shortcut range, so both toggles return to
                        // unselected styling. An endDate set earlier by a shortcut stays in place.
                        isSelect7 = false;
                        isSelect30 = false;
                        txtThirtyDays.setTextColor(getResources().getColor(R.color.main_theme));
                        txtThirtyDays.setBackgroundResource(R.drawable.bg_stroke_main_them);
                        isSelect7 = false;
                        txtSevenDays.setTextColor(getResources().getColor(R.color.main_theme));
                        txtSevenDays.setBackgroundResource(R.drawable.bg_stroke_main_them);
                    }
                });
                startDialog.showDialog();
                break;
            case R.id.tv_end_date:
                DatePickDialog endDialog = new DatePickDialog(this, new DatePickDialog.IDateDailogListener() {
                    @Override
                    public void setDate(int year, int month, int day) {
                        if (!TextUtils.isEmpty(startDare)) {
                            String selectDate = DateUtils.getYearMonthDayToServer(year, month, day);
                            // The arguments are in the opposite order from the start picker, so
                            // the end is rejected when the stored start is later than it.
                            if (compareDate(startDare, selectDate)) {
                                ToastUtils.show(SearchTransactActivity.this, "起始日期不能大于终止日期");
                                return;
                            }
                        }
                        endDate = DateUtils.getYearMonthDayToServer(year, month, day);
                        String s1 = DateUtils.getYearMonthDayString(year, month, day);
                        tvEndDate.setText(s1);
                        isSelect7 = false;
                        isSelect30 = false;
                        txtThirtyDays.setTextColor(getResources().getColor(R.color.main_theme));
                        txtThirtyDays.setBackgroundResource(R.drawable.bg_stroke_main_them);
                        isSelect7 = false;
                        txtSevenDays.setTextColor(getResources().getColor(R.color.main_theme));
                        txtSevenDays.setBackgroundResource(R.drawable.bg_stroke_main_them);
                    }
                });
                endDialog.showDialog();
                break;


            case R.id.bt_search:
                // Search passes whatever range is stored, which can be empty or null when no date
                // was chosen.
                Intent intent = new Intent(this, TransactActivityTo.class);
                intent.putExtra("startDare", startDare);
                intent.putExtra("endDate", endDate);
                type = "1";
                if (radioGroup.getCheckedRadioButtonId() == R.id.radio_consume) {
                    type = "1";
                } else {
                    type = "2";
                }
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }
    }

    //比较两个"yyyy-MM-dd"格式的日期，前者晚于后者时返回true，否则返回false。
    private boolean compareDate(String s1, String s2) {

        // Compares year, then month, then day as integers, so leading zeros do not matter. A
        // non-numeric part throws NumberFormatException, and fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        boolean b = false;
        String[] dateA = s1.split("-");
        String[] dateB = s2.split("-");
        if (Integer.parseInt(dateA[0]) > Integer.parseInt(dateB[0])) {
            b = true;
        } else if (Integer.parseInt(dateA[0]) == Integer.parseInt(dateB[0])) {
            if (Integer.parseInt(dateA[1]) > Integer.parseInt(dateB[1])) {
                b = true;
            } else if (Integer.parseInt(dateA[1]) == Integer.parseInt(dateB[1])) {
                if (Integer.parseInt(dateA[2]) > Integer.parseInt(dateB[2])) {
                    b = true;
                }
            }
        }
        return b;
    }

    /**
     * Returns the date n days before today as yyyy-MM-dd; n=0 gives today, and Calendar.add rolls
     * back across month and year boundaries.
     */
    public String getBeforDate(int n) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DATE, -n);
        String seven = sdf.format(cal.getTime());
        System.out.println("过去七天：" + seven);
        return seven;
    }
}
