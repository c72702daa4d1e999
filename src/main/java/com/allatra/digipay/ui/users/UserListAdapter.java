/*
 * Generic adapter base that gives each list a PublishSubject for emitting the clicked item.
 * Creating and binding view holders is left to subclasses, which override these two methods.
 */
package com.allatra.digipay.ui.users;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.common.base.BaseRecyclerAdapter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import net.brineren.api.models.response.DatabaseObject;

public class UserListAdapter<T extends DatabaseObject, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {

    /**
     * Created once per adapter; as a PublishSubject it delivers only items emitted after a
     * subscriber subscribes.
     */
    private PublishSubject<T> onClick;

    public UserListAdapter(@Nullable List<T> data) {
        super(data);
        this.onClick = PublishSubject.create();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

    }

    public PublishSubject<T> getOnClick() {
        return onClick;
    }

}
