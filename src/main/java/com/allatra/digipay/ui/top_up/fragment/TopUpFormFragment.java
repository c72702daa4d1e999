package com.allatra.digipay.ui.top_up.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.utility.EventUtility;
import com.allatra.digipay.common.utility.FileImageUtils;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.common.utility.ImagePicker;
import com.allatra.digipay.ui.top_up.activity.TopUpContractView;
import com.allatra.digipay.ui.top_up.presenter.TopUpFormPresenter;
import com.allatra.digipay.ui.view_photo.ViewPhotoActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.brineren.api.models.request.Topup;

public class TopUpFormFragment extends BaseFragment<TopUpFormView, TopUpFormPresenter> implements Validator.ValidationListener, TopUpFormView {
    public static final String EMOJI_UNICODE = "[^\\u0000-\\u00FF]";
    private static final int MAX_FILE_SIZE_IN_MB = 5;
    private final int SLIP_CODE = 1;
    private final int DECIMAL_LIMIT = 2;
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    Date today = new Date();
    @BindView(R.id.amount)
    @NotEmpty
    protected EditText amount;
    @BindView(R.id.bank_spnr)
    protected Spinner topUpSource;
    @BindView(R.id.topup_btn)
    protected Button topup_btn;
    @BindView(R.id.deposit_date)
    @NotEmpty
    protected EditText deposit_date;
    @BindView(R.id.remarks)
    protected EditText remarks;
    @BindView(R.id.deposit_slip)
    protected ImageView deposit_slip;
    @BindView(R.id.reference_number)
    @NotEmpty
    protected EditText reference_number;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.bank_details)
    protected TextView bank_details;
    @BindView(R.id.deposit_date_label)
    protected TextView deposit_date_label;
    @BindView(R.id.reference_number_label)
    protected TextView reference_number_label;
    private TopUpContractView topUpContractView;
    private Validator validator;
    private File validPhoto;
    private String imageUrl;
    private String filePath;

    private void initializeTopupSource() {
        final Context context = topUpSource.getContext();
        final String[] source = getResources().getStringArray(R.array.topup_source);

        final String[] topupSourceDetails = getResources().getStringArray(R.array.topup_source_details);

        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, source);
        topUpSource.setAdapter(adapter);
        topUpSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                boolean isSourceGiftCert = (position == 4);
                int visibility = isSourceGiftCert ? View.GONE : View.VISIBLE;
                String label = isSourceGiftCert ? "Code" : "Reference Number";
                final Drawable imgGiftCert = isSourceGiftCert ? ContextCompat.getDrawable(context, R.drawable.gift_cert) :
                        ContextCompat.getDrawable(context, R.drawable.deposit);

                bank_details.setVisibility(visibility);
                bank_details.setText(topupSourceDetails[position]);
                deposit_date_label.setVisibility(visibility);
                deposit_date.setVisibility(visibility);
                reference_number_label.setText(label);
                deposit_slip.setImageDrawable(imgGiftCert);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    private boolean isSourceGiftCert() {
        return (topUpSource.getSelectedItemPosition() == 4);
    }

    public static TopUpFormFragment newInstance() {
        TopUpFormFragment fragment = new TopUpFormFragment();
        Bundle fragmentArgs = new Bundle();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    private File saveImage(InputStream inputStream) {

        ContentValues values = new ContentValues();
        String name = System.currentTimeMillis() + ".jpg";
        String absoluteFilePath;
        String path = "Pictures/" + getActivity().getApplicationInfo().loadLabel(getActivity().getPackageManager()) + "/images";
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.RELATIVE_PATH, path);
        Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outputStream;
            outputStream = getActivity().getContentResolver().openOutputStream(uri);
            int read;
            byte[] bytes = new byte[1024];
            while ((read = inputStream.read(bytes)) > 0) {
                outputStream.write(bytes, 0, read);
            }
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        absoluteFilePath = FileImageUtils.getRealPathFromURI(getContext(), uri);
        return new File(absoluteFilePath);
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Select Action");
        String[] items = {"Upload a photo", "View uploaded photo"};
        builder.setItems(items, (dialog, type) -> {

            switch (type) {
                case 0:
                    showImagePicker();
                    break;
                case 1:
                    viewPhoto();
                    break;
                default:
                    break;
            }
        });
        builder.show();
    }

    private void showGetImageError() {
        Toast.makeText(getContext(), R.string.error_upload_image, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("CheckResult")
    private void showImagePicker() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(
                granted -> {
                    if (granted) {
                        getBaseActivity().getPanaloApplication().temporaryDisableLock(true);
                        startActivityForResult(ImagePicker.getPickImageIntent(getContext()), SLIP_CODE);
                    }
                }
        );
    }

    private void viewPhoto() {
        if (imageUrl != null) {
            Intent intent = new Intent(getActivity(), ViewPhotoActivity.class);
            intent.putExtra("url", imageUrl);
            startActivity(intent);
        }
    }

    @Override
    public void displayImage(String url) {
        Picasso.get().load(url).into(deposit_slip, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.INVISIBLE);
                topup_btn.setAlpha(1.0f);
                topup_btn.setEnabled(true);
            }

            @Override
            public void onError(Exception e) {
                topup_btn.setAlpha(1.0f);
                progressBar.setVisibility(View.INVISIBLE);
                topup_btn.setEnabled(true);
            }
        });
        imageUrl = url;
    }

    @Override
    public void initialize() {
        validator = new Validator(this);
        validator.setValidationListener(this);
        deposit_date.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showDatePicker(deposit_date);
            }
        });
        deposit_date.setOnClickListener(v -> showDatePicker(deposit_date));

        deposit_slip.setOnClickListener(v -> {
            if (validPhoto == null) {
                showImagePicker();
            } else {
                showDialog();
            }
        });
        topup_btn.setOnClickListener(v -> validator.validate());
        initializeTopupSource();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == SLIP_CODE) {
                progressBar.setVisibility(View.VISIBLE);
                topup_btn.setEnabled(false);
                topup_btn.setAlpha(0.5f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    if (data.getData() != null) {
                        String path = data.getData().getPath();
                        String[] token = path.split(":");
                        if (token.length != 2) {
                            validPhoto = null;
                            progressBar.setVisibility(View.INVISIBLE);
                            showError("File Not Supported!");
                            return;
                        }
                        path = token[1];

                        if (path.contains("/")) {
                            validPhoto = new File(path);
                            presenter.getPhotoId(validPhoto);
                        } else {
                            try {

                                Uri _uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(path));
                                try {
                                    validPhoto = saveImage(getActivity().getContentResolver().openInputStream(_uri));
                                    presenter.getPhotoId(getContext().getContentResolver(), _uri);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    progressBar.setVisibility(View.INVISIBLE);
                                }

                            } catch (NumberFormatException ex) {
                                validPhoto = new File(path);
                                presenter.getPhotoId(validPhoto);
                            }
                        }

                    }
                } else {
                    Observable.just(requireContext())
                            .subscribeOn(Schedulers.io())
                            .map(context -> {
                                Bitmap imageBitmap = ImagePicker.getImageFromResult(getContext(), resultCode, data);
                                Context context1 = getContext();
                                Objects.requireNonNull(context1);
                                return FileImageUtils.getImageUri(context1, imageBitmap);
                            })
                            .map(uri -> {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    // save the file to Media directory
                                    validPhoto = saveImage(getActivity().getContentResolver().openInputStream(uri));
                                } else {
                                    validPhoto = new File(FileImageUtils.getRealPathFromURI(getContext(), uri));
                                }

                                return validPhoto;
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(file -> {
                                long fileSizeInMB = (file.length() / 1024) / 1024;
                                if (fileSizeInMB <= MAX_FILE_SIZE_IN_MB) {
                                    presenter.getPhotoId(file);

                                } else {
                                    progressBar.setVisibility(View.INVISIBLE);
                                    Toast.makeText(getContext(), R.string.image_restriction, Toast.LENGTH_SHORT).show();
                                    validPhoto = null;
                                }
                            }, e -> {
                                topup_btn.setAlpha(1.0f);
                                topup_btn.setEnabled(true);
                                progressBar.setVisibility(View.INVISIBLE);
                                if (data.getExtras() != null) {
                                    Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
                                    Context context = getContext();
                                    Objects.requireNonNull(context);
                                    Uri tempUri = FileImageUtils.getImageUri(context, imageBitmap);
                                    validPhoto = new File(FileImageUtils.getRealPathFromURI(getContext(), tempUri));
                                    presenter.getPhotoId(validPhoto);
                                } else if (data.getData() != null) {
                                    validPhoto = new File(FileImageUtils.getRealPathFromURI(getContext(), data.getData()));
                                    presenter.getPhotoId(validPhoto);
                                } else {
                                    showGetImageError();
                                    if (e.getMessage() != null) {
                                        FirebaseCrashlytics.getInstance().log(e.getMessage());
                                    } else {
                                        FirebaseCrashlytics.getInstance().log("Data is null: " + Build.VERSION.SDK_INT + " " + Build.MANUFACTURER + " " + Build.MODEL);

                                    }
                                    e.printStackTrace();
                                }
                            });
                }

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        topUpContractView = (TopUpContractView) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_top_up_form, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        topUpContractView.setActionBarTitle(R.string.top_up);
        topUpContractView.setHomeButtonAsUp(true);
        topUpContractView.setActionBarVisibility(true);
        topUpContractView.setHomeButtonVisibility(true);
        getBaseActivity().getPanaloApplication().temporaryDisableLock(false);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        showValidationErrors(errors);
    }

    @Override
    public void onValidationSucceeded() {
        String text = amount.getText().toString();
        int pos = text.indexOf('.');
        int decPlaces = (pos == -1) ? 0 : (text.length() - 1) - pos;

        if (decPlaces > DECIMAL_LIMIT) {
            showError("Amount can only have 2 decimal places");
        } else if (pos == (text.length() - 1)) {
            showError("Invalid Amount Format");
        } else if (validPhoto == null) {
            showError("Please upload your deposit slip");
        } else if (!isSourceGiftCert() && deposit_date.getText().toString().isEmpty()) {
            showError("Please select deposit date");
        } else {
            try {

                topup_btn.setAlpha(0.5f);
                topup_btn.setEnabled(false);

                String amountText = amount.getText().toString();
                String refNumber = reference_number.getText().toString();
                String referenceText = remarks.getText().toString();
                String refText = referenceText.replaceAll("[^\\p{L}\\p{Z}]", "");
                String depDate = deposit_date.getText().toString();
                Date depositDate = (depDate.isEmpty() || isSourceGiftCert()) ? null : dateFormat.parse(depDate);

                Topup topUp = new Topup.TopUpBuilder()
                        .setBank(topUpSource.getSelectedItem().toString())
                        .setDate(depositDate)
                        .setAmount(amountText).setReferenceNumber(refNumber).setClientRemarks(refText)
                        .build();
                presenter.topupCredits(topUp);
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void processError(Throwable throwable) {
        String error = HttpErrorUtils.getError(getActivity(), throwable);
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    public void showDatePicker(EditText editText) {
        DatePickerDialog picker = new DatePickerDialog(getContext(),
                (view1, year12, monthOfYear, dayOfMonth) -> {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(Calendar.YEAR, year12);
                    newDate.set(Calendar.MONTH, monthOfYear);
                    newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                    String date2Str = sdf.format(newDate.getTime());
                    editText.setText(date2Str);
                }, Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        picker.getDatePicker().setMaxDate(new Date().getTime());
        picker.show();
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        topup_btn.setAlpha(1.0f);
        topup_btn.setEnabled(true);
    }

    @Override
    public void successTopUp(Topup topup, String transactionCode) {
        Toast.makeText(getContext(), R.string.success_topup_msg, Toast.LENGTH_SHORT).show();
        EventUtility.createTopupEvent(topup, transactionCode, requireContext());
        if (getBaseActivity() != null) {
            getBaseActivity().finish();
        }
    }

    @Override
    public TopUpFormPresenter createPresenter() {
        return getBaseActivity().getPanaloApplication().getPanaloComponent().getTopUpFormPresenter();
    }

}
