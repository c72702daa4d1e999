/*
 * Displays top-up entries as rows showing an id, two description lines and a colour-coded status.
 * Rows are inflated from item_topup_list. Each holder binds its text views and records the status
 * view's starting colours. Binding picks a colour from the status string and then fills in text
 * the presenter prepared earlier.
 */
package com.allatra.digipay.ui.topup_history;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseRecyclerAdapter;

import net.brineren.api.models.response.TopUpResponse;

public class TopupListAdapter extends BaseRecyclerAdapter<TopUpResponse, TopupListAdapter.TopupListVH> {

    /**
     * Status strings are matched exactly, including case.
     */
    private static final String APPROVED = "approved";
    private static final String PENDING = "pending";
    private static final String CANCELED = "canceled";
    private static final String PROCESSING = "processing";

    private Context context;

    public TopupListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull TopupListVH holder, int position) {

        TopUpResponse topUpResponse = getItem(position);
        String status = topUpResponse.getStatus();
        // Status must be non-null, because a switch on a null String throws. Any other value
        // gets the layout's original status colour.
        switch (status){
            case APPROVED: holder.status.setTextColor(context.getResources().getColor(R.color.approved)); break;
            // processing falls through to pending, so both get the pending colour.
            case PROCESSING:
            case PENDING: holder.status.setTextColor(context.getResources().getColor(R.color.pending)); break;
            case CANCELED: holder.status.setTextColor(context.getResources().getColor(R.color.cancelled)); break;
            // Needed because holders are reused; without this reset, a row with an unknown status
            // would keep the colour of the status it showed before.
            default: holder.status.setTextColor(holder.defaultStatusColors); break;
        }
        holder.status.setText(topUpResponse.getStatus());
        holder.id.setText(topUpResponse.getId());
        holder.desc1.setText(topUpResponse.getDescription1());
        holder.desc2.setText(topUpResponse.getDescription2());

    }

    @NonNull
    @Override
    public TopupListAdapter.TopupListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row, while
        // the parent still supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topup_list, parent, false);
        return new TopupListVH(view);
    }

    static class TopupListVH extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv)
        protected TextView id;

        @BindView(R.id.desc1_tv)
        protected TextView desc1;

        @BindView(R.id.desc2_tv)
        protected TextView desc2;

        @BindView(R.id.status_tv)
        protected TextView status;

        private ColorStateList defaultStatusColors;

        /** Item Views **/
        public TopupListVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding, before any status colour is set, so it holds the layout's
            // own colours.
            defaultStatusColors = status.getTextColors();
        }
    }
}
