/*
 * Runs the login screen, with three ways in: email and password, a Facebook button, or Google
 * sign-in. Email login is validated, checked for a network connection and sent through
 * LoginAPIService. The Facebook and Google paths each collect the account's name and email and
 * send them to SignUpAPIService as a social sign-up request. A spinner is shown when a request
 * starts, and every success, cancel or failure callback hides it. On success the activity opens
 * HomeActivity.
 */
package com.cynerel.app.login.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.cynerel.app.R;
import com.cynerel.app.common.activities.BaseActivity;
import com.cynerel.app.common.listener.GenericAPIListener;
import com.cynerel.app.common.managers.RequestManager;
import com.cynerel.app.common.utils.DialogUtils;
import com.cynerel.app.common.utils.NetworkUtil;
import com.cynerel.app.common.utils.ProgressBarUtil;
import com.cynerel.app.forgetpassword.views.ForgetPasswordActivity;
import com.cynerel.app.home.activities.HomeActivity;
import com.cynerel.app.login.api.call.LoginAPIService;
import com.cynerel.app.login.api.model.LoginResponse;
import com.cynerel.app.login.listener.ILoginListener;
import com.cynerel.app.signup.activities.SignUpActivity;
import com.cynerel.app.signup.api.call.SignUpAPIService;
import com.cynerel.app.signup.api.models.SignUpRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.helper.utils.AnimationUtil;
import com.helper.utils.ContextUtil;
import com.helper.utils.ValidationUtil;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class LoginActivity extends BaseActivity implements   ILoginListener, GenericAPIListener<LoginResponse, String> {
    private Button fbLoginButtonVisible, google_login_button;
    private EditText etEmail, etPassword;
    /**
     * Reference to this activity, set in initDependencies and used by showHomeScreen for the
     * transition animation.
     */
    private LoginActivity loginActivity;
    private LoginButton fbLoginButton;
    /**
     * Created before the Facebook button's callback is registered; onActivityResult must forward
     * every result to it, or the Facebook login never completes.
     */
    private CallbackManager callbackManager;
    private static final String EMAIL = "email";
    private static final String PUBLIC_PROFILE = "public_profile";
    private LoginAPIService apiService;
    private LoginAPIService loginAPIService;
    private SignInButton googleBtn;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code for the Google sign-in intent; onActivityResult compares against it, so it must
     * not match any code the Facebook SDK uses.
     */
    private int RC_SIGN_IN = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled before the layout is inflated.
        setStatusbarColor();
        setContentView(R.layout.activity_login);
        // Views and services must exist before anything that uses them, so initialisation runs
        // before the hash logging.
        initDependencies();
        printHashKey(this);
    }

    @Override
    protected void onDestroy() {
        // Disposes the service that handles email login.
        apiService.dispose();
        super.onDestroy();
    }

    private void initDependencies() {
        loginActivity = this;
        loginAPIService = new LoginAPIService(new WeakReference<>(this), this);
        // The Google client is built before bindViews attaches the click handler that calls
        // googleSignIn.
        initGoogleLogin();
        bindViews();
        apiService = new LoginAPIService(new WeakReference<>(this), this);
        callbackManager = CallbackManager.Factory.create();
        // The callback needs fbLoginButton, which bindViews has just bound. A successful login
        // continues in getProfileInfo. Cancel and error log the session out and hide the spinner
        // that the visible Facebook button showed.
        fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d("onSuccess", "onSuccess");
                getProfileInfo(loginResult);
            }

            @Override
            public void onCancel() {
                Log.d("onCancel", "onCancel");
                LoginManager.getInstance().logOut();
                ProgressBarUtil.hideSpinnerProgressDialog();
            }

            @Override
            public void onError(FacebookException exception) {
                Log.d("onError", "onError");
                LoginManager.getInstance().logOut();
                ProgressBarUtil.hideSpinnerProgressDialog();
            }
        });


    }

    private void bindViews() {
        etEmail = bindView(R.id.email_edittext);
        etPassword = bindView(R.id.password_edittext);
        // mutate() gives this EditText its own copy of the background drawable, so the white tint
        // does not leak to other views that share the same drawable resource.
        etEmail.getBackground().mutate().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        etPassword.getBackground().mutate().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        fbLoginButton = bindView(R.id.fb_login_button);
        google_login_button = bindView(R.id.google_login_button);
        // Asking for the email permission is what lets the Graph "me" request in getProfileInfo
        // return an email address.
        fbLoginButton.setReadPermissions(Arrays.asList(EMAIL, PUBLIC_PROFILE));
        fbLoginButtonVisible = bindView(R.id.facebook_login_button);
        // The visible button forwards the click to the hidden Facebook LoginButton
        fbLoginButtonVisible.setOnClickListener(view -> {
            // The spinner is shown here because the hidden button's callbacks are what hide it
            // again.
            ProgressBarUtil.showSpinnerProgressDialog(this);
            fbLoginButton.callOnClick();

        });

        google_login_button.setOnClickListener(view -> {
            googleSignIn();
        });

    }


    public void onRegisterClicked(View view) {
        ContextUtil.startActivity(this, SignUpActivity.class, false, false, true);
    }

    public void onLoginClicked(View view) {
        // The login request is sent only when both fields pass validationOfData.
        if (validationOfData())
            performLogin();
    }

    public void onForgetPasswordClicked(View view) {
        Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
        startActivity(intent);
        AnimationUtil.startActivityAnimation(LoginActivity.this);
    }

    private void performLogin() {
        // When offline, a dialog offers Retry or Later. Retry calls performLogin again, which
        // re-checks the network, so the dialog keeps coming back until the device is connected or
        // the user picks Later.
        if (NetworkUtil.isConnectedToNet(this)) {
            ProgressBarUtil.showSpinnerProgressDialog(this);
            // The raw field text is passed on with no trimming, so spaces around the email or
            // password are sent as typed.
            apiService.loginUser(RequestManager.getLoginRequest(etEmail.getText().toString(), etPassword.getText().toString()));
        } else {
            DialogUtils.showErrorPopup(this, null, "Not connected to Internet?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            performLogin();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                        default:
                            break;
                    }
                }
            }, R.string.dialog_retry, R.string.dialog_later);
        }
    }

    @Override
    public void onLoginSuccess(LoginResponse response) {
        showHomeScreen();
        ProgressBarUtil.hideSpinnerProgressDialog();
    }

    @Override
    public void onLoginFailure(String error) {
        ProgressBarUtil.hideSpinnerProgressDialog();
        DialogUtils.showError(this, error);
    }

    private void showHomeScreen() {
        ProgressBarUtil.hideSpinnerProgressDialog();
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP with NEW_TASK starts HomeActivity without finishing this activity explicitly.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        AnimationUtil.startActivityAnimation(loginActivity);
    }

    private boolean validationOfData() {
        // The checks run in order and stop at the first failure, so only one error is shown. A bad
        // email hides an empty password.
        if (!ValidationUtil.isEmailValid(etEmail.getText())) {
            DialogUtils.showAppError(this, bindString(R.string.enter_valid_email));
            return false;
        }

        // The password is only checked for being non-empty, so a password of just spaces passes.
        if (etPassword.getText().toString().isEmpty()) {
            DialogUtils.showAppError(this, bindString(R.string.password_hint));
            return false;
        }

        return true;
    }

    @Override
    public void setStatusbarColor() {
        Window window = getWindow();
        // The translucent flag is cleared and system bar backgrounds are enabled so that the solid
        // colour set below is actually drawn behind the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.toolbarBg));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook CallbackManager first, whatever its request code.
        // Google results are picked out by RC_SIGN_IN below.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignIn(task);
        }
    }

    private void handleGoogleSignIn(@NonNull Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. The catch block
            // then shows an error and hides the spinner.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String accountId = account.getId();
            String email = account.getEmail();
            // The spinner is hidden here and shown again by startSignUpRequest, so it stays up
            // while the sign-up call runs.
            ProgressBarUtil.hideSpinnerProgressDialog();
            // Sends the Google display name and email with the provider tag "gmail". Unlike the
            // Facebook path, no account id is passed.
            startSignUpRequest(SignUpRequest.getGmailSocialLoginRequest(account.getDisplayName(), "gmail", email));
        } catch (ApiException e) {
            DialogUtils.showError(this, getResources().getString(R.string.error_google_signup_failed));
            ProgressBarUtil.hideSpinnerProgressDialog();
            Log.w("handleGoogleSignIn", "signInResult:failed code=" + e.getStatusCode());
        }

    }

    private void initGoogleLogin() {
        // requestEmail is added on top of DEFAULT_SIGN_IN so that account.getEmail() returns a
        // value in handleGoogleSignIn.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private void googleSignIn() {
        // This spinner is hidden in handleGoogleSignIn on both the success and the failure branch.
        ProgressBarUtil.showSpinnerProgressDialog(this);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void getProfileInfo(LoginResult result) {
        AccessToken accessToken = result.getAccessToken();
        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                (object, response) -> {
                    ProgressBarUtil.hideSpinnerProgressDialog();
                    Log.v("LoginActivity Response ", response.toString());
                    String name = object.optString("name");
                    String emailId = object.optString("email");
                    String fbId = object.optString("id");
                    LoginManager.getInstance().logOut();
                    Log.i("Email = ", "FB email: " + emailId);
                    Log.i("Id = ", "FB Id: " + fbId);
                    LoginManager.getInstance().logOut();
                    startSignUpRequest(SignUpRequest.getFbSocialLoginRequest(name, "fb",emailId,fbId));
                });
        Bundle parameters = new Bundle();
        // Lists the profile fields the Graph request asks for; the callback reads only id, name
        // and email.
        parameters.putString("fields", "id,name,email,gender, birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Computes a SHA digest of each signing certificate of this package and logs it Base64-encoded
     * under the tag "aw". Any exception is logged and swallowed, so onCreate carries on.
     */
    public void printHashKey(Context pContext) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.i("aw", "printHashKey() Hash Key: " + hashKey);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("aw", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("aw", "printHashKey()", e);
        }
    }

    private void startSignUpRequest(SignUpRequest signUpRequest) {
        // A new service is built for each social sign-up, with this activity passed as the
        // listener for the result.
        SignUpAPIService apiService = new SignUpAPIService(new WeakReference<>(this), this);
        apiService.signUpUser(signUpRequest);
        ProgressBarUtil.showSpinnerProgressDialog(this);
    }

    @Override
    public void onSuccess(LoginResponse response) {
        showHomeScreen();
        ProgressBarUtil.hideSpinnerProgressDialog();
    }

    @Override
    public void onFailure(String error) {
        ProgressBarUtil.hideSpinnerProgressDialog();
        DialogUtils.showError(this, error);
    }
}
