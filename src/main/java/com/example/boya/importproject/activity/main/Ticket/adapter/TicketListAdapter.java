/*
 * Shows the user's tickets in a list and lets each row request a refund. For a ticket in sale
 * status, getView finds its pay transaction, fills in the route and price, and draws a QR code
 * built from the ticket and the logged-in user's pass code; rows for other statuses are blanked.
 * The refund button opens a confirmation dialog, shows a loading dialog and calls refundTicket,
 * which posts an encrypted request. The callback then either removes the ticket from the user's
 * list and opens the success screen, or shows the error and logs out on an expired login. The
 * context must be an Activity.
 */
package com.example.boya.importproject.activity.main.Ticket.adapter;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ticket.convert.TicketConverter;

import com.welravio.huateng.itp.app.feign.dto.queryresult.AccountResult;
import com.welravio.huateng.itp.common.dto.enums.TicketStatus;
import com.welravio.huateng.itp.common.dto.enums.TxnType;
import com.welravio.huateng.itp.common.dto.object.Ticket;
import com.welravio.huateng.itp.common.dto.object.TicketCoreInfo;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;
import com.welravio.huateng.itp.common.dto.object.Transact;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketParam;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.TicketRefundBean;
import com.welravio.shanghaihuateng.libappsle.CSQrData;
import com.welravio.shanghaihuateng.libappsle.CSTicketSale;
import com.welravio.shanghaihuateng.libappsle.Converter;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.login.LoginActivity;
import com.example.boya.importproject.activity.main.Ticket.RefundTicketSuccessActivity;
import com.example.boya.importproject.activity.view.MyDialog;
import com.example.boya.importproject.activity.view.TicketCancelDialog;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.common.Constant;
import com.example.boya.importproject.util.BroadcastUtils;
import com.example.boya.importproject.util.OkHttpUtils;
import com.example.boya.importproject.util.SM2Util;
import com.example.boya.importproject.util.ToastUtils;
import com.example.boya.importproject.util.ZxingUtils;

import java.util.List;

public class TicketListAdapter extends BaseAdapter {
    private Context mContext;
    private List<Ticket> list;
    /**
     * One loading dialog is shared by all rows; both request callbacks dismiss it.
     */
    private final MyDialog myDialog;


    public TicketListAdapter(Context mContext, List<Ticket> list) {
        this.mContext = mContext;
        this.list = list;
        myDialog = new MyDialog(mContext);
    }

    @Override
    public int getCount() {
        if (list == null)
            return 0;
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled view is supplied; otherwise the holder stored in the tag
        // is reused.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_ticket, null);
            holder = new ViewHolder();
            holder.txt_start_teminal_station_name = convertView.findViewById(R.id.txt_start_teminal_station_name);
            holder.txt_ticket_price_amount = convertView.findViewById(R.id.txt_ticket_price_amount);
            holder.txt_remind = convertView.findViewById(R.id.txt_remind);
            holder.iv_qrcode = convertView.findViewById(R.id.iv_qrcode);
            holder.txt_ticket_refund = convertView.findViewById(R.id.txt_ticket_refund);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Ticket ticket = list.get(position);
        if (ticket != null) {
            TicketSaleTxn ticketTxn = null;
            TicketCoreInfo ticketCoreInfo = ticket.getTicketCoreInfo(); //票的基本信息
            List<Transact> transacts = ticket.getTransacts();
            // Takes the first transaction whose type equals the pay value and casts it to a sale
            // transaction. Later pay transactions are ignored, and ticketTxn stays null if none
            // matches.
            if (transacts != null) {
                for (int i = 0; i < transacts.size(); i++) {
                    Transact tmp = transacts.get(i);
                    if (tmp.getTxnType() == TxnType.pay.value) {
                        ticketTxn = (TicketSaleTxn) tmp;
                        break;
                    }
                }
            }
            if (ticketCoreInfo.getStatus() == TicketStatus.SALE.value) {
                holder.txt_start_teminal_station_name.setText(ticketTxn.getTicketSaleInfo().getStartStation().getStationName()
                        + "-" + ticketTxn.getTicketSaleInfo().getTerminalStation().getStationName());
                // The price is divided by 100, so it is stored in hundredths: 350 with 2 usable
                // tickets prints 单价¥3.50×2张.
                holder.txt_ticket_price_amount.setText(String.format("单价¥%.2f×%d张", ticketTxn.getTicketSaleInfo().getPrice() / 100.0,
                        ticketTxn.getTicketSaleInfo().getTicketUseablenum()));

                CSTicketSale sale = TicketConverter.convertSale(ticket);
                // The QR payload combines the current user's decoded pass code with the converted
                // sale data, and ZxingUtils renders its string form as a bitmap.
                CSQrData data = new CSQrData(Converter.decode(MetroApplication.instants.getLoginUser().getPassCodeHexStr()), sale);
                holder.iv_qrcode.setImageBitmap(ZxingUtils.createBitmap(
                        data.toDataString()));
            } else {
                // Recycled rows must be cleared, or a non-sale ticket would show the previous
                // row's route and QR code.
                holder.txt_start_teminal_station_name.setText("");
                holder.txt_ticket_price_amount.setText("");
                holder.iv_qrcode.setImageBitmap(null);
            }

            // A new listener is set on every bind, so the captured ticket always matches the
            // current row, whatever its status.
            holder.txt_ticket_refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = mContext.getString(R.string.cancle_ticket_title);
                    new TicketCancelDialog(mContext, message, new TicketCancelDialog.OnDailogListener() {
                        @Override
                        public void confirm() {
                            myDialog.showLoadingDialog();
                            refundTicket(ticket);
                        }
                    }).showDialog();
                }
            });
        }
        return convertView;
    }

    /**
     * 退票请求
     */
    private void refundTicket(final Ticket ticket) {
        TicketParam param = new TicketParam();
        TicketRefundBean refundBean = new TicketRefundBean();
        // Every identity field comes from the current login user; the ticket is identified only by
        // its center code.
        refundBean.setCardNo(MetroApplication.instants.getLoginUser().getCardNo());
        refundBean.setPassCode(MetroApplication.instants.getLoginUser().getPassCodeHexStr());
        refundBean.setUserId(MetroApplication.instants.getLoginUser().getAppUser().getUserId());
        refundBean.setAcctId(MetroApplication.instants.getLoginUser().getAccount().getAccountId());
        refundBean.setCenterCode(ticket.getTicketCoreInfo().getCenterCode());

        // The bean is serialized to JSON and encrypted with SM2Util before it goes into the
        // param's data field.
        param.setData(SM2Util.encrypt(JSON.toJSONString(refundBean)));
        OkHttpUtils<AccountResult> httpUtils = new OkHttpUtils<AccountResult>(mContext);
        httpUtils.postJson(param, Constant.url_ticket_refund, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onFailure(String error) {
                myDialog.dismissLoadingDialog();
                ToastUtils.show(mContext, mContext.getString(R.string.error_connect_net));
            }

            @Override
            public void onResponse(JSONObject httpResponse) {
                myDialog.dismissLoadingDialog();
                // A null result after conversion is reported below as a connection error.
                AccountResult accountResult = JSON.toJavaObject(httpResponse, AccountResult.class);
                if (accountResult != null) {
                    // Error code 0 means success; any other code is shown to the user as the
                    // server's message.
                    if (accountResult.getErrorCode() == 0) {
                        ToastUtils.show(mContext, "退票成功");
                        BroadcastUtils.sendAccountBalanceBroadcast("action_accout_balance_broadcast");
                        // This removes the ticket from the user object's ticket list; this adapter
                        // is not refreshed here.
                        MetroApplication.instants.getLoginUser().getAppUser().getTicketList().remove(ticket);
                        Intent intent = new Intent(mContext, RefundTicketSuccessActivity.class);
                        ((Activity) mContext).startActivityForResult(intent, 1);
                    } else {
                        ToastUtils.show(mContext, accountResult.getErrorMessage());
                        // On an expired login the session is cleared and the current Activity is
                        // replaced by the login screen, after the error message has been shown.
                        if (accountResult.getErrorCode() == Constant.LOGIN_OVERDDATE) {
                            MetroApplication.instants.logoutAndClear();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            ((Activity) mContext).startActivity(intent);
                            ((Activity) mContext).finish();
                        }
                    }
                } else {
                    ToastUtils.show(mContext, mContext.getString(R.string.error_connect_net));
                }
            }
        });
    }


    class ViewHolder {
        public TextView txt_start_teminal_station_name;
        public TextView txt_ticket_price_amount;
        public TextView txt_remind;
        public ImageView iv_qrcode;
        public TextView txt_ticket_refund;
        public TextView txt_title;
    }

    public void setData(List<Ticket> list) {
        // Swaps the list reference and redraws; null empties the list through getCount.
        this.list = list;
        notifyDataSetChanged();
    }
}
