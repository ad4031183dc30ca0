/*
 * Runs the registration screen: it colours the status bar, inflates the layout, binds the form
 * fields and sets up a toolbar that shows only a title and a back-style icon. Register validates
 * the four fields through CustomValidationUtils. When they pass and the device is online, it shows
 * a spinner and sends a SignUpRequest through SignUpAPIService, with this activity as the
 * listener. onSuccess and onFailure hide the spinner, then either open the confirmation screen or
 * show the server message. When offline, a dialog offers a retry that runs the connectivity check
 * again.
 */
package com.cynerel.app.signup.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.cynerel.app.R;
import com.cynerel.app.common.activities.BaseActivity;
import com.cynerel.app.common.config.IConstants;
import com.cynerel.app.common.listener.GenericAPIListener;
import com.cynerel.app.common.managers.RequestManager;
import com.cynerel.app.common.utils.CustomValidationUtils;
import com.cynerel.app.common.utils.DialogUtils;
import com.cynerel.app.common.utils.NetworkUtil;
import com.cynerel.app.common.utils.ProgressBarUtil;
import com.cynerel.app.login.activities.RegistrationConfirmActivity;
import com.cynerel.app.login.api.model.LoginResponse;
import com.cynerel.app.signup.api.call.SignUpAPIService;
import com.cynerel.app.signup.api.models.SignUpRequest;
import com.helper.utils.AnimationUtil;

import java.lang.ref.WeakReference;

/**
 * Receives the sign-up result as a LoginResponse on success or a String message on failure.
 */
public class SignUpActivity extends BaseActivity implements GenericAPIListener<LoginResponse, String> {

    private ImageView mMenuIconRight;
    private ImageView mMenuIconLogo;
    private Toolbar mToolBar;
    private TextView mMenuTitle;
    private ImageView mMenuIcon, mMenuIcon2;
    private EditText etConfirmPassword, etNewPassword, etUserName;
    private EditText etEmail;
    private TextView tvConfirmPasswordMsg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor();
        setContentView(R.layout.activity_sign_up);
        // setContentView must run before initDependencies, because bindView looks up views in the
        // inflated layout.
        initDependencies();
    }

    private void initDependencies() {
        // bindViews must come before setupToolbar, which needs mToolBar to be non-null.
        bindViews();
        setupToolbar();
    }

    private void setupToolbar() {
        // Hides the default action bar title and home affordances, so the custom views inside the
        // toolbar are the only ones that show.
        setSupportActionBar(mToolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        mMenuTitle = mToolBar.findViewById(R.id.titleToolbar);
        mMenuIcon = mToolBar.findViewById(R.id.menuLeftIcon);
        mMenuIcon2 = mToolBar.findViewById(R.id.menuLeftIcon2);
        mMenuIconLogo = mToolBar.findViewById(R.id.menuLogoIcon);
        mMenuIconRight = mToolBar.findViewById(R.id.menuRightIcon);
        mMenuTitle.setVisibility(View.VISIBLE);
        mMenuIcon.setVisibility(View.VISIBLE);
        mMenuIconLogo.setVisibility(View.GONE);
        mMenuIcon2.setVisibility(View.GONE);
        mMenuIconRight.setVisibility(View.GONE);
        mMenuTitle.setText(bindString(R.string.register));
        mMenuIcon.setImageResource(R.drawable.round_view_list_white_24);
        // The left icon acts as back; onBackPressed already runs the close animation, and the
        // lambda then calls it again.
        mMenuIcon.setOnClickListener(v -> {
            onBackPressed();
            AnimationUtil.closeActivityAnimation(this);
        });
    }

    private void bindViews() {
        mToolBar = bindView(R.id.toolbar);
        etEmail = bindView(R.id.email_edittext);
        etConfirmPassword = bindView(R.id.et_confirm_pwd);
        etNewPassword = bindView(R.id.et_pwd);
        etUserName = bindView(R.id.et_uname);
        tvConfirmPasswordMsg = bindView(R.id.tv_password_not_matched);

    }

    /**
     * The View parameter is unused; the method reads the current text of all four fields.
     */
    public void onRegisterClicked(View v) {
        String userName = etUserName.getText().toString();
        String emailAddress = etEmail.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();

        // The result is either IConstants.NO_ERROR or a string resource id. For example, a confirm
        // password that does not match returns invalid_password_match, which gets the inline
        // treatment below instead of a dialog.
        int msgErrorId = CustomValidationUtils.validateSignUpData(userName, emailAddress, newPassword, confirmPassword);
        if (msgErrorId == IConstants.NO_ERROR) {
            tvConfirmPasswordMsg.setVisibility(View.GONE);
            performSignUp();
        } else if (msgErrorId == R.string.invalid_password_match)  {
            etConfirmPassword.requestFocus();
            tvConfirmPasswordMsg.setVisibility(View.VISIBLE);
        } else {
            // Any other failure id is turned into its string and shown as an error dialog, and the
            // stale inline mismatch text is hidden.
            DialogUtils.showError(this, bindString(msgErrorId));
            tvConfirmPasswordMsg.setVisibility(View.GONE);
        }

    }

    private void performSignUp() {
        // Checks the network before showing the spinner, so an offline attempt never leaves a
        // spinner open.
        if (NetworkUtil.isConnectedToNet(this)) {
            ProgressBarUtil.showSpinnerProgressDialog(SignUpActivity.this);

            // Reads the fields from the views again; the confirm password is not sent, and the
            // arguments go in the order email, user name, password.
            SignUpRequest signUpRequest = RequestManager.getSignUpRequest(etEmail.getText().toString(), etUserName.getText().toString(), etNewPassword.getText().toString());

            // The service receives this activity as a WeakReference plus the listener; the result
            // returns through onSuccess or onFailure below.
            SignUpAPIService signUpAPIService = new SignUpAPIService(new WeakReference<>(this), this);
            signUpAPIService.signUpUser(signUpRequest);
        } else {
            DialogUtils.showErrorPopup(this, null,
                    "Not connected to Internet?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Retry calls performSignUp again, which checks the connection
                                    // again and may show this same dialog.
                                    performSignUp();
                                    break;
                                // Choosing later only closes the dialog and sends nothing.
                                case DialogInterface.BUTTON_NEGATIVE:

                                    break;
                            }
                        }
                    }, R.string.dialog_retry, R.string.dialog_later);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the close transition after the back navigation has been started.
        AnimationUtil.closeActivityAnimation(this);
    }

    public void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void setStatusbarColor() {
        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // setStatusBarColor only takes effect once the window draws its own system bar
        // backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.toolbarBg));
    }

    @Override
    public void onSuccess(LoginResponse value) {
        // The response value is not used; any success leads straight to the confirmation screen.
        ProgressBarUtil.hideSpinnerProgressDialog();

        showRegistrationSuccessfulScreen();

    }

    private void showRegistrationSuccessfulScreen() {
        // Hides the spinner again, since this method also makes sure it is closed before leaving.
        ProgressBarUtil.hideSpinnerProgressDialog();

        Intent intent = new Intent(this, RegistrationConfirmActivity.class);
        // CLEAR_TOP removes any activities above an existing confirmation screen in the task. This
        // activity is not finished here, so it remains underneath.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        AnimationUtil.startActivityAnimation(this);
    }

    @Override
    public void onFailure(String message) {
        ProgressBarUtil.hideSpinnerProgressDialog();
        // Shows the server message as given, with no mapping to a string resource.
        DialogUtils.showError(this, message);

    }
}
