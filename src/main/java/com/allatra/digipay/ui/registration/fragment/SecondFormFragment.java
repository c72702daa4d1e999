/*
 * Collects the business address step: street and brgy text fields that must not be empty, plus
 * province and city spinners. The province list comes from CityCode.getAllCity(), and choosing a
 * province refills the city spinner. Pressing Next only runs validation. On success the form
 * received in the arguments is passed on to the third form through the host activity.
 */
package com.allatra.digipay.ui.registration.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseNonMvpFragment;
import com.allatra.digipay.common.utility.CityCode;
import com.allatra.digipay.ui.registration.RegistrationForm;
import com.allatra.digipay.ui.registration.activity.RegisterActivity;
import com.allatra.digipay.ui.registration.activity.RegisterContractView;
import com.google.android.material.textfield.TextInputEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

public class SecondFormFragment extends BaseNonMvpFragment implements Validator.ValidationListener {

    /**
     * Set in onAttach; the host must implement RegisterContractView.
     */
    private RegisterContractView registerContractView;

    @BindView(R.id.business_type_spnr)
    protected Spinner business_type_spnr;
    @NotEmpty
    @BindView(R.id.brgy_tiet)
    protected TextInputEditText brgy_tiet;
    @NotEmpty
    @BindView(R.id.street_tiet)
    protected TextInputEditText street_tiet;
    @BindView(R.id.province_spnr)
    protected Spinner province_spnr;
    @BindView(R.id.city_spnr)
    protected Spinner city_spnr;
    @BindView(R.id.nextBtn)
    protected Button nextBtn;

    /**
     * Read from the arguments in initialize() and handed on unchanged to the next form.
     */
    private RegistrationForm registrationForm;
    private Validator validator;

    public static SecondFormFragment newInstance(RegistrationForm registrationForm) {
        SecondFormFragment fragment = new SecondFormFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(RegisterActivity.REG_FORM, registrationForm);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initialize() {
        // Arguments are set by newInstance, which is the expected way to create this fragment.
        registrationForm = getArguments().getParcelable(RegisterActivity.REG_FORM);

        validator = new Validator(this);
        validator.setValidationListener(this);

        // The same adapter is later searched for the default province, so its items must be the
        // strings returned by getAllCity().
        ArrayAdapter<String> cityCode = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, CityCode.getAllCity());

        province_spnr.setAdapter(cityCode);
        // getPosition matches items with equals, so the default is found only if "NCR" appears
        // exactly in the list.
        int selectionPosition= cityCode.getPosition("NCR");
        province_spnr.setSelection(selectionPosition);

        // Refill the city spinner with the entries of the selected province
        province_spnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (CityCode cc: CityCode.values()){
                    // The comparison is case-insensitive and covers every CityCode constant. If
                    // several match, the last one's adapter wins; if none match, the city spinner
                    // keeps its previous adapter.
                    if (String.valueOf(cc.getCity()).equalsIgnoreCase(province_spnr.getSelectedItem().toString())){
                        ArrayAdapter<String> bspa = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, cc.getBrgy_list());
                        city_spnr.setAdapter(bspa);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The click only triggers validation; the spinners carry no validation annotations, so
        // only the two text fields can block progress.
        nextBtn.setOnClickListener(v -> validator.validate());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        registerContractView = (RegisterContractView) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_second_form, container, false);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        showValidationErrors(errors);
    }

    @Override
    public void onValidationSucceeded() {
        // Passes the form received in the arguments to the third form.
        registerContractView.showThirdForm(registrationForm);
    }
}
