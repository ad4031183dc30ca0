/*
 * Shows a card-entry form that requires card number, expiry, CVV, postal code and mobile number,
 * with an explanation shown for the mobile field. The buy button checks the whole form: a valid
 * form closes this screen through onBackPressed, and an invalid one shows an alert.
 */
package com.cynerel.app.payments;

import android.os.Bundle;
import android.widget.Button;

import com.braintreepayments.cardform.view.CardForm;
import com.cynerel.app.R;
import com.cynerel.app.common.activities.BaseActivity;
import com.helper.utils.DialogUtil;

public class PaymentsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments);

        CardForm cardForm = (CardForm) findViewById(R.id.card_form);
        Button btnBuy = (Button) findViewById(R.id.btnBuy);

        cardForm.cardRequired(true)
                .expirationRequired(true)
                .cvvRequired(true)
                .postalCodeRequired(true)
                .mobileNumberRequired(true)
                .mobileNumberExplanation("SMS is required on this number")
                .setup(this);

        // A valid form does nothing with the entered card details here; it only returns to the
        // previous screen.
        btnBuy.setOnClickListener(v -> {
            if (cardForm.isValid())
                onBackPressed();
            else
                DialogUtil.showAlertMessage(
                        PaymentsActivity.this,
                        "Incorrect Details Provided",
                        "Invalid Details Provided",
                        ""
                );
        });
    }
}
