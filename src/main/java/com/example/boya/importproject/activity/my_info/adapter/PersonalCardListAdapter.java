/*
 * Shows the user's personal card applications in a RecyclerView. Each row loads the card image
 * with Glide and shows the holder's name, phone and postal address, then sets the state label and
 * the delete and cancel buttons from the review status string. Delete and cancel hand the row's
 * bean to a DeleteListener. On a card whose image review failed, a tap on the state label opens a
 * dialog with the failure reason. The list is shared with the caller and changed in place by
 * addData, clear and remove.
 */
package com.example.boya.importproject.activity.my_info.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravio.huateng.itp.ticket.feign.dto.queryresult.PersonalCardListResult;
import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.view.ByTrainDialog;

import java.util.ArrayList;
import java.util.List;

public class PersonalCardListAdapter extends BaseRecyclerAdapter {
    private List<PersonalCardListResult.ListBean> list;

    /**
     * Stores the caller's list by reference; it may be null, which counts as empty until addData
     * creates one.
     */
    public PersonalCardListAdapter(Context context, List<PersonalCardListResult.ListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params without adding it twice; ItemHolder's constructor then binds the fields.
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_personal_card,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        final PersonalCardListResult.ListBean itemData = list.get(position);
        // A null bean is skipped, so the holder keeps whatever an earlier bind left in it.
        if (itemData != null) {
            RequestOptions requestOptions = new RequestOptions()
            ;
            // Glide gets the application context, so the load follows the app's lifecycle rather
            // than the screen's; the empty RequestOptions leaves Glide's defaults in place.
            RequestBuilder<Drawable> requestBuilder = Glide.with(mContext.getApplicationContext())
                    .load(itemData.getReverseDesign());
            requestBuilder.apply(requestOptions);
            requestBuilder.into(itemHolder.ivPersonalCard);
            itemHolder.txtPersonalCardName.setText(itemData.getCardUserName());
            itemHolder.txtPersonalCardPhone.setText(itemData.getPhoneNum());
            itemHolder.txtPersonalCardEmailaddr.setText(itemData.getPostAddress());

            // Status strings map as follows: 0 under review (state and cancel shown), 2 approved
            // (state only), 1 image review failed (state and delete shown, state tappable), 3 card
            // in production and 4 card finished (all three hidden). Any other value changes
            // nothing, so a recycled row keeps its earlier text and visibility.
            if ("0".equals(itemData.getExamineStatus())) {
                itemHolder.txtState.setText("审核中");
                itemHolder.txtState.setVisibility(View.VISIBLE);
                itemHolder.txtDelete.setVisibility(View.GONE);
                itemHolder.txt_cancel.setVisibility(View.VISIBLE);
            } else if ("2".equals(itemData.getExamineStatus())) {
                itemHolder.txtState.setText("审核通过");
                itemHolder.txtState.setVisibility(View.VISIBLE);
                itemHolder.txtDelete.setVisibility(View.GONE);
                itemHolder.txt_cancel.setVisibility(View.GONE);
            } else if ("1".equals(itemData.getExamineStatus())) {
                itemHolder.txtState.setText("图片审核未通过？");
                itemHolder.txtState.setVisibility(View.VISIBLE);
                itemHolder.txtDelete.setVisibility(View.VISIBLE);
                itemHolder.txt_cancel.setVisibility(View.GONE);
            } else if ("3".equals(itemData.getExamineStatus())){
                itemHolder.txtState.setText("制卡中");
                itemHolder.txtState.setVisibility(View.GONE);
                itemHolder.txtDelete.setVisibility(View.GONE);
                itemHolder.txt_cancel.setVisibility(View.GONE);
            }else if ("4".equals(itemData.getExamineStatus())){
                itemHolder.txtState.setText("制卡已完成");
                itemHolder.txtState.setVisibility(View.GONE);
                itemHolder.txtDelete.setVisibility(View.GONE);
                itemHolder.txt_cancel.setVisibility(View.GONE);
            }
            // Listeners are set again on each bind so they capture this row's bean. deleteListener
            // is read at click time, so a listener set after binding still receives clicks.
            itemHolder.txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.delete(itemData);
                    }
                }
            });
            itemHolder.txt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener!=null){
                        deleteListener.cancel(itemData);
                    }
                }
            });
            itemHolder.txtState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only status 1 opens the dialog; in other statuses the label's click does
                    // nothing.
                    if ("1".equals(itemData.getExamineStatus())) {
                        ByTrainDialog dialog = new ByTrainDialog(mContext, "",
                                itemData.getFailReason(), "我知道了", "", true,
                                new ByTrainDialog.OnDailogOkListener() {
                                    @Override
                                    public void left() {
                                    }

                                    @Override
                                    public void right() {

                                    }
                                });
                        dialog.showDialog();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * True for both a null list and an empty one.
     */
    public boolean isDataEmpty() {
        return list == null || list.isEmpty();
    }

    /**
     * Creates the list on first use, then appends newData, which must not be null as addAll
     * requires, and redraws all rows.
     */
    public void addData(List<PersonalCardListResult.ListBean> newData) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place but does not notify; the caller must redraw itself, for example
     * through a following addData.
     */
    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Matches by equals and removes the first equal bean; the redraw happens only when something
     * was removed.
     */
    public void remove(PersonalCardListResult.ListBean listBean) {
        if (list != null && list.contains(listBean)) {
            list.remove(listBean);
            notifyDataSetChanged();
        }
    }

    /**
     * Null by default, and clicks are ignored while it is null.
     */
    public DeleteListener deleteListener;

    public void setOnDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Row button callbacks: delete is reachable only on a failed review (status 1), cancel only
     * while under review (status 0).
     */
    public interface DeleteListener {
        void delete(PersonalCardListResult.ListBean itemData);
        void cancel(PersonalCardListResult.ListBean itemData);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_personal_card)
        ImageView ivPersonalCard;
        @BindView(R.id.txt_personal_card_name)
        TextView txtPersonalCardName;
        @BindView(R.id.txt_personal_card_phone)
        TextView txtPersonalCardPhone;
        @BindView(R.id.txt_personal_card_emailaddr)
        TextView txtPersonalCardEmailaddr;
        @BindView(R.id.txt_state)
        TextView txtState;
        @BindView(R.id.txt_delete)
        TextView txtDelete;
        @BindView(R.id.txt_cancel)
        TextView txt_cancel;
        @BindView(R.id.line_out)
        View lineOut;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
