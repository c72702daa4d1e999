/*
 * Collects a customer's name, address, contact and device details (make, model, serial, value,
 * invoice) for one product and passes them to the presenter to create the transaction. The
 * presenter is built from the "id" argument that newInstance stores. The Next button runs the
 * annotation-driven validator. On success the mobile number is also checked against prefix
 * patterns before createAmtrustTransaction is called; on failure the errors are shown view by
 * view. The serial field can be filled by a barcode scan, whose result arrives in
 * onActivityResult.
 */
package com.allatra.digipay.ui.amtrust;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.City;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.utility.CityAdapter;
import com.allatra.digipay.dagger.module.TransactionModule;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.OnDrawableTouched;
import com.allatra.digipay.ui.common.PaymentFormPresenter;
import com.allatra.digipay.ui.common.PaymentFormView;
import com.allatra.digipay.ui.common.TransactionContract;
import com.allatra.digipay.ui.web_view.DigipayWebBrowserActivity;
import com.allatra.digipay.widget.DatePickerFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.brineren.api.models.response.ParentProduct;

public class AmtrustPaymentFormFragment extends BaseFragment<PaymentFormView, PaymentFormPresenter<PaymentFormView>> implements PaymentFormView,
        Validator.ValidationListener, DatePickerDialog.OnDateSetListener{

    private Validator validator;


    @BindView(R.id.creditsTv) protected TextView creditsTv;
    @BindView(R.id.nextBtn) protected Button nextBtn;

    @BindView(R.id.descriptionLl)
    protected LinearLayout productContainerLl;

    @BindView(R.id.productNameTv)
    protected TextView productName;
    @BindView(R.id.productDescTv)
    protected TextView productDesc;

    @BindView(R.id.streetEt)
    @NotEmpty
    protected TextView streetEt;
    @BindView(R.id.brgyEt)
    @NotEmpty
    protected TextView brgyEt;
    @BindView(R.id.cityEt)
    @NotEmpty
    protected AutoCompleteTextView cityEt;
    @BindView(R.id.emailEt)
    @Email
    protected TextView email;

    @BindView(R.id.firstNameEt)
    @NotEmpty
    protected TextView firstNameEt;
    @BindView(R.id.lastNameEt)
    @NotEmpty
    protected TextView lastNameEt;
    @BindView(R.id.mobileNumberEt)
    @NotEmpty
    protected MaskedEditText mobileNum;

    @BindView(R.id.makeEt)
    @NotEmpty
    protected TextView make;
    @BindView(R.id.modelEt)
    @NotEmpty
    protected TextView model;
    /**
     * Only the serial's length is checked, 15 to 18 characters, whether it was typed or filled in
     * by a scan in onActivityResult.
     */
    @BindView(R.id.serialNumberEt)
    @Length(min = 15, max = 18, message = "Must be 15-18 characters")
    protected TextView serial;
    @BindView(R.id.valueEt)
    @NotEmpty
    protected TextView value;
    @BindView(R.id.invoiceNumberEt)
    @NotEmpty
    protected TextView invoice;

    /**
     * The binding is optional, so this can be null when the layout lacks the view; initialize uses
     * it without a check, so the layout must include it.
     */
    @Nullable @BindView(R.id.tac_cb)
    @Checked(message = "Please agree to the terms and conditions")
    protected CheckBox tac_cb;


    @BindView(R.id.customActionsVs)
    protected ViewStub viewStub;

    public static final int SELECT_CUSTOMER = 274;
    /**
     * Each pattern matches a string that starts with one of the listed digit groups; isValid tests
     * the raw mobile number against them, so 9171234567 matches here because it starts with 917.
     */
    public static final String GLOBE_TM_PREFIX = "^(817|905|906|915|916|917|9173|9175|9176|9178|926|927|935|936|937|945|953|954|955|956|965|966|973|974|975|976|977|978|979|994|995|996|997).*$";
    public static final String SMART = "^(813|900|907|908|909|910|911|912|913|914|918|919|920|921|928|929|930|938|939|940|946|947|948|949|950|951|970|981|989|998|999).*$";
    public static final String SUN = "^(922|923|924|925|931|932|933|934|940|941|942|943|944).*$";
    public static final String PLDT = "";
    public static final String RED = "";
    public static final String ABS_CBN = "";

    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());

    /**
     * Used by displayCurrentCredits: 1234.5 becomes 1,234.50, with grouping and exactly two
     * decimals.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#,###.00");

    /**
     * The id is the only argument, and createPresenter reads it back, so the fragment must be
     * created through this method.
     */
    public static AmtrustPaymentFormFragment newInstance(String id) {

        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        AmtrustPaymentFormFragment fragment = new AmtrustPaymentFormFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the links in the terms checkbox text so that tapping one opens the URL inside
     * DigipayWebBrowserActivity rather than through default link handling.
     */
    private class LinkSpan extends ClickableSpan {

        private String mUrl;

        LinkSpan(String url) {
            mUrl = url;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick(View widget) {

            // Cancels input events still pending on the host checkbox, so the tap that follows the
            // link does not also toggle the box; this call needs API 19, hence the annotation.
            widget.cancelPendingInputEvents();

            Intent intent = new Intent(getContext(), DigipayWebBrowserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", mUrl);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void displayCurrentCredits(String credits) {
        // credits must be a numeric string, since parseDouble throws otherwise; "1234.5" is shown
        // as P1,234.50.
        creditsTv.setText("P" + decimalFormat.format(Double.parseDouble(credits)));
    }

    public Validator getValidator() {
        return validator;
    }

    @Override
    public void processError(Throwable throwable){}

    @Override
    public void setToolbarTitle(String product) {
        getBaseActivity().getSupportActionBar().setTitle("Pay " + product);
    }

    @Override
    protected void showValidationErrors(List<ValidationError> errors){
        // The runtime type of the bound view decides: a field declared as TextView that is really
        // an EditText still gets an inline error, while the checkbox and other views fall back to
        // showError, once per error.
        for(ValidationError error : errors){
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());

            if(view instanceof EditText) {
                ((EditText) view).setError(message);
            } else{
                showError(message);
            }
        }
    }

    @Override
    public void initialize(){

        // The listener reads validator only at click time, so it may be assigned on the following
        // lines.
        nextBtn.setOnClickListener(v -> {
            validator.validate();
        });
        validator = new Validator(this);
        validator.setValidationListener(this);

        this.getPresenter().initPresenter();


        // Html.fromHtml turns the anchor into a URLSpan, and expandTemplate puts that spanned text
        // where ^1 stands while keeping the span.
        SpannableString html = new SpannableString(Html.fromHtml("<a href='https://docs.example/privacy-notice.pdf'>Data Privacy Notice</a>"));
        CharSequence template = TextUtils.expandTemplate("In signing up with ACME, I certify that I have read, understood, and agree to ACME’s ^1 and I shall strictly comply and abide by these terms and conditions and any future amendments.", html);
        tac_cb.setText(template);
        // Without a link movement method the TextView would not pass taps to clickable spans.
        tac_cb.setMovementMethod(LinkMovementMethod.getInstance());

        // Replace the URL spans with spans that open the link in the in-app browser
        if (template instanceof Spannable) {
            int end = template.length();
            // Span offsets are read from the text the checkbox now holds, which has the same
            // characters as template, so the same offsets fit strBuilder.
            Spannable spannable = (Spannable) tac_cb.getText();
            URLSpan[] urls = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(template);
            // clearSpans removes the URLSpans as well, so only the LinkSpans set in the loop stay
            // clickable.
            strBuilder.clearSpans();
            for (URLSpan span : urls) {
                LinkSpan myURLSpan = new LinkSpan(span.getURL());
                strBuilder.setSpan(myURLSpan, spannable.getSpanStart(span),
                        spannable.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            tac_cb.setText(strBuilder);
        }
        this.readCities();
    }

    /**
     * Reads the bundled cities.json asset as a JSON array of City; the TypeToken keeps the generic
     * element type that a plain class literal would lose. On IOException the trace is printed and
     * the city field gets no suggestions adapter.
     */
    private void readCities(){
        Gson gson = new Gson();
        try{
            Type type = new TypeToken<ArrayList<City>>(){}.getType();
            InputStreamReader streamReader = new InputStreamReader(getResources().getAssets().open("cities.json"));
            JsonReader reader = new JsonReader(streamReader);
            List<City> cityList = gson.fromJson(reader, type);

            CityAdapter cityAdapter = new CityAdapter(cityList, getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1);
            cityEt.setAdapter(cityAdapter);

            streamReader.close();
            reader.close();


        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true at once when the number matches any of the three prefix patterns; for example,
     * 9221234567 is accepted through SUN.
     */
    private boolean isValid(String phoneNumber){
        if(phoneNumber.matches(GLOBE_TM_PREFIX) || phoneNumber.matches(SMART) || phoneNumber.matches(SUN)){
            return true;
        }
        return (!phoneNumber.matches(PLDT) && (phoneNumber.matches(RED) || phoneNumber.matches(ABS_CBN)));
    }

    /**
     * Goes straight to the review step instead of the activity's toPaymentSubForm; the hosting
     * activity must implement TransactionContract or the cast fails.
     */
    @Override
    public void toPaymentSubForm(TransactionItem transactionItem) {
        ((TransactionContract) getBaseActivity()).toReviewFragment(transactionItem);
    }

    /**
     * v must be an EditText, because it is cast and handed to the picker as the field to fill.
     */
    public void showDatePicker(View v){
        DatePickerFragment picker = new DatePickerFragment();
        EditText pickerTarget = (EditText) v;
        picker.setEditText(pickerTarget);
        picker.setTargetFragment(this, 0);
        picker.show(getFragmentManager(), "timePicker");
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void updateHints(ParentProduct product) {

        productName.setText(product.getName());
        // The description is hidden when it is empty or only repeats the name, yet its text is set
        // either way.
        if(TextUtils.isEmpty(product.getDescription()) ||
                product.getName().equals(product.getDescription())){
            productDesc.setVisibility(View.GONE);
        }
        productDesc.setText(product.getDescription());

        initLoan(product);

        // The touch helper runs this callback, which requests the camera permission and, if it is
        // granted, starts a scan of any barcode format hosted by this fragment. onActivityResult
        // writes the result into serial; if permission is refused nothing happens.
        serial.setOnTouchListener(new OnDrawableTouched(serial, 2, v -> {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(this);
                            intentIntegrator.setPrompt("Scan a barcode");
                            intentIntegrator.setBeepEnabled(false);
                            intentIntegrator.setBarcodeImageEnabled(true);
                            intentIntegrator.setOrientationLocked(true);
                            intentIntegrator.initiateScan();
                        }
                    });

        }));
    }

    @Override
    public void onValidationSucceeded() {

        // The annotations do not check the phone prefix, so it is checked here on getRawText,
        // while the presenter receives getText, the text as displayed.
        if(isValid(mobileNum.getRawText())) {
            presenter.createAmtrustTransaction(firstNameEt.getText().toString(), lastNameEt.getText().toString(),
                    streetEt.getText().toString(),  brgyEt.getText().toString(), cityEt.getText().toString(),
                    mobileNum.getText().toString(), invoice.getText().toString(), serial.getText().toString(),
                    model.getText().toString(), make.getText().toString(), email.getText().toString(),
                    value.getText().toString());
        }
        else {
            showToast("Invalid phone number");
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors){
        this.showValidationErrors(errors);
    }

    @NonNull
    @Override
    public PaymentFormPresenter createPresenter() {
        // Builds the presenter from the application component plus a TransactionModule for the
        // product id in the arguments; getArguments is null unless newInstance was used.
        return getBaseActivity()
                .getPanaloApplication()
                .getPanaloComponent()
                .plus(TransactionModule.newProductModule(getArguments().getString("id")))
                .getPaymentFormPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_amtrust_form, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        getBaseActivity().getPanaloApplication().enableLock(3000);
    }

    @Override
    public Dialog customDialog() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that did not come from a scan. Null
        // contents, as after a cancelled scan, leave the serial unchanged. Both the serial-field
        // scan and the QR button from initLoan end up here and write into serial.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                serial.setText(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only products named exactly ASHI or SECDEP, or whose name contains fairbanks in any case,
     * get the scan button; a ViewStub can be inflated only once, so this must run at most once per
     * view.
     */
    private void initLoan(ParentProduct product){
        if(product.getName().equals("ASHI") ||
                product.getName().equals("SECDEP") ||
                product.getName().toLowerCase().contains("fairbanks")){
            viewStub.setLayoutResource(R.layout.scan_qr_layout);
            Button button = (Button) viewStub.inflate();
            button.setOnClickListener(v -> {
                IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(this);
                // Unlike the scan started from the serial field, this one accepts QR codes only.
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                intentIntegrator.setPrompt("Scan a barcode");
                intentIntegrator.setBeepEnabled(false);
                intentIntegrator.setBarcodeImageEnabled(true);
                intentIntegrator.setOrientationLocked(true);
                intentIntegrator.initiateScan();
            });
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2){

    }
}
