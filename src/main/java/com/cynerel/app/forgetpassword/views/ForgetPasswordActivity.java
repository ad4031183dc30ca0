/*
 * First screen of password recovery. It takes an email, checks it with ValidationUtil, sends it
 * through ForgetPasswordAPIService and, on success, shows a message containing the email returned
 * by the server. Confirming that dialog opens ResetPasswordActivity and closes this screen. A
 * spinner is shown while the request runs and is hidden by either listener callback, and a failure
 * is shown as an error dialog with the service's message.
 */
package com.cynerel.app.forgetpassword.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cynerel.app.R;
import com.cynerel.app.common.activities.BaseActivity;
import com.cynerel.app.common.utils.DialogUtils;
import com.cynerel.app.common.utils.ProgressBarUtil;
import com.cynerel.app.forgetpassword.fpapi.ForgetPasswordAPIService;
import com.cynerel.app.forgetpassword.fpapi.IForgetPasswordListener;
import com.cynerel.app.forgetpassword.fpapi.models.ForgetPasswordRequest;
import com.cynerel.app.forgetpassword.fpapi.models.ForgetPasswordResponse;
import com.helper.utils.AnimationUtil;
import com.helper.utils.ContextUtil;
import com.helper.utils.ValidationUtil;

import java.lang.ref.WeakReference;

public class ForgetPasswordActivity extends BaseActivity implements IForgetPasswordListener, DialogInterface.OnClickListener {


    private EditText etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor();
        setContentView(R.layout.activity_forget_password);

        initDependencies();
    }

    private void initDependencies() {
        bindViews();
    }

    private void bindViews() {
        etEmail = bindView(R.id.email_edittext);
    }

    /**
     * Public with a single View parameter, the signature Android expects for a click handler
     * declared in a layout. Only a valid email starts a request, and each valid click creates a
     * new service instance.
     */
    public void onForgetPasswordClicked(View view) {

        if (validationOfData()) {
            ContextUtil.hideSoftKeyboard(this);
            ProgressBarUtil.showSpinnerProgressDialog(this);
            new ForgetPasswordAPIService(new WeakReference<>(this), this).forgetPassword(new ForgetPasswordRequest(etEmail.getText().toString()));
        }
    }

    private boolean validationOfData() {

        if (!ValidationUtil.isEmailValid(etEmail.getText())) {
            DialogUtils.showError(this, bindString(R.string.enter_valid_email));
            return false;
        }
        return true;
    }

    private void showForgetPasswordDialog(String email) {
        DialogUtils.showErrorPopup(this, null, (String.format(bindString(R.string.fp_message), email)), this, R.string.dialog_ok);
    }

    /**
     * Called for the success dialog's button because this activity is passed as its listener.
     * Finishing here removes this screen, so leaving the reset screen does not come back to it.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        startActivity(new Intent(this, ResetPasswordActivity.class));
        AnimationUtil.startActivityAnimation(this);
        finish();

    }

    @Override
    public void onForgetPasswordSuccess(ForgetPasswordResponse data) {
        ProgressBarUtil.hideSpinnerProgressDialog();
        // The service calls this only after checking that data, user and email are non-null, so
        // this chain has no null link here.
        showForgetPasswordDialog(data.getData().getUser().getEmail());
    }

    @Override
    public void onForgetPasswordFailure(String message) {
        ProgressBarUtil.hideSpinnerProgressDialog();
        DialogUtils.showError(this, message);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationUtil.closeActivityAnimation(this);
    }


}
