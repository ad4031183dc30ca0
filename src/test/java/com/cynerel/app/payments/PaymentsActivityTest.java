/*
 * Checks that PaymentsActivity's card form refuses a purchase while some required fields are
 * empty, and that the activity finishes once they are all filled.
 */
package com.cynerel.app.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braintreepayments.cardform.view.CardForm;
import com.cynerel.app.R;
import com.cynerel.app.StubServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class PaymentsActivityTest extends StubServerTestBase {

    @Test
    public void cardFormRefusesIncompleteDetailsAndClosesOnValidOnes() {
        PaymentsActivity activity = Robolectric.buildActivity(PaymentsActivity.class).setup().get();
        CardForm form = activity.findViewById(R.id.card_form);
        form.getCardEditText().setText("4111111111111111");
        // The expiry is month 12 of the next calendar year written as MMYY, with the two-digit
        // year zero-padded, so the date is in the future whenever the test runs.
        form.getExpirationDateEditText().setText(String.format("12%02d", (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100));
        form.getCvvEditText().setText("123");
        form.getPostalCodeEditText().setText("12345");
        // Card, expiry, CVV and postal code are filled but country code and mobile number are not,
        // so the tap shows a refusal toast and the activity stays open.
        activity.findViewById(R.id.btnBuy).performClick();
        assertEquals("Incorrect Details Provided", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Filling the mobile fields completes the form, and the same tap now finishes the
        // activity.
        form.getCountryCodeEditText().setText("1");
        form.getMobileNumberEditText().setText("5555555555");
        activity.findViewById(R.id.btnBuy).performClick();
        assertTrue(activity.isFinishing());
    }
}
