/*
 * Base fragment that binds views, then hands setup to the subclass, and offers toast, alert and
 * progress-dialog helpers. onCreate builds one progress dialog for the hosting activity.
 * onViewCreated binds views and then calls initialize. showError always dismisses the progress
 * dialog, so an error ends any pending wait.
 */
package com.allatra.digipay.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.allatra.digipay.R;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;

import java.util.List;

public abstract class BaseNonMvpFragment extends Fragment {

    /**
     * Created once in onCreate and reused by every show and hide call.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        mProgressDialog = new ProgressDialog( getActivity() );
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );
        // Binding runs before initialize, so subclasses can use bound views there.
        ButterKnife.bind(this, view);
        initialize();
    }

    /**
     * Puts each validation message on its field when the field is a TextInputLayout or an
     * EditText, and shows the rest as long toasts.
     */
    protected void showValidationErrors(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage( getContext() );
            if (view instanceof TextInputLayout) {
                TextInputLayout textInputLayout = (TextInputLayout) view;
                textInputLayout.setError( message );
            } else if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.setError( message );
            } else {
                showError( message );
            }
        }
    }

    /**
     * Called once per created view, after binding.
     */
    public abstract void initialize();

    public void showError(String errorMessage) {
        showError( errorMessage, true );
    }

    /**
     * Requires the host to be a BaseActivity; the cast throws otherwise and gives null when
     * detached.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void hideProgressDialog() {
        if(mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    public void showProgressDialog() {
        showProgressDialog( "Please wait..."  );
    }

    public void showToast(String message) {
        Toast.makeText( getBaseActivity(), message, Toast.LENGTH_SHORT ).show();
    }

    /**
     * Shows nothing when detached from an activity, but still hides the progress dialog.
     */
    public void showError(String errorMessage, boolean isToast) {
        if (isToast) {
            if (getBaseActivity() != null) {
                Toast.makeText( getBaseActivity(), errorMessage, Toast.LENGTH_LONG ).show();
            }
        } else {
            if (getBaseActivity() != null) {
                new AlertDialog.Builder( getBaseActivity() )
                        .setMessage( errorMessage )
                        .setCancelable( false )
                        .setPositiveButton( R.string.ok, (dialog, which) -> dialog.dismiss() )
                        .show();
            }
        }

        hideProgressDialog();
    }

    public void showProgressDialog(String message) {
        mProgressDialog.setMessage( message );
        mProgressDialog.show();
    }

    public void showProgressDialog(String title, String message, boolean isCancellable) {
        mProgressDialog.setTitle( title );
        mProgressDialog.setMessage( message );
        mProgressDialog.setCancelable( isCancellable );
        mProgressDialog.show();
    }

    public void showProgressDialog(int titleRes, int messageRes, boolean isCancellable) {
        // Zero or negative ids give empty text; for example, titleRes 0 leaves the title blank.
        String title = titleRes <= 0 ? "" : getString( titleRes );
        String message = messageRes <= 0 ? "" : getString( messageRes );
        mProgressDialog.setTitle( title );
        mProgressDialog.setMessage( message );
        mProgressDialog.setCancelable( isCancellable );
        mProgressDialog.show();
    }
}
