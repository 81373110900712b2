/*
 * Shows account transactions in an expandable list, with one header row per date and the
 * transactions under it. The caller passes in ready-made GroupBean objects through the constructor
 * or addData, and both only swap the list reference. The list view then asks getGroupCount and
 * getChildrenCount for sizes and getGroupView and getChildView for rows. Each child row turns one
 * TblAccountTxnDtl into an icon, a label, a signed amount in yuan and a status string, chosen by
 * its transaction type. A null group list, null group or null child list counts as empty, but a
 * position past the end of a list still throws from List.get.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravio.huateng.itp.app.feign.dto.model.TblAccountTxnDtl;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.my_info.bean.GroupBean;
import com.example.boya.importproject.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @Description 分组列表的适配器
 */

public class ExpandableAdapter extends BaseExpandableListAdapter {

    private List<TblAccountTxnDtl> tblAccountTxnDtls;
    /**
     * Shared by every accessor below. It may be null, and each accessor then treats it as zero
     * groups.
     */
    private List<GroupBean> groups;
    public Context context;

    /**
     * The given list is stored by reference, not copied. Changes the caller makes to it appear
     * after the next notifyDataSetChanged.
     */
    public ExpandableAdapter(Context context, List<GroupBean> datas) {
        this.groups = datas;
        this.context = context;
    }

    /**
     * 对数据进行处理
     */
    private List<GroupBean> getGroup(List<TblAccountTxnDtl> datas) {
        // Walks neighbouring pairs (i, i+1) and compares their transaction times, each cut down to
        // a day string by DateUtils.getYearMonthDayTime. When the day changes, the current
        // GroupBean is appended and a new one is dated from record i+1. Example with days A, A, B:
        // i=0 dates the first group from record 0, and i=1 sees A differ from B, so it appends
        // that group and starts one dated B.
        List<GroupBean> groups = new ArrayList<>();
        GroupBean groupBean = new GroupBean();
        List<TblAccountTxnDtl> childs = new ArrayList<>();
        int groupCount = datas.size();
        // The loop ends at groupCount - 2 because each step also reads element i + 1. Empty or
        // one-element input runs no steps and returns an empty list.
        for (int i = 0; i < groupCount - 1; i++) {
            // A record with a null time is skipped as the left side of a pair.
            if (datas.get(i).getTxnTime() != null) {
                // Only the first record sets the first group's date, because no earlier pair has
                // done it.
                if (i == 0) {
                    groupBean.setDate(datas.get(i).getTxnTime());
                    childs.add(datas.get(i));
                }
                String s1 = DateUtils.getYearMonthDayTime(datas.get(i).getTxnTime().toString());
                String s2 = DateUtils.getYearMonthDayTime(datas.get(i + 1).getTxnTime().toString());

                if (!s1.equals(s2)) {
                    groups.add(groupBean); //添加父数据
                    groupBean = new GroupBean(); //创建新父数据
                    childs = new ArrayList<>();
                    groupBean.setDate(datas.get(i + 1).getTxnTime());
                }
                childs.add(datas.get(i + 1));
            }
        }

        return groups;
    }

    /**
     * Replaces the list rather than adding to it: the old groups are dropped and the view rebuilds
     * from the new list.
     */
    public void addData(List<GroupBean> data) {
        this.groups = data;
        notifyDataSetChanged();
    }

    /**
     * Returns null when the group list, the group or its child list is null. A real group whose
     * child list is too short still throws from List.get.
     */
    @Override
    public TblAccountTxnDtl getChild(int groupPosition, int childPosition) {
        if (groups == null) {
            return null;
        }
        GroupBean group = groups.get(groupPosition);
        if (group == null) {
            return null;
        }
        List<TblAccountTxnDtl> list = group.getChilds();
        if (list == null) {
            return null;
        }
        return list.get(childPosition);
    }

    /**
     * The child's index inside its group is used as its id, so ids repeat across groups.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Inflates the row layout only when no recycled view is given, and stores its views in a
     * PatientViewHoler tag so recycled rows skip findViewById. When getChild returns null, the
     * row's views are left as they were.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View patientView;
        TblAccountTxnDtl data = this.getChild(groupPosition, childPosition);
        PatientViewHoler patientViewHoler;
        if (convertView == null) {
            //加载自定义view
            patientView = View.inflate(context, R.layout.item_list_workbench_patient_list, null);
            patientViewHoler = new PatientViewHoler();
            patientViewHoler.imageView = patientView.findViewById(R.id.image_type);
            patientViewHoler.tvType = patientView.findViewById(R.id.tv_type);
            patientViewHoler.tvPrice = patientView.findViewById(R.id.tv_price);
            patientViewHoler.tvTime = patientView.findViewById(R.id.tv_time);
            patientViewHoler.tvStatus = patientView.findViewById(R.id.tv_status);
            patientView.setTag(patientViewHoler);
        } else {
            patientViewHoler = (PatientViewHoler) convertView.getTag();
            patientView = convertView;
        }
        if (data != null) {
            int type = data.getTxnType();
            String txnType = "";
            String price = "";
            String status = "";
            // This is only the starting icon; every case of the switch below sets its own.
            int resource = R.mipmap.chongzhi;
            switch (type) {
                case 1:
                case 24:
                case 25:
                case 26:
                    txnType = "购票";
                    resource = R.mipmap.by_train;
                    // Amounts are stored in hundredths of a yuan: a discountAmount of 1250 becomes
                    // 12.50 and shows as "-12.50". Locale.ENGLISH keeps a dot as the decimal
                    // separator whatever the device locale is.
                    price = String.format(Locale.ENGLISH, "-%.2f", (float) data.getDiscountAmount() / 100.0);
                    // payStatus 1 shows the failure text, 2 shows nothing and 0 shows the
                    // in-progress text. Any other value leaves status empty.
                    if (data.getPayStatus() == 1) {
                        status = context.getString(R.string.txn_fail);/*扣款失败*/
                    } else if (data.getPayStatus() == 2) {
                        status = "";/*扣款成功*/
                    } else if (data.getPayStatus() == 0) {
                        status = context.getString(R.string.txn_deal_withing);
                    }

                    break;
                case 12:
                case 13:
                    // The label depends on the face-plus-QR flag being the string "1". Any other
                    // value, null included, gives the QR-only label.
                    txnType = "1".equals(data.getQrfaceMixFlag()) ? "脸+码乘车扣款" : "扫码乘车扣款";
                    resource = R.mipmap.by_train;
                    price = String.format(Locale.ENGLISH, "-%.2f", (float) data.getDiscountAmount() / 100.0);
                    // Here a pending payStatus 0 shows no status text, unlike ticket purchases.
                    // Only a failure is marked.
                    if (data.getPayStatus() == 1) {
                        status = context.getString(R.string.txn_fail);
                        break;
                    }
                    if (data.getPayStatus() == 2) {
                        status = "";
                        break;
                    }

                    if (data.getPayStatus() == 0) {
                        status = "";
                        break;
                    }
                    break;
                case 8:/*退票*/
                    resource = R.mipmap.refund;
                    txnType = "退票";
                    // Ticket refunds are credits, so the sign is "+". The status comes from
                    // refundStatus instead of payStatus: 0 in progress, 1 failed, 2 blank.
                    price = String.format(Locale.ENGLISH, "+%.2f", (float) data.getDiscountAmount() / 100.0);
                    if (data.getRefundStatus() == 0) {
                        status = context.getString(R.string.txn_refunding);/*退款中*/
                    } else if (data.getRefundStatus() == 1) {
                        status = context.getString(R.string.txn_fail);/*退款失败*/
                    } else if (data.getRefundStatus() == 2) {
                        status = "";/*退款成功*/
                    }

                    break;
                case 2:/*充值*/
                    txnType = "充值";
                    resource = R.mipmap.chongzhi;
                    price = String.format(Locale.ENGLISH, "+%.2f", (float) data.getDiscountAmount() / 100.0);
                    if (data.getPayStatus() == 1) {
                        status = context.getString(R.string.txn_fail); /*充值失败*/
                    } else if (data.getPayStatus() == 2) {
                        status = "";/*充值成功*/
                    } else if (data.getPayStatus() == 0) {
                        status = context.getString(R.string.txn_deal_withing);
                    }

                    break;
                case 6:
                case 18:
                case 21:
                    txnType = "超时超程补票";
                    resource = R.mipmap.ic_repair_ticket;
                    price = String.format(Locale.ENGLISH, "-%.2f", (float) data.getDiscountAmount() / 100.0);
                    // There is no branch for payStatus 0, so a pending supplement shows no status.
                    if (data.getPayStatus() == 1) {
                        status = context.getString(R.string.txn_fail);/*扣款失败*/
                    } else if (data.getPayStatus() == 2) {
                        status = "";/*扣款成功*/
                    }
                    break;
                case 20:
                    // Same flag rule as case 12/13, but the fallback label is face-only.
                    txnType = "1".equals(data.getQrfaceMixFlag()) ? "脸+码乘车扣款" : "人脸乘车扣款";
                    resource = R.mipmap.by_train;
                    price = String.format(Locale.ENGLISH, "-%.2f", (float) data.getDiscountAmount() / 100.0);
                    if (data.getPayStatus() == 1) {
                        status = context.getString(R.string.txn_fail);/*扣款失败*/
                    } else if (data.getPayStatus() == 2) {
                        status = "";/*扣款成功*/
                    }

                    break;
                case 23://个性化卡退款
                    txnType = "个性化卡退款";
                    resource = R.mipmap.wo_tuikuan;
                    price = String.format(Locale.ENGLISH, "+%.2f", (float) data.getDiscountAmount() / 100.0);
                    if (data.getPayStatus() == 1) {
                        status = context.getString(R.string.txn_fail);/*付款失败*/
                    } else if (data.getPayStatus() == 2) {
                        status = "";/*付款成功*/
                    }

                    break;
                case 22://个性化卡付款
                    txnType = "个性化卡付款";
                    resource = R.mipmap.personal_card_request;
                    price = String.format(Locale.ENGLISH, "-%.2f", (float) data.getDiscountAmount() / 100.0);
                    if (data.getPayStatus() == 1) {
                        status = context.getString(R.string.txn_fail);/*付款失败*/
                    } else if (data.getPayStatus() == 2) {
                        status = "";/*付款成功*/
                    }

                    break;
                case 19:/*退款*/
                    resource = R.mipmap.wo_tuikuan;
                    txnType = "退款";
                    // The amount here carries a "-" sign. The status follows refundStatus with the
                    // same mapping as case 8.
                    price = String.format(Locale.ENGLISH, "-%.2f", (float) data.getDiscountAmount() / 100.0);
                    if (data.getRefundStatus() == 0) {
                        status = context.getString(R.string.txn_refunding);/*退款中*/
                    } else if (data.getRefundStatus() == 1) {
                        status = context.getString(R.string.txn_fail);/*退款失败*/
                    } else if (data.getRefundStatus() == 2) {
                        status = "";/*退款成功*/
                    }
                    break;
                // Any type not listed above shows as a ticket purchase, and only payStatus 1
                // produces status text.
                default:
                    txnType = "购票";
                    resource = R.mipmap.by_train;
                    price = String.format(Locale.ENGLISH, "-%.2f", (float) data.getDiscountAmount() / 100.0);
                    if (data.getPayStatus() == 1) {
                        status = context.getString(R.string.txn_fail);
                    }
                    break;
            }
            ((PatientViewHoler) patientViewHoler).imageView.setBackgroundResource(resource);
            ((PatientViewHoler) patientViewHoler).tvType.setText(txnType);
            ((PatientViewHoler) patientViewHoler).tvPrice.setText(price);
            ((PatientViewHoler) patientViewHoler).tvTime.setText(data.getTxnTime() != null ? DateUtils.getDate(data.getTxnTime().toString()) : "");
            ((PatientViewHoler) patientViewHoler).tvStatus.setText(status);

        }
        return patientView;
    }

    /**
     * Uses the same null checks as getChild but returns 0, so a group with missing data just shows
     * no rows.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (groups == null) {
            return 0;
        }
        GroupBean group = groups.get(groupPosition);
        if (group == null) {
            return 0;
        }
        List<TblAccountTxnDtl> list = group.getChilds();
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Called by the list view with a position. It is separate from the private getGroup(List)
     * above, which takes raw records.
     */
    @Override
    public GroupBean getGroup(int groupPosition) {
        if (groups == null) {
            return null;
        }
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (groups == null) {
            return 0;
        }
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Header rows reuse convertView the same way, and their holder keeps only the date TextView.
     * The header text is the group date cut down to a day string, or empty when the date is null.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View groupView;
        GroupBean data = getGroup(groupPosition);
        GoupViewHoler goupViewHoler;
        if (convertView == null) {
            groupView = View.inflate(context, R.layout.item_header_workbench_patient_list, null);
            goupViewHoler = new GoupViewHoler();
            goupViewHoler.tvTitleTime = groupView.findViewById(R.id.tv_title_time);
            groupView.setTag(goupViewHoler);
        } else {
            goupViewHoler = (GoupViewHoler) convertView.getTag();
            groupView = convertView;
        }
        if (data != null) {
            ((GoupViewHoler) goupViewHoler).tvTitleTime.setText(data.getDate() == null ? "" : DateUtils.getYearMonthDayTime(data.getDate().toString()));
        }
        return groupView;
    }

    /**
     * Ids are plain positions that move when addData replaces the list, so they are reported as
     * unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Returning true lets child rows receive click events.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds a child row's views. It is filled once at inflation and stored as the view's tag.
     */
    static class PatientViewHoler {

        public ImageView imageView;
        public TextView tvName;
        public TextView tvStatus;
        public TextView tvTime;
        public TextView tvType;
        public TextView tvPrice;
    }

    static class GoupViewHoler {
        public TextView txt_workbench_patient_list_group_count;
        public TextView tvTitleTime;
    }
}
