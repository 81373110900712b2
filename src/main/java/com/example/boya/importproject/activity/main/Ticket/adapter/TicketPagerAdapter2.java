/*
 * Builds one ViewPager page per ticket in the list: it inflates a ticket card, takes the first pay
 * transaction to show the route and unit price, and, for tickets in SALE or GATEIN status, draws a
 * QR code. The QR payload is the unencrypted header data of a CSQrData followed by a
 * triple-DES-encrypted tail under the logged-in user's key, so MetroApplication's login user must
 * be set before pages are built. A tap on the refund view hands that page's ticket to the
 * listener. setTickets swaps the list and notifies, and getItemPosition forces every page to be
 * rebuilt.
 */
package com.example.boya.importproject.activity.main.Ticket.adapter;

import app.ticket.convert.TicketConverter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welravio.huateng.itp.common.dto.enums.TicketStatus;
import com.welravio.huateng.itp.common.dto.enums.TxnType;
import com.welravio.huateng.itp.common.dto.object.Ticket;
import com.welravio.huateng.itp.common.dto.object.TicketCoreInfo;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;
import com.welravio.huateng.itp.common.dto.object.Transact;
import com.welravio.shanghaihuateng.libappsle.CSQrData;
import com.welravio.shanghaihuateng.libappsle.CSTicketGateIn;
import com.welravio.shanghaihuateng.libappsle.CSTicketSale;
import com.welravio.shanghaihuateng.libappsle.Converter;
import com.example.boya.importproject.R;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.util.TriDES;
import com.example.boya.importproject.util.ZxingUtils;

import java.util.List;
import java.util.Locale;

public class TicketPagerAdapter2 extends PagerAdapter {
    private Context mContext;
    private List<Ticket> tickets;
    /**
     * May be null; the refund click checks it before calling.
     */
    private OnRefundTicketListener listener;

    public TicketPagerAdapter2(Context context, List<Ticket> tickets, OnRefundTicketListener listener) {
        mContext = context;
        this.tickets = tickets;
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return tickets == null ? 0 : tickets.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager drop and recreate every page after
        // notifyDataSetChanged, so each setTickets call redraws status, price and QR code.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with no parent; it is attached to the container just before returning.
        View rootView = View.inflate(mContext, R.layout.item_list_ticket, null);
        ImageView ivLogoGateIn = rootView.findViewById(R.id.iv_logo_gate_in);
        TextView txtStartTeminalStationName = rootView.findViewById(R.id.txt_start_teminal_station_name);
        TextView txtTicketPriceAmount = rootView.findViewById(R.id.txt_ticket_price_amount);
        TextView txtRufund = rootView.findViewById(R.id.txt_ticket_refund);
        TextView txtremind = rootView.findViewById(R.id.txt_remind);
        TextView txt_can_not_get_in_out = rootView.findViewById(R.id.txt_can_not_get_in_out);
        ImageView iv_qrcode = rootView.findViewById(R.id.iv_qrcode);

        final Ticket ticket = tickets.get(position);
        if (ticket != null) {
            TicketCoreInfo ticketCoreInfo = ticket.getTicketCoreInfo();
            List<Transact> transacts = ticket.getTransacts();
            TicketSaleTxn saleTxn = null;
            if (transacts != null) {
                for (int i = 0; i < transacts.size(); i++) {
                    Transact transact = transacts.get(i);
                    // Transactions are scanned in list order and the first one whose type equals
                    // the pay value is cast to TicketSaleTxn; any later pay transactions are
                    // ignored.
                    if (transact.getTxnType() == TxnType.pay.value) {
                        saleTxn = (TicketSaleTxn) transact;
                        break;
                    }
                }
            }

            if (ticketCoreInfo.getStatus() == TicketStatus.SALE.value) {
                txt_can_not_get_in_out.setText("订单详情");
                ivLogoGateIn.setVisibility(View.INVISIBLE);
                txtRufund.setVisibility(View.VISIBLE);
                txtStartTeminalStationName.setText(saleTxn.getTicketSaleInfo().getStartStation().getStationName() + "->" + saleTxn.getTicketSaleInfo().getTerminalStation().getStationName());
                // The price is divided by 100.0, so a price of 300 with 2 usable tickets shows
                // "单价¥3.00×2张"; Locale.ENGLISH keeps the decimal separator a dot.
                txtTicketPriceAmount.setText(String.format(Locale.ENGLISH, "单价¥%.2f×%d张", saleTxn.getTicketSaleInfo().getPrice() / 100.0, ticket.getShowUseableNum()));

                //更新生成qrcode
                CSTicketSale csTicketInfo = TicketConverter.convertSale(ticket);
                // The user's pass code hex string is decoded to bytes and paired with the
                // converted sale ticket.
                CSQrData qrData = new CSQrData(Converter.decode(MetroApplication.instants.getLoginUser().getPassCodeHexStr()), csTicketInfo);
                // Only the data string from character 42 onward is encrypted with the user's key
                // hex string; the header is prepended unencrypted below.
                String enContext = TriDES.en3des(MetroApplication.instants.getLoginUser().getKeyHexStr(), qrData.toDataString().substring(42));
                // The encryption mode is set after the plain data string was taken and before
                // getHeadData is read for the final payload.
                qrData.setEncMode((byte) 1);
                iv_qrcode.setImageBitmap(ZxingUtils.createBitmap(qrData.getHeadData() + enContext));

                txtRufund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //退票
                        if (listener != null) {
                            listener.refundTicket(ticket);
                        }
                    }
                });

            } else if (ticketCoreInfo.getStatus() == TicketStatus.GATEIN.value) {
                txt_can_not_get_in_out.setText("订单详情");
                ivLogoGateIn.setVisibility(View.VISIBLE);
                // GONE, unlike INVISIBLE in the SALE branch, also removes the space the refund
                // view takes up.
                txtRufund.setVisibility(View.GONE);

                CSTicketGateIn gateIn = TicketConverter.convertGateIn(ticket);
                // The valid-out time from the core info overrides whatever the converter put into
                // the gate-in record.
                gateIn.setValidOutTime(ticketCoreInfo.getValidOutTime());


                txtStartTeminalStationName.setText(saleTxn.getTicketSaleInfo().getStartStation().getStationName() + "->" + saleTxn.getTicketSaleInfo().getTerminalStation().getStationName());
                txtTicketPriceAmount.setText(String.format(Locale.ENGLISH, "单价¥%.2f×%d张", saleTxn.getTicketSaleInfo().getPrice() / 100.0, ticket.getShowUseableNum()));

                //更新生成qrcode
                CSQrData qrData = new CSQrData(Converter.decode(MetroApplication.instants.getLoginUser().getPassCodeHexStr()), gateIn);
                String enContext = TriDES.en3des(MetroApplication.instants.getLoginUser().getKeyHexStr(), qrData.toDataString().substring(42));
                qrData.setEncMode((byte) 1);
                iv_qrcode.setImageBitmap(ZxingUtils.createBitmap(qrData.getHeadData() + enContext));
            }

        }
        // Tickets in any other status keep the layout's default texts and get no QR code.
        container.addView(rootView);
        return rootView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }

    /**
     * 更新数据
     *
     * @param listTicket
     */
    public void setTickets(List<Ticket> listTicket) {
        // Stores the given list reference as is; later changes to that list show up on the next
        // rebuild.
        this.tickets = listTicket;
        notifyDataSetChanged();
    }

    public interface OnRefundTicketListener {
        void refundTicket(Ticket item);
    }

}
