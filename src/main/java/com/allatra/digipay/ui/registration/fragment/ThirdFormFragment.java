/*
 * Third step of the registration flow: address inputs with linked province and city spinners, a
 * user-type picker with a description text, and two tappable images for ID photos. initialize
 * reads the RegistrationForm that newInstance put in the arguments, fills the spinners and sets
 * the listeners. Tapping an image asks for storage and camera permissions and starts a picker, and
 * onActivityResult turns the result into a File and a preview. The next button runs Saripaar
 * validation on the two @NotEmpty text fields, and on success hands the form to the host
 * activity's showForthForm only when both photos are set.
 */
package com.allatra.digipay.ui.registration.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseNonMvpFragment;
import com.allatra.digipay.common.utility.CityCode;
import com.allatra.digipay.common.utility.FileImageUtils;
import com.allatra.digipay.common.utility.ImagePicker;
import com.allatra.digipay.ui.registration.RegistrationForm;
import com.allatra.digipay.ui.registration.activity.RegisterContractView;
import com.google.android.material.textfield.TextInputEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * Registers itself as the Validator's listener in initialize, so validation results come back to
 * onValidationFailed or onValidationSucceeded.
 */
public class ThirdFormFragment extends BaseNonMvpFragment implements Validator.ValidationListener {

    @BindView(R.id.nextBtn)
    protected Button nextBtn;

    @BindView(R.id.city_spnr)
    protected Spinner city_spnr;

    @BindView(R.id.province_spnr)
    protected Spinner province_spnr;

    @BindView(R.id.brgy_tiet)
    @NotEmpty
    protected TextInputEditText brgy_tiet;

    @BindView(R.id.street_tiet)
    @NotEmpty
    protected TextInputEditText street_tiet;

    @BindView(R.id.user_type_spnr)
    protected Spinner user_type_spnr;

    @BindView(R.id.user_desc_tv)
    protected TextView user_desc_tv;

    @BindView(R.id.valid_id1_iv)
    protected ImageView valid_id1_iv;

    @BindView(R.id.valid_id2_iv)
    protected ImageView valid_id2_iv;


    /**
     * Set in onAttach from the host activity and used only to move on to the fourth form.
     */
    private RegisterContractView registerContractView;
    private RegistrationForm registrationForm;
    /**
     * Each stays null until onActivityResult turns a picked image into a file; both must be
     * non-null before onValidationSucceeded advances.
     */
    private File validPhoto1, validPhoto2;
    private Validator validator;

    /**
     * Request codes telling onActivityResult which ImageView and which file a returned image
     * belongs to.
     */
    private final int ID1_CODE = 1;
    private final int ID2_CODE = 2;




    /**
     * Stores the form under the key registration_form, which initialize reads back; initialize
     * relies on these arguments existing.
     */
    public static ThirdFormFragment newInstance(RegistrationForm registrationForm) {
        ThirdFormFragment fragment = new ThirdFormFragment();
        Bundle args = new Bundle();
        args.putParcelable("registration_form", registrationForm);
        fragment.setArguments(args);
        return fragment;
    }

    private void showGetImageError(){
        Toast.makeText(getContext(), "Unable to get the selected image", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initialize() {
        registrationForm = getArguments().getParcelable("registration_form");

        validator = new Validator(this);
        validator.setValidationListener(this);

        // The province spinner lists CityCode.getAllCity(), and NCR is looked up by its text to
        // become the preselected entry.
        ArrayAdapter cityCodeAapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, CityCode.getAllCity());
        province_spnr.setAdapter(cityCodeAapter);

        int spinnerPosition = cityCodeAapter.getPosition("NCR");
        province_spnr.setSelection(spinnerPosition);

        // On each province choice, every CityCode whose city text matches the selected item,
        // ignoring case, replaces the city spinner's adapter with its brgy list. If several match,
        // the last one wins. If none match, the city spinner keeps its previous adapter.
        province_spnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (CityCode cityCode:CityCode.values()){
                    if (String.valueOf(cityCode.getCity()).equalsIgnoreCase(province_spnr.getSelectedItem().toString())){
                        ArrayAdapter brgyAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, cityCode.getBrgy_list());
                        city_spnr.setAdapter(brgyAdapter);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        user_type_spnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Positions 0, 1 and 2 map to the three description strings; any other position
                // leaves the previous text in place.
                switch (position){
                    case 0:
                        user_desc_tv.setText(getContext().getResources().getString(R.string.utype1_desc));
                        break;
                    case 1:
                        user_desc_tv.setText(getContext().getResources().getString(R.string.utype2_desc));
                        break;
                    case 2:
                        user_desc_tv.setText(getContext().getResources().getString(R.string.utype3_desc));
                        break;
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // The picker starts only when all three permissions come back granted, and it starts with
        // ID1_CODE so the result fills the first photo.
        valid_id1_iv.setOnClickListener((View)->{
            new RxPermissions(getActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if(granted){

                            startActivityForResult(ImagePicker.getPickImageIntent(getContext()), ID1_CODE);

                        }
                    });
        });

        // Same as the first image, but uses ID2_CODE so the result goes to validPhoto2 and the
        // second preview.
        valid_id2_iv.setOnClickListener((View)->{
            new RxPermissions(getActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if(granted){

                            startActivityForResult(ImagePicker.getPickImageIntent(getContext()), ID2_CODE);

                        }
                    });
        });

        nextBtn.setOnClickListener((View)->{
            // Validation is asynchronous to this click: the outcome arrives through
            // onValidationFailed or onValidationSucceeded.
            validator.validate();
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick goes to the superclass and leaves any earlier photo and preview
        // untouched.
        if(resultCode == Activity.RESULT_CANCELED){
            super.onActivityResult(requestCode, resultCode, data);
        }else{
            // Request codes other than the two ID codes match no case and are ignored.
            switch (requestCode){
                case ID1_CODE:
                    try {
                        // An Intent without extras is treated as a gallery pick, decoded by
                        // ImagePicker. With extras it is a camera result whose "data" extra holds
                        // the Bitmap. Both paths save the bitmap through getImageUri and make the
                        // resolved path the new validPhoto1.
                        if(data.getExtras() == null){
                            //for gallery image
                            Bitmap bitmap = ImagePicker.getImageFromResult(getContext(), resultCode, data);
                            Uri uri = FileImageUtils.getImageUri((Objects.requireNonNull(getContext())), bitmap);
                            validPhoto1 = new File(FileImageUtils.getRealPathFromURI(getContext(), uri));
                            valid_id1_iv.setImageBitmap(bitmap);
                        }else{
                            //for camera image
                            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                            Uri uri = FileImageUtils.getImageUri((Objects.requireNonNull(getContext())), bitmap);
                            validPhoto1 = new File(FileImageUtils.getRealPathFromURI(getContext(), uri));
                            valid_id1_iv.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showGetImageError();
                        break;
                    }
                    break;
                // Mirrors the ID1_CODE case step for step, writing validPhoto2 and the second
                // preview instead.
                case ID2_CODE:
                    try {
                        if(data.getExtras() == null){
                            //for gallery image
                            Bitmap bitmap = ImagePicker.getImageFromResult(getContext(), resultCode, data);
                            Uri uri = FileImageUtils.getImageUri((Objects.requireNonNull(getContext())), bitmap);
                            validPhoto2 = new File(FileImageUtils.getRealPathFromURI(getContext(), uri));
                            valid_id2_iv.setImageBitmap(bitmap);
                        }else{
                            //for camera image
                            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                            Uri uri = FileImageUtils.getImageUri((Objects.requireNonNull(getContext())), bitmap);
                            validPhoto2 = new File(FileImageUtils.getRealPathFromURI(getContext(), uri));
                            valid_id2_iv.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showGetImageError();
                        break;
                    }
                    break;
            }
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement RegisterContractView, or this cast throws
        // ClassCastException while attaching.
        registerContractView = (RegisterContractView) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout must contain every id the matching view binding looks up, because
        // each lookup is required.
        return inflater.inflate(R.layout.fragment_third_form, container, false);
    }

    @Override
    public void onValidationFailed(List<ValidationError> list) {
        // Hands every failing rule, here only the empty text fields, to the base class for
        // display.
        showValidationErrors(list);
    }

    @Override
    public void onValidationSucceeded() {
        // Text fields passed; the flow advances only with both ID photos, otherwise a toast asks
        // for them and the user stays on this form.
        if(validPhoto1 != null && validPhoto2 != null){
            registerContractView.showForthForm(registrationForm);
        }else{
            showToast("Please upload your valid id");
        }
    }
}
