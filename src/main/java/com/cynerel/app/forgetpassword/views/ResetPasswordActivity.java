/*
 * Second step of password recovery. It collects the email, verification code and a new password
 * entered twice, validates them with CustomValidationUtils and sends a ResetPasswordRequest
 * through ResetPasswordAPIService. A validation error moves focus to the matching field where one
 * is mapped and shows the error string. Back does not leave directly: it opens a yes/no prompt,
 * and only the positive answer finishes the screen with the close animation. The success dialog,
 * whose message includes the user's name from the response, uses the same onClick handler.
 */
package com.cynerel.app.forgetpassword.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cynerel.app.R;
import com.cynerel.app.common.activities.BaseActivity;
import com.cynerel.app.common.config.IConstants;
import com.cynerel.app.common.utils.CustomValidationUtils;
import com.cynerel.app.common.utils.DialogUtils;
import com.cynerel.app.common.utils.ProgressBarUtil;
import com.cynerel.app.forgetpassword.fpapi.models.ForgetPasswordResponse;
import com.cynerel.app.forgetpassword.resetpass.IResetPasswordListener;
import com.cynerel.app.forgetpassword.resetpass.ResetPasswordAPIService;
import com.cynerel.app.forgetpassword.resetpass.models.ResetPasswordRequest;
import com.helper.utils.AnimationUtil;

import java.lang.ref.WeakReference;

public class ResetPasswordActivity extends BaseActivity implements DialogInterface.OnClickListener, IResetPasswordListener {
    private EditText etEmail, etConfirmPassword, etNewPassword, etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusbarColor();
        setContentView(R.layout.activity_reset_password);
        initDependencies();

    }

    /**
     * Overrides back without calling super, so entered data is not dropped without confirmation;
     * the actual back step happens in onClick.
     */
    @Override
    public void onBackPressed() {
        closeResetPasswordDialog();
    }

    private void closeResetPasswordDialog() {
        DialogUtils.showErrorPopup(this, null,
                (bindString(R.string.close_reset_password)), this, R.string.dialog_yes, R.string.no);

    }

    private void initDependencies() {
        bindViews();
    }

    private void bindViews() {
        etEmail = bindView(R.id.email_edittext);
        etConfirmPassword = bindView(R.id.et_confirm_pwd);
        etNewPassword = bindView(R.id.et_pwd);
        etCode = bindView(R.id.verification_code);
    }

    /**
     * The validator returns the string resource id of the first error, so the same value picks
     * both the field to focus and the text to show. Error ids not matched below still show their
     * message but move no focus.
     */
    public void onResetClicked(View view) {

        // -1 means all fields are valid, otherwise the error string resource is returned
        int validateResult = CustomValidationUtils.validateResetPassword(etCode.getText().toString(),
                etEmail.getText().toString(),
                etNewPassword.getText().toString(),
                etConfirmPassword.getText().toString());

        if (validateResult == IConstants.NO_ERROR) {
            resetPassowordAPICall();
        }              else if (validateResult ==R.string.invalid_password_match){
            etConfirmPassword.requestFocus();
        }

        else if (validateResult == R.string.invalid_email) {
            etEmail.requestFocus();
        } else if (validateResult == R.string.invalid_code) {
            etCode.requestFocus();

        }
        if (validateResult != IConstants.NO_ERROR) {
            DialogUtils.showError(this, bindString(validateResult));
        }
    }

    /**
     * Negative and neutral buttons only dismiss. Positive runs the inherited back handling, which
     * leaves the screen, then applies the close animation; the success dialog also routes its
     * button here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();

                break;
            case DialogInterface.BUTTON_NEUTRAL:
                dialog.dismiss();

                break;
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                super.onBackPressed();
                AnimationUtil.closeActivityAnimation(this);
                break;
        }
    }




    @Override
    public void onResetPasswordSuccess(ForgetPasswordResponse data) {

        ProgressBarUtil.hideSpinnerProgressDialog();
        showResetPasswordSuccessDialog(data.getData().getUser().getName());

    }

    @Override
    public void onResetPasswordFailure(String message) {
        ProgressBarUtil.hideSpinnerProgressDialog();
        DialogUtils.showError(this, message);
    }

    /**
     * The spinner is shown after the call is started. Results are delivered on the main thread
     * through observeOn, so they arrive after this method returns, and hiding cannot come before
     * showing.
     */
    private void resetPassowordAPICall() {

        ResetPasswordRequest request = new ResetPasswordRequest(etEmail.getText().toString(),
                etCode.getText().toString(),
                etNewPassword.getText().toString());

        new ResetPasswordAPIService(new WeakReference<>(this),  this).resetPassword(request);
        ProgressBarUtil.showSpinnerProgressDialog(this);

    }

    /**
     * Formats reset_message with the name and passes this activity as the dialog's click listener,
     * so its button is handled by onClick above.
     */
    private void showResetPasswordSuccessDialog(String name) {

        DialogInterface.OnClickListener op = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };


        DialogUtils.showErrorPopup(ResetPasswordActivity.this, null, (String.format(bindString(R.string.reset_message), name)), this, R.string.dialog_ok);


    }


}
