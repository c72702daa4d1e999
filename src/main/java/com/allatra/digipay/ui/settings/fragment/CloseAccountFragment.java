package com.allatra.digipay.ui.settings.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.allatra.digipay.R;

/**
 * Security > Account. The API has no account-closure call, so this dialog only tells the user how
 * to have the account closed.
 */
public class CloseAccountFragment extends DialogFragment {

    public static CloseAccountFragment newInstance() {
        CloseAccountFragment fragment = new CloseAccountFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.close_account_title)
                .setMessage(R.string.close_account_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
