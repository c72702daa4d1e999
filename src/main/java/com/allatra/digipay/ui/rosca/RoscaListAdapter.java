/*
 * Recycler adapter for Rosca items; each row inflates item_rosca into a view holder that keeps no
 * child views.
 */
package com.allatra.digipay.ui.rosca;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseRecyclerAdapter;
import com.allatra.digipay.persistence.model.Rosca;

public class RoscaListAdapter extends BaseRecyclerAdapter<Rosca, RoscaListAdapter.RoscaItemVH> {

    @NonNull
    @Override
    public RoscaListAdapter.RoscaItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed but attachToRoot is false, so the RecyclerView sizes the row from
        // its layout params and attaches it itself.
        return new RoscaItemVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rosca, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoscaListAdapter.RoscaItemVH holder, int position) {

    }

    /**
     * Holds only the row's root view.
     */
    static class RoscaItemVH extends RecyclerView.ViewHolder {

        public RoscaItemVH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
