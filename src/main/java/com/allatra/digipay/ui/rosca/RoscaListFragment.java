/*
 * Fragment that lists roscas. It inflates fragment_rosca_list, and ButterKnife binds that layout's
 * recycler view, swipe-refresh layout and add button. initialize sets the action bar title, and
 * the adapter is handed to the recycler view once the view exists. Its presenter is the
 * RoscaListPresenter built in createPresenter.
 */
package com.allatra.digipay.ui.rosca;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class RoscaListFragment extends BaseFragment<RoscaListView, RoscaListPresenter> implements RoscaListView {

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.add_rosca_fab)
    protected FloatingActionButton addBtn;

    private RoscaListAdapter roscaListAdapter;

    /**
     * Assumes the hosting BaseActivity has a support action bar; getSupportActionBar returns null
     * otherwise, and this line would throw.
     */
    @Override
    public void initialize() {
        getBaseActivity().getSupportActionBar().setTitle(R.string.rosca);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rosca_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on recyclerView having been bound from this view before this line runs.
        recyclerView.setAdapter(roscaListAdapter);
    }

    @Override
    public RoscaListPresenter createPresenter() {
        return new RoscaListPresenter();
    }
}
