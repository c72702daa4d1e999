/*
 * Gives MVP fragments one place for view binding, progress display and error display on top of a
 * Mosby presenter. A subclass returns its presenter from createPresenter and puts its setup in
 * initialize, which runs from onViewCreated after the presenter is attached and the views are
 * bound. One ProgressDialog per fragment is made in onCreate and reused by every
 * showProgressDialog overload. hideProgressDialog dismisses it, and showError calls
 * hideProgressDialog, so reporting an error also ends any progress display.
 */
package com.allatra.digipay.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.allatra.digipay.R;
import com.google.android.material.textfield.TextInputLayout;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.mobsandgeeks.saripaar.ValidationError;

import java.util.List;

/**
 * MVP counterpart of BaseNonMvpFragment: the same binding, ProgressDialog and error display, on top
 * of a Mosby presenter.
 */
public abstract class BaseFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P>
        implements BaseView {

    /**
     * A presenter a subclass obtains itself (set before super.onCreate) and returns from
     * createPresenter. Once the view is created it points at the presenter in use.
     */
    protected P injectedPresenter;

    /**
     * Created in onCreate; the showProgressDialog overloads use it without a null check, so they
     * need onCreate to have run first.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Answers the two buttons of showDialog.
     */
    public interface DialogButtonClickListener {
        void onNegativeButtonClicked();

        void onPositiveButtonClicked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        mProgressDialog = new ProgressDialog( getActivity() );
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Mosby creates the presenter and attaches this view in super, so initialize can use it.
        super.onViewCreated( view, savedInstanceState );
        injectedPresenter = presenter;
        // Binding after super and before initialize lets initialize use both the presenter and the
        // @BindView fields.
        ButterKnife.bind( this, view );
        initialize();
    }

    /**
     * Each error goes to its own field when the view is a TextInputLayout or an EditText. Any
     * other view gets a toast through showError, one toast per such error, which also dismisses
     * the progress dialog.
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

    public abstract void initialize();

    @Override
    public void showError(String errorMessage) {
        // The one-argument form always uses a toast.
        showError( errorMessage, true );
    }

    public BaseActivity getBaseActivity() {
        // Null when the fragment is not attached, which the error and dialog helpers check for.
        return (BaseActivity) getActivity();
    }

    @Override
    public void hideProgressDialog() {
        // The null check lets this run even before onCreate.
        if(mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog( "Please wait..."  );
    }

    public void showToast(String message) {
        Toast.makeText( getBaseActivity(), message, Toast.LENGTH_SHORT ).show();
    }

    @Override
    public void showError(String errorMessage, boolean isToast) {
        // Both branches skip the display when detached, but the progress dialog below is hidden
        // either way.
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

    /**
     * Asks the user to confirm: OK calls onPositiveButtonClicked, Cancel calls
     * onNegativeButtonClicked. Nothing is shown once detached from the activity.
     */
    public void showDialog(String title, String message, boolean isCancellable,
                           DialogButtonClickListener dialogButtonClickListener) {
        if (getBaseActivity() != null) {
            new AlertDialog.Builder( getBaseActivity() )
                    .setTitle( title )
                    .setMessage( message )
                    .setCancelable( isCancellable )
                    .setNegativeButton( R.string.cancel,
                            (dialog, which) -> dialogButtonClickListener.onNegativeButtonClicked() )
                    .setPositiveButton( R.string.ok,
                            (dialog, which) -> dialogButtonClickListener.onPositiveButtonClicked() )
                    .show();
        }
    }

    public void showProgressDialog(String message) {
        // Only the message changes; the title and cancelable flag keep whatever an earlier
        // overload set on the shared dialog, so a title from the three-argument form stays shown.
        mProgressDialog.setMessage( message );
        mProgressDialog.show();
    }

    public void showProgressDialog(String message, boolean isCancellable) {
        mProgressDialog.setMessage( message );
        mProgressDialog.setCancelable( isCancellable );
        mProgressDialog.show();
    }

    @Override
    public void showProgressDialog(String title, String message, boolean isCancellable) {
        mProgressDialog.setTitle( title );
        mProgressDialog.setMessage( message );
        mProgressDialog.setCancelable( isCancellable );
        mProgressDialog.show();
    }

    @Override
    public void showProgressDialog(int titleRes, int messageRes, boolean isCancellable) {
        // A resource id of zero or less means no text, so showProgressDialog(0, messageRes, false)
        // sets an empty title and takes only the message from resources.
        String title = titleRes <= 0 ? "" : getString( titleRes );
        String message = messageRes <= 0 ? "" : getString( messageRes );
        mProgressDialog.setTitle( title );
        mProgressDialog.setMessage( message );
        mProgressDialog.setCancelable( isCancellable );
        mProgressDialog.show();
    }
}
