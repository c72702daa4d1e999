/*
 * Shows push notifications as rows with the message, the date, a divider and an optional status
 * badge. Items come from the list passed to the constructor and are read through the base
 * adapter's `getItem` and `getItemCount`. `onCreateViewHolder` inflates `item_notification`, and
 * ButterKnife binds the holder's fields. `onBindViewHolder` then fills in the text and picks the
 * badge style from the transaction status code.
 */
package com.allatra.digipay.ui.notification;

import android.text.TextUtils;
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
import com.allatra.digipay.persistence.model.PushNotification;

import java.util.List;

public class NotificationAdapter extends BaseRecyclerAdapter<PushNotification, NotificationAdapter.NotificationVH> {
    /**
     * Status codes are compared as strings: "14" shows as pending and "00" as successful. Any
     * other non-null code, such as "05", shows as failed.
     */
    private static final String PENDING = "14";
    private static final String SUCCESS = "00";

    NotificationAdapter (List<PushNotification> pushNotifications) {
        super(pushNotifications);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationVH holder,
                                 int position) {
        PushNotification pushNotification = getItem(position);
        holder.message.setText(pushNotification.getMessage());
        holder.date.setText(pushNotification.getDate());
        // Only the last row hides its divider. With three items, position 2 hides it and positions
        // 0 and 1 show it. Both states are set explicitly because holders are recycled.
        holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // Rows with no id (announcements) or no status show no badge.
        if (!TextUtils.isEmpty(pushNotification.getId())) {
            // Every branch sets the badge visibility, so a recycled holder never keeps a badge
            // from an earlier row.
            if (pushNotification.getTransactionStatus() != null) {
                holder.status.setVisibility(View.VISIBLE);
                if (pushNotification.getTransactionStatus().equals(PENDING)) {
                    holder.status.setBackgroundResource(R.drawable.rounded_pending);
                    holder.status.setText("Pending");
                } else if (pushNotification.getTransactionStatus().equals(SUCCESS)) {
                    holder.status.setBackgroundResource(R.drawable.rounded_successful);
                    holder.status.setText("Successful");
                } else {
                    holder.status.setBackgroundResource(R.drawable.rounded_failed);
                    holder.status.setText("Failed");
                }
            } else {
                holder.status.setVisibility(View.GONE);
            }
        } else {
            holder.status.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public NotificationVH onCreateViewHolder(@NonNull ViewGroup parent,
                                             int viewType) {
        // `attachToRoot` is false because the RecyclerView attaches the row itself.
        return new NotificationVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification,
                parent, false));
    }

    /**
     * The fields are package-private so the generated binding class can assign and clear them.
     */
    static class NotificationVH extends RecyclerView.ViewHolder {
        @BindView(R.id.message_tv)
        TextView message;

        @BindView(R.id.date_tv)
        TextView date;

        @BindView(R.id.divider)
        View divider;

        @BindView(R.id.status_tv)
        TextView status;

        public NotificationVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
