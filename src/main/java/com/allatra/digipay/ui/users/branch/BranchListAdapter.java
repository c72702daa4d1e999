/*
 * Shows branches as list rows and reports button presses as a stream of events. Rows are inflated
 * from the item_user layout, and their fields are bound by id in the holder's constructor.
 * onBindViewHolder takes the branch for the position from the superclass and fills in its name,
 * phone and email. Each of the three buttons emits a pair of the clicked view and that branch on
 * one shared subject, which callers get from getOnViewClick. Subscribers tell the buttons apart by
 * the view in the pair.
 */
package com.allatra.digipay.ui.users.branch;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.users.UserListAdapter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import net.brineren.api.models.response.Branch;

public class BranchListAdapter extends UserListAdapter<Branch, BranchListAdapter.BranchListVH>{
    /**
     * A PublishSubject delivers only the clicks that happen after a caller subscribes, so a
     * subscriber must attach before the user taps.
     */
    private PublishSubject<Pair<View, Branch>> onViewClick = PublishSubject.create();

    public PublishSubject<Pair<View, Branch>> getOnViewClick() {
        return onViewClick;
    }


    public BranchListAdapter(@Nullable List<Branch> masterItems) {
        super(masterItems);
    }

    @Override
    public void onBindViewHolder(BranchListVH itemRow, int position) {
        final Branch item = getItem(position);
        // A null name is shown as "No Name", while phone and email are set as they are.
        itemRow.nameTv.setText(item.getName() == null ? "No Name" : item.getName());

        itemRow.phoneTv.setText(item.getContact_number());
        itemRow.email.setText(item.getEmail());

        // Listeners are replaced on every bind. A recycled row therefore reports the branch
        // captured in item for the position it was last bound to.
        itemRow.agentsBtn.setOnClickListener(it -> onViewClick.onNext(new Pair<>(it, item)));
        itemRow.salesDataBtn.setOnClickListener(it -> onViewClick.onNext(new Pair<>(it, item)));
        itemRow.topUpBtn.setOnClickListener(it -> onViewClick.onNext(new Pair<>(it, item)));
    }

    @Override
    public BranchListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the row's layout parameters are resolved against it.
        return new BranchListVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user, parent, false));
    }

    static class BranchListVH extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTv)
        public TextView nameTv;
        @BindView(R.id.mobileNumTv)
        public TextView phoneTv;
        @BindView(R.id.emailTv)
        protected TextView email;
        @BindView(R.id.agentsBtn)
        protected Button agentsBtn;
        @BindView(R.id.salesDataBtn)
        protected Button salesDataBtn;
        @BindView(R.id.topUpBtn)
        protected ImageButton topUpBtn;

        public BranchListVH(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView. The fields are used in onBindViewHolder,
            // so this call must come first.
            ButterKnife.bind(this, itemView);
        }
    }
}
