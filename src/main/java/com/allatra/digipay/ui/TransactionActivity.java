/*
 * Hosts a payment flow in one fragment container, swapping a fragment in for each step: category
 * list, product list, payment form, optional sub-form, then review. The starting category comes
 * from the launching intent. Each later step is pushed onto the back stack, so back walks through
 * earlier steps. onBackPressed gives the Pryce form a chance to handle back first. After a review
 * has been submitted, back returns to MainActivity with a fresh task instead of reopening the
 * finished payment.
 */
package com.allatra.digipay.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.allatra.digipay.R;
import com.allatra.digipay.common.GroupedProduct;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.persistence.model.PryceTransactionItem;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.common.BillTransactionContract;
import com.allatra.digipay.ui.common.CashaloPaymentFormFragment;
import com.allatra.digipay.ui.common.CategoryListFragment;
import com.allatra.digipay.ui.common.NestedCategoryListFragment;
import com.allatra.digipay.ui.common.PagibigPaymentFormFragment;
import com.allatra.digipay.ui.common.PaymentFormFragment;
import com.allatra.digipay.ui.common.PaymentReviewFragment;
import com.allatra.digipay.ui.common.PaymentSubFormFragment;
import com.allatra.digipay.ui.common.PrycePaymentFormFragment;
import com.allatra.digipay.ui.common.RealmProductListFragment;
import com.allatra.digipay.ui.main.MainActivity;
import com.allatra.digipay.ui.microinsurance.HealthGuardQuestionaireFragment;
import com.allatra.digipay.ui.microinsurance.HealthGuardView;
import com.allatra.digipay.ui.steppedpaymentform.SteppedPaymentFormFragment;

public class TransactionActivity extends BaseActivity implements BillTransactionContract, HealthGuardView
{
  /**
   * Set only by toPryceProductForm and kept so onBackPressed can ask that form whether the default
   * back should run.
   */
  private PrycePaymentFormFragment prycePaymentFormFragment;

  protected void setupInitialFragment()
  {
    // Needs "name" and "id" extras; "name" becomes the toolbar title and "id" picks the first
    // list.
    Bundle bundle = getIntent().getExtras();

    String label = bundle.getString("name");
    String id = bundle.getString("id");

    getSupportActionBar().setTitle(label);


    // For example, an id of "Microinsurance" also matches, because the check ignores case, and it
    // opens the nested list; any other id opens the flat category list.
    if( id.equalsIgnoreCase("lex-services") || id.equalsIgnoreCase("microinsurance") )
    {
      // The first fragment goes in without a back-stack entry, so pressing back from it leaves the
      // activity.
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fragment_container, NestedCategoryListFragment.newInstance(id,label)).commit();
    }
    else
    {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fragment_container, CategoryListFragment.newInstance(id, label)).commit();
    }
  }

  @Override
  public void onBackPressed()
  {
    boolean suppressOnBackPressed = false;
    // isVisible keeps a Pryce form that has been replaced or popped from intercepting back.
    if(prycePaymentFormFragment != null && prycePaymentFormFragment.isVisible())
    {
      // The default back runs only when the Pryce form returns true; when it returns false, the
      // press is consumed and nothing more happens.
      suppressOnBackPressed = prycePaymentFormFragment.onBackPressed();
      if( suppressOnBackPressed )
        super.onBackPressed();
    }
    else
    {
      // The current fragment is whichever one occupies the container, which is the step on top of
      // the back stack.
      Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
      if(currentFragment instanceof PaymentReviewFragment)
      {
        // A submitted review must not go back to the editable form, so it restarts MainActivity
        // instead.
        suppressOnBackPressed = ((PaymentReviewFragment) currentFragment).isSubmitted();
        if( suppressOnBackPressed )
        {
          Intent  mainwindow = new Intent(this,MainActivity.class);
          // NEW_TASK together with CLEAR_TASK drops this activity and the rest of its task, so
          // back from MainActivity cannot return here.
          mainwindow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
              Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(mainwindow);
        }
        else
        {
          super.onBackPressed();
        }
      }
      else
      {
        super.onBackPressed();
      }
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_fragment_container);

    setupInitialFragment();
  }

  @Override
  protected void setupToolbar()
  {
    super.setupToolbar();
    // The up arrow is enabled here, after the base toolbar setup, which presumably installs the
    // action bar that getSupportActionBar returns.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
  }

  @Override
  public void toCashaloPaymentForm(String id)
  {
    CashaloPaymentFormFragment cashloPaymentFormFragment = CashaloPaymentFormFragment.newInstance(id);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, cashloPaymentFormFragment)
        .addToBackStack(CashaloPaymentFormFragment.class.getCanonicalName())
        .commit();
  }

  @Override public void toProductList( GroupedProduct group )
  {

  }

  @Override
  public void toProductSubForm(long id)
  {

  }

  @Override
  public void toPagibigHousingLoanForm(String id)
  {
    PagibigPaymentFormFragment pagibigPaymentFormFragment = PagibigPaymentFormFragment.newInstance(id);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, pagibigPaymentFormFragment)
        .addToBackStack(PagibigPaymentFormFragment.class.getCanonicalName())
        .commit();
  }

  @Override
  public void toPaymentForm(String id)
  {
    PaymentFormFragment paymentFormFragment = PaymentFormFragment.newInstance(id);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, paymentFormFragment)
        .addToBackStack(PaymentFormFragment.class.getCanonicalName())
        .commit();
  }

  @Override public void toPaymentSubForm(TransactionItem transactionItem)
  {
    transactionItem.getParentProduct().getId();
    // A product with convenience enabled goes through a sub-form first, probably to collect the
    // convenience details; otherwise the flow jumps straight to review with the same item.
    boolean hasConvenience = transactionItem.getParentProduct().isConvenience_enabled();

    if(hasConvenience)
    {
      PaymentSubFormFragment paymentSubFormFragment = PaymentSubFormFragment.newInstance( transactionItem );
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fragment_container, paymentSubFormFragment)
          .addToBackStack(PaymentSubFormFragment.class.getCanonicalName())
          .commit();
    }
    else
    {
      toReviewFragment( transactionItem );
    }
  }

  @Override
  public void toProductFragment(long productId)
  {
    RealmProductListFragment prodFragment = RealmProductListFragment.newInstance(productId);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, prodFragment)
        .addToBackStack(RealmProductListFragment.class.getCanonicalName())
        .commit();
  }

  @Override
  public void toPryceProductForm(String id)
  {
    prycePaymentFormFragment = PrycePaymentFormFragment.newInstance(id);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, prycePaymentFormFragment)
        .addToBackStack(PrycePaymentFormFragment.class.getCanonicalName())
        .commit();
  }


  @Override
  public void toReviewFragment(TransactionItem transactionItem)
  {
    // Either way the result is a PaymentReviewFragment pushed with a back-stack entry. That is
    // what lets onBackPressed find it as the current fragment and check isSubmitted.
    Fragment paymentReviewFragment = null;
    if( transactionItem instanceof PryceTransactionItem )
    {
      paymentReviewFragment = PaymentReviewFragment.newInstance( transactionItem );
    }
    else
    {
      paymentReviewFragment = PaymentReviewFragment.newInstance( transactionItem );
    }
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, paymentReviewFragment)
        .addToBackStack(PaymentReviewFragment.class.getCanonicalName())
        .commit();
  }

  @Override
  public void toReviewMicroinsuranceForm(TransactionItem transactionItem)
  {

  }

  /**
   * Category lists open a health-guard category here through HealthGuardView.
   */
  @Override
  public void toQuestionnaire(long categoryId)
  {
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, HealthGuardQuestionaireFragment.newInstance(categoryId))
        .addToBackStack(HealthGuardQuestionaireFragment.class.getCanonicalName())
        .commit();
  }

  @Override
  public void toMicroInsuranceProductFragment(long categoryId, boolean resumeFromConsent)
  {
    // The category id is used directly as the product id for the product list, and the consent
    // flag plays no part in the route.
    toProductFragment(categoryId);
  }

  @Override
  public void toConsentForm(long id, String productTitle, String dataPrivacyConsentDetails, String agreementQuestion)
  {

  }

  @Override
  public void toCoverage(long categoryId, String productTitle, String[]... tables)
  {

  }

  @Override
  public void toSteppedPaymentForm(String id)
  {
    SteppedPaymentFormFragment paymentFormFragment = SteppedPaymentFormFragment.newInstance(id);
    // This step is pushed under PaymentFormFragment's back-stack name rather than its own class
    // name.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, paymentFormFragment)
        .addToBackStack(PaymentFormFragment.class.getCanonicalName())
        .commit();
  }

}
