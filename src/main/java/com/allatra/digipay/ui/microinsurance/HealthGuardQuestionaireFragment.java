/*
 * Health questionnaire of four radio groups that is checked when submit is pressed. If any group
 * has no selection, a toast asks for answers. If any "yes" button is checked, a dialog that cannot
 * be cancelled is shown, and its OK finishes the activity. If all answers are no, the host, cast
 * to HealthGuardView, moves to the product screen with the flag set to false.
 */
package com.allatra.digipay.ui.microinsurance;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseNonMvpFragment;

public class HealthGuardQuestionaireFragment extends BaseNonMvpFragment {
  @BindView(R.id.submit_btn) protected Button submit;
  @BindView(R.id.question_rg_1) RadioGroup question_1;
  @BindView(R.id.question_rg_2) RadioGroup question_2;
  @BindView(R.id.question_rg_3) RadioGroup question_3;
  @BindView(R.id.question_rg_4) RadioGroup question_4;
  @BindView(R.id.yes_rb_1) protected RadioButton yes_1;
  @BindView(R.id.yes_rb_2) protected RadioButton yes_2;
  @BindView(R.id.yes_rb_3) protected RadioButton yes_3;
  @BindView(R.id.yes_rb_4) protected RadioButton yes_4;

  /**
   * Read from "id" in onCreateView, 0 without arguments.
   */
  long categoryId;

  @Override
  public void initialize() {
    submit.setOnClickListener(v -> {
      // RadioGroup returns -1 from getCheckedRadioButtonId when nothing is checked, so every group
      // must be answered before the yes check runs.
      if (question_1.getCheckedRadioButtonId() == -1 || question_2.getCheckedRadioButtonId() == -1 ||
          question_3.getCheckedRadioButtonId() == -1 || question_4.getCheckedRadioButtonId() == -1) {
        showToast(getString(R.string.health_guard_toast_message));
      } else if (yes_1.isChecked() || yes_2.isChecked() || yes_3.isChecked() || yes_4.isChecked()) {
        showErrorDialog();
      } else {
        ((HealthGuardView) getBaseActivity()).toMicroInsuranceProductFragment(categoryId, false);
      }
    });
  }

  /**
   * setCancelable(false) blocks back and outside taps, so OK is the only way out, and it closes
   * the activity.
   */
  private void showErrorDialog() {
    new AlertDialog.Builder(getBaseActivity())
        .setTitle("Message")
        .setMessage(R.string.questionaire_error)
        .setPositiveButton(R.string.ok, (di, i) -> {
          // finish runs before dismiss, so the activity is already finishing when the dialog
          // closes.
          getBaseActivity().finish();
          di.dismiss();
        })
        .setCancelable(false)
        .show();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    if (getArguments() != null) {
      categoryId = getArguments().getLong("id");
    }
    return inflater.inflate(R.layout.fragment_health_guard_questionaire, container, false);
  }

  /**
   * Stores only the id. The questions come from the layout.
   */
  public static HealthGuardQuestionaireFragment newInstance(long categoryId) {
    Bundle bundle = new Bundle();
    HealthGuardQuestionaireFragment f = new HealthGuardQuestionaireFragment();
    bundle.putLong("id", categoryId);
    f.setArguments(bundle);
    return f;
  }
}
