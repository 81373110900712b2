/*
 * Shows one saved ticket as a pager page: its start date, its 1-based page number and, for status
 * 2 or 3, a QR code. getInstance stores the ticket and page index as arguments. onCreateView
 * inflates and binds the layout, and onActivityCreated then calls initValues, which reads the
 * arguments and fills the bound views. The QR payload is built from the pass code and key of the
 * user held by the application object, so getLoginUser() must return a user before a page with
 * status 2 or 3 is shown.
 */
package com.example.boya.importproject.activity.main.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ticket.convert.TicketConverter;

import com.welravio.huateng.itp.common.dto.object.GGTicket;
import com.welravio.shanghaihuateng.libappsle.CSGGTicketGateIn;
import com.welravio.shanghaihuateng.libappsle.CSGGTicketSale;
import com.welravio.shanghaihuateng.libappsle.CSQrData;
import com.welravio.shanghaihuateng.libappsle.Converter;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.main.Ticket.PagerFragment;
import com.example.boya.importproject.application.MetroApplication;
import com.example.boya.importproject.util.DateUtils;
import com.example.boya.importproject.util.TriDES;
import com.example.boya.importproject.util.ZxingUtils;

public class GGTicketDetailFragment extends PagerFragment {


    @BindView(R.id.iv_ggp_qrcode)
    ImageView ivGgpQrcode;
    @BindView(R.id.txt_staus)
    TextView txtStaus;
    @BindView(R.id.rl_qr_logo)
    RelativeLayout rlQrLogo;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_position)
    TextView txtPosition;
    /**
     * Set once onDestroy runs; initValues fills the views only while it is still false.
     */
    private boolean isDestoryed;
    private GGTicket ggpTicket;

    /**
     * Use this factory rather than the constructor, so the ticket and index travel in the
     * arguments bundle that initValues reads.
     */
    public static GGTicketDetailFragment getInstance(GGTicket ggTicket,int position) {

        GGTicketDetailFragment ggTicketDetailFragment = new GGTicketDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ggticket",ggTicket);
        bundle.putSerializable("position",position);
        ggTicketDetailFragment.setArguments(bundle);
        return ggTicketDetailFragment;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestoryed = true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated only on the first call and reused afterwards. Binding is
        // redone every time so the fields point at that root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.item_list_ggticket, container, false);
        }
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    /**
     * The views are bound by now, so initValues can write into them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initValues();
    }

    private void initValues() {

        ggpTicket = (GGTicket) getArguments().getSerializable("ggticket");
        int position = getArguments().getInt("position");
        if(!isDestoryed){
            ivGgpQrcode.setVisibility(View.VISIBLE);
            rlQrLogo.setVisibility(View.VISIBLE);
            txtDate.setVisibility(View.VISIBLE);
            txtStaus.setVisibility(View.GONE);

            //时间

            String ggStartTime = DateUtils.getDate(ggpTicket.getTicketCoreInfo().getAvailDate().toString());
            // Keeps the first 11 characters; a string shorter than that from DateUtils.getDate
            // would make substring throw.
            ggStartTime = ggStartTime.substring(0, 11);
            // With dashes, the first three dash-separated parts are joined with the year, month
            // and day characters. Otherwise the trimmed text is shown unchanged.
            if (ggStartTime.contains("-")) {
                String[] ticketStartTime = ggStartTime.split("-");
                ggStartTime = ticketStartTime[0] + "年" + ticketStartTime[1] + "月" + ticketStartTime[2] + "日";
                txtDate.setText(ggStartTime);
            }else {
                txtDate.setText(ggStartTime);
            }
            //位置
            txtPosition.setText("第"+(position+1)+"页");

            //扫码
            if(ggpTicket.getTicketCoreInfo().getStatus()==2){
                // Status 2 encodes a sale record and status 3 a gate-in record. Any other status
                // leaves the QR image as it was.
                CSGGTicketSale ggTicketSale= TicketConverter.convertGGSale(ggpTicket);
                CSQrData csQrData = new CSQrData(Converter.decode(MetroApplication.instants.getLoginUser().getPassCodeHexStr()),ggTicketSale);
                // Only the data string after its first 42 characters is triple-DES encrypted with
                // the user's hex key. The header is added separately from getHeadData.
                String encdata = TriDES.en3des(MetroApplication.instants.getLoginUser().getKeyHexStr(), csQrData.toDataString().substring(42));
                // The mode is set after the plain data was taken and before the header is read for
                // the final code.
                csQrData.setEncMode((byte)1);
                // The QR bitmap encodes the header text directly followed by the encrypted text.
                ivGgpQrcode.setImageBitmap(ZxingUtils.createBitmap(csQrData.getHeadData()+encdata));
            }else if(ggpTicket.getTicketCoreInfo().getStatus()==3){
                CSGGTicketGateIn ggTicketGateIn= TicketConverter.convertGGGateIn(ggpTicket);
                CSQrData csQrData = new CSQrData(Converter.decode(MetroApplication.instants.getLoginUser().getPassCodeHexStr()),ggTicketGateIn);
                String encdata = TriDES.en3des(MetroApplication.instants.getLoginUser().getKeyHexStr(), csQrData.toDataString().substring(42));
                csQrData.setEncMode((byte)1);
                ivGgpQrcode.setImageBitmap(ZxingUtils.createBitmap(csQrData.getHeadData()+encdata));
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }


}
