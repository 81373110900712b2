/*
 * Shows one ticket as a pager page: its route, unit price and count, a QR code built from the
 * ticket, and a refund link. getInstance stores the ticket as a serialized argument, onCreateView
 * reads it back, and initValues fills the views that ButterKnife binds. The display depends on the
 * ticket status: a sold ticket encodes its sale data, while a gated-in ticket shows a gate-in
 * logo, hides refunding and encodes gate-in data. Refund clicks go to a listener set with
 * addRefundListener, and a result with request code 1 reloads the ticket from the logged-in user's
 * list.
 */
package com.example.boya.importproject.activity.main.Ticket;

import app.ticket.convert.TicketConverter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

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

/**
 * 展示单张票的信息
 */

public class TicketDetailFragment extends PagerFragment {
	@BindView(R.id.iv_logo_gate_in)
	ImageView iv_logo_gate_in;
	@BindView(R.id.txt_start_teminal_station_name)
	TextView txt_start_teminal_station_name;
	@BindView(R.id.txt_ticket_price_amount)
	TextView txt_ticket_price_amount;
	@BindView(R.id.txt_ticket_refund)
	TextView txt_ticket_refund;
	@BindView(R.id.iv_qrcode)
	ImageView iv_qrcode;
	@BindView(R.id.txt_remind)
	TextView txt_remind;
	@BindView(R.id.txt_can_not_get_in_out)
	TextView txtCanNotGetInOut;
	/**
	 * 当前票
	 */
	private Ticket ticket;

	/**
	 * Receives the current ticket on refund clicks. It stays null until addRefundListener is
	 * called, and until then refund clicks do nothing.
	 */
	private OnRefundTicketListener refundTicketListener;

	/**
	 * Stores the ticket in the arguments bundle under "ticket", so it survives fragment
	 * re-creation and can be read back in onCreateView.
	 */
	public static TicketDetailFragment getInstance(Ticket ticket) {
		TicketDetailFragment fragment = new TicketDetailFragment();
		Bundle buddle = new Bundle();
		buddle.putSerializable("ticket", ticket);
		fragment.setArguments(buddle);
		return fragment;
	}

	private void initListener() {

		// Forwards the click only when both a ticket and a listener are present.
		txt_ticket_refund.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (ticket != null) {
					if (refundTicketListener != null) {
						refundTicketListener.refundTicket(ticket);
					}
				}

			}
		});

		txtCanNotGetInOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Ticket currentTicket = ticket;
			}
		});

	}


	private void initValues() {
		// Returns at once after onDestroy has set the flag, including when this method is called
		// late from onActivityResult.
		if (isDestoryed)
			return;
		if (ticket != null) {
			TicketSaleTxn ticketSaleTxn = null;
			TicketCoreInfo ticketCoreInfo = ticket.getTicketCoreInfo();
			List<Transact> transacts = ticket.getTransacts();
			// Takes the first transaction of type TxnType.pay as the sale record and ignores any
			// later pay transactions.
			if (transacts != null) {
				for (int i = 0; i < transacts.size(); i++) {
					Transact transact = transacts.get(i);
					if (transact.getTxnType() == TxnType.pay.value) {
						ticketSaleTxn = (TicketSaleTxn) transact;
						break;
					}
				}
			}
			// Only the SALE and GATEIN statuses update the views; any other status leaves them as
			// they were.
			if (ticketCoreInfo.getStatus().intValue() == TicketStatus.SALE.value) {
				txtCanNotGetInOut.setText("订单详情");
				iv_logo_gate_in.setVisibility(View.INVISIBLE);
				txt_start_teminal_station_name.setText(ticketSaleTxn.getTicketSaleInfo().getStartStation()
						.getStationName()
						+ "->"
						+ ticketSaleTxn.getTicketSaleInfo().getTerminalStation().getStationName());
				// The price is divided by 100.0 and shown with two decimals, so a price of 300
				// with 2 usable tickets shows "单价¥3.00×2张".
				txt_ticket_price_amount.setText(String.format("单价¥%.2f×%d张", ticketSaleTxn.getTicketSaleInfo().getPrice() / 100.0,
						ticket.getShowUseableNum()));
				CSTicketSale saleInfo = TicketConverter.convertSale(ticket);
				// The QR payload pairs the user's pass code, decoded from hex, with the sale data.
				// The data string from character 42 onward is 3DES-encrypted with the user's hex
				// key, the encryption mode byte is set, and the head data followed by the cipher
				// text is drawn as a QR bitmap.
				CSQrData csQrData = new CSQrData(Converter.decode(MetroApplication.instants.getLoginUser().getPassCodeHexStr()), saleInfo);
				String str = TriDES.en3des(MetroApplication.instants.getLoginUser().getKeyHexStr(), csQrData.toDataString().substring(42));
				csQrData.setEncMode((byte) 0x01);
				iv_qrcode.setImageBitmap(ZxingUtils.createBitmap(csQrData.getHeadData() + str));
			} else if (ticketCoreInfo.getStatus().intValue() == TicketStatus.GATEIN.value){
				txtCanNotGetInOut.setText("订单详情");
				iv_logo_gate_in.setVisibility(View.VISIBLE);
				txt_ticket_refund.setVisibility(View.GONE);
				// The gate-in record also gets the core info's valid-out time, copied in before
				// the payload is built from it.
				CSTicketGateIn saleInfo = TicketConverter.convertGateIn(ticket);
				saleInfo.setValidOutTime(ticketCoreInfo.getValidOutTime());
				txt_start_teminal_station_name.setText(ticketSaleTxn.getTicketSaleInfo().getStartStation()
						.getStationName()
						+ "->"
						+ ticketSaleTxn.getTicketSaleInfo().getTerminalStation().getStationName());
				txt_ticket_price_amount.setText(String.format("单价¥%.2f×%d张", ticketSaleTxn.getTicketSaleInfo().getPrice() / 100.0,
						ticket.getShowUseableNum()));
				// Follows the same payload steps as the sale case, but starts from the gate-in
				// record.
				CSQrData csQrData = new CSQrData(Converter.decode(MetroApplication.instants.getLoginUser().getPassCodeHexStr()), saleInfo);
				String str = TriDES.en3des(MetroApplication.instants.getLoginUser().getKeyHexStr(), csQrData.toDataString().substring(42));
				csQrData.setEncMode((byte) 0x01);
				iv_qrcode.setImageBitmap(ZxingUtils.createBitmap(csQrData.getHeadData() + str));
			}
		}

	}


	@Override
	protected void onFragmentVisibleChange(boolean isVisible) {
		super.onFragmentVisibleChange(isVisible);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflates the layout only once and reuses the retained rootView when the view is created
		// again; ButterKnife rebinds the fields to it each time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.item_list_ticket, container, false);
		}
		ButterKnife.bind(this, rootView);
		// The views must be bound before the ticket is read, and the ticket must be read before
		// initValues and initListener, which both use it.
		ticket = (Ticket) getArguments().getSerializable("ticket");
		initValues();
		initListener();
		return rootView;
	}

	/**
	 * Set in onDestroy and checked at the start of initValues.
	 */
	private boolean isDestoryed;

	@Override
	public void onDestroy() {
		super.onDestroy();
		isDestoryed = true;
	}
	public void addRefundListener(OnRefundTicketListener listener) {
		this.refundTicketListener = listener;
	}

	/**
	 * 退票
	 */
	public interface OnRefundTicketListener {
		void refundTicket(Ticket ticket);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches tickets by center code and copies core info and transactions into the existing
		// ticket object rather than replacing it. If the list is null or has no match, initValues
		// still redraws with the old data.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// refresh the current ticket from the user's ticket list
			List<Ticket> tickets = MetroApplication.instants.getLoginUser().getAppUser().getTicketList();
			if (tickets != null) {
				for (Ticket tic : tickets) {
					if (ticket.getTicketCoreInfo().getCenterCode().equals(tic.getTicketCoreInfo().getCenterCode())) {
						ticket.setTicketCoreInfo(tic.getTicketCoreInfo());
						ticket.setTransacts(tic.getTransacts());
						break;
					}
				}
			}
			initValues();
		}
	}
}
