/*
 * A feedback form screen. On attach it keeps its host as a FeedbackActivityContract, and on every
 * resume it shows the action bar with an up button and the title "Feedback". initialize asks the
 * presenter for store info, and setStoreInfo keeps whatever value arrives through the FeedBackView
 * interface. The send button passes the trimmed message text and that store info to EmailUtility.
 */
package com.allatra.digipay.ui.feedback.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.utility.EmailUtility;
import com.allatra.digipay.ui.feedback.activity.FeedbackActivityContract;
import com.allatra.digipay.ui.feedback.presenter.FeedBackPresenter;

public class FeedBackFragment extends BaseFragment<FeedBackView, FeedBackPresenter> implements FeedBackView {

    @BindView(R.id.fragment_feedback_edit_text_message)
    EditText mEditTextMessage;

    private FeedbackActivityContract mFeedbackActivityContract;

    /**
     * This stays null until setStoreInfo is called; a send before then passes null to
     * EmailUtility.
     */
    private String mStoreInfo;

    public FeedBackFragment() {
    }



    public static FeedBackFragment getInstance() {
        FeedBackFragment feedBackFragment = new FeedBackFragment();
        feedBackFragment.setArguments(new Bundle());
        return feedBackFragment;
    }

    @Override
    public void initialize() {
        presenter.getStoreInfo();
    }

    @Override
    public FeedBackPresenter createPresenter() {
        // The presenter is taken from the application's dependency component rather than
        // constructed here.
        return getBaseActivity().getPanaloApplication().getPanaloComponent().getFeedbackPresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // FeedbackActivityContract, so this fragment can only live in such a host.
        mFeedbackActivityContract = ((FeedbackActivityContract)activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // These are reapplied on every resume so the bar returns to this state when the screen
        // comes back into view.
        mFeedbackActivityContract.setActionBarVisibility(true);
        mFeedbackActivityContract.setHomeButtonAsUp(true);
        mFeedbackActivityContract.setHomeButtonVisibility(true);
        mFeedbackActivityContract.setActionBarTitle("Feedback");
    }

    @OnClick(R.id.fragment_feedback_button_send)
    public void onSendClick() {
        // trim drops leading and trailing whitespace, so "  hi \n" is sent as "hi"; a message of
        // only spaces is sent as an empty string.
        EmailUtility.sendMail(getActivity(), mEditTextMessage.getText().toString().trim(), mStoreInfo);
    }

    @Override
    public void setStoreInfo(String storeInfo) {
        mStoreInfo = storeInfo;
    }
}
