/*
 * Shows the signed-in user's profile values (name, email, contact number, user type, agent id,
 * branch code, merchant plan and referral code) as read-only text, with a button that closes the
 * screen. Every value is read once in onCreate from the account manager's cached User, so later
 * changes to that object are not shown until the screen is opened again.
 */
package com.allatra.digipay.ui.menu_items;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;

import net.brineren.api.models.response.User;

/**
 * Activity shown as a dialog with the signed-in user's details, as cached by DigipayAccountManager.
 * It takes no extras.
 */
public class MoreInformationDialog extends BaseActivity {

    /**
     * The bound fields are protected, not private, because MoreInformationDialog_ViewBinding in
     * this package writes them directly.
     */
    @BindView(R.id.info_name_tv)
    protected TextView nameTv;
    @BindView(R.id.info_email_tv)
    protected TextView emailTv;
    @BindView(R.id.info_contact_number_tv)
    protected TextView contactNumberTv;
    @BindView(R.id.info_user_type_tv)
    protected TextView userTypeTv;
    @BindView(R.id.info_agent_id_tv)
    protected TextView agentIdTv;
    @BindView(R.id.info_branch_code_tv)
    protected TextView branchCodeTv;
    @BindView(R.id.info_merchant_plan_tv)
    protected TextView merchantPlanTv;
    @BindView(R.id.info_referral_code_tv)
    protected TextView referralCodeTv;
    @BindView(R.id.close_btn)
    protected Button closeBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_information);

        // nameTv and the other views are read straight after setContentView, so their binding has
        // to have run by this point.
        User user = getPanaloApplication().getPanaloComponent().getPanaloAccountManager().getUser();
        nameTv.setText(user.getInfo().getName());
        emailTv.setText(user.getInfo().getEmail());
        contactNumberTv.setText(user.getInfo().getContact_number());
        userTypeTv.setText(user.getUser_type());
        agentIdTv.setText(user.getAgent_id());
        branchCodeTv.setText(user.getMerchantBranchCode());
        merchantPlanTv.setText(user.getMerchant_plan());
        referralCodeTv.setText(user.getReferral_code());

        // finish() removes only this screen and returns to whichever screen opened it.
        closeBtn.setOnClickListener(v -> finish());
    }
}
