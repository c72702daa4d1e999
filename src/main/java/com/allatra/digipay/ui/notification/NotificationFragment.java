/*
 * Lists stored notifications using the MVP pattern. The fragment inflates its layout and binds the
 * RecyclerView. Once the view exists, it asks the presenter to `init`, and the presenter calls
 * back `updateNotifications` with the list. That callback builds a fresh adapter and layout
 * manager. The presenter instance comes from the application's dependency component.
 */
package com.allatra.digipay.ui.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allatra.digipay.EndlessRecyclerLinearLayoutManager;
import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.firebase.NotificationReceiver;
import com.allatra.digipay.persistence.model.PushNotification;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.List;

public class NotificationFragment extends MvpFragment<NotificationView, NotificationPresenter> implements NotificationView {

    @BindView(R.id.notification_rv)
    protected RecyclerView notification_rv;

    private NotificationReceiver notificationReceiver;

    public static NotificationFragment newInstance() {
        NotificationFragment fragment = new NotificationFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        // Binding has to happen here, before `onViewCreated`, because the presenter's callback
        // uses `notification_rv`.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after `super`, which is where Mosby attaches this view, so the presenter's
        // `getView` check finds the view.
        getPresenter().init();
    }

    @Override
    public void updateNotifications(List<PushNotification> pushNotifications) {
        // Each call replaces both the adapter and the layout manager, so the list is rebuilt
        // rather than updated in place.
        NotificationAdapter adapter = new NotificationAdapter(pushNotifications);
        notification_rv.setLayoutManager(new EndlessRecyclerLinearLayoutManager(getContext()));
        notification_rv.setAdapter(adapter);
    }

    @Override
    public NotificationPresenter createPresenter() {
        // Casts the host to `BaseActivity`, so hosting this fragment in any other activity throws
        // `ClassCastException`.
        return ((BaseActivity) getActivity()).getPanaloApplication()
                .getPanaloComponent()
                .getNotificationPresenter();
    }
}
