package com.cynerel.app.login.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynerel.app.R;
import com.cynerel.app.common.activities.BaseActivity;
import com.cynerel.app.home.activities.HomeActivity;
import com.helper.utils.AnimationUtil;

/**
 * Shown after a sign-up: the account is ready (SignUpAPIService has stored the token, the
 * logged-in flag and the user), and Continue opens the home screen.
 */
public class RegistrationConfirmActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_confirm);
    }

    public void onContinueClicked(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        AnimationUtil.startActivityAnimation(this);
        finish();
    }
}
