/*
 * Lists agents in a RecyclerView with the item_user row layout, showing each agent's name, contact
 * number and email. Clicks on a row's sales data or top-up button go out on one PublishSubject as
 * a pair of the clicked view and its agent. Callers read the subject through getOnViewClick and
 * tell the buttons apart by the view.
 */
package com.allatra.digipay.ui.users.agent;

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

import net.brineren.api.models.response.Agent;

public class AgentListAdapter extends UserListAdapter<Agent, AgentListAdapter.AgentListVH> {

    /**
     * A PublishSubject delivers only to current subscribers, so clicks made before anyone
     * subscribes are dropped.
     */
    private PublishSubject<Pair<View, Agent>> onViewClick = PublishSubject.create();

    public AgentListAdapter(@Nullable List<Agent> list) {
        super(list);
    }

    public PublishSubject<Pair<View, Agent>> getOnViewClick() {
        return onViewClick;
    }

    @Override
    public void onBindViewHolder(AgentListVH holder, int position) {
        // The agent is captured at each bind, so a recycled holder gets new listeners for its new
        // agent.
        final Agent clicked = getItem(position);
        // A null name shows "No Name"; phone and email are set exactly as given.
        holder.nameTv.setText(clicked.getName() == null ? "No Name" : clicked.getName());
        holder.phoneTv.setText(clicked.getContact_number());
        holder.email.setText(clicked.getEmail());
        holder.salesDataBtn.setOnClickListener((v) -> onViewClick.onNext(new Pair<>(v, clicked)));
        holder.topUpBtn.setOnClickListener(e -> onViewClick.onNext(new Pair<>(e, clicked)));
    }

    @Override
    public AgentListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AgentListAdapter.AgentListVH(LayoutInflater.
                from(parent.getContext()).inflate(R.layout.item_user, parent, false));
    }

    static class AgentListVH extends RecyclerView.ViewHolder{

        @BindView(R.id.nameTv)
        public TextView nameTv;

        @BindView(R.id.mobileNumTv)
        public TextView phoneTv;

        @BindView(R.id.emailTv)
        protected TextView email;

        @BindView(R.id.salesDataBtn)
        protected Button salesDataBtn;

        @BindView(R.id.agentsBtn)
        protected Button agentsBtn;

        @BindView(R.id.topUpBtn)
        protected ImageButton topUpBtn;

        /**
         * Binding must come before the visibility change, because agentsBtn stays null until
         * ButterKnife.bind fills it. The agents button is hidden on every agent row.
         */
        public AgentListVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            agentsBtn.setVisibility(View.GONE);
        }
    }
}
