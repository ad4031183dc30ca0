/*
 * Checks the My Subscription page opened from drawer position 5. The page lists four packages and
 * expands one package at a time with a yellow border. The expanded package's confirm button starts
 * PaymentsActivity.
 */
package com.cynerel.app.subscription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerel.app.R;
import com.cynerel.app.payments.PaymentsActivity;
import com.cynerel.app.settings.HomeDrawerTestBase;

import org.junit.Test;

public class SubscriptionTest extends HomeDrawerTestBase {

    @Test
    public void tappedPackageExpandsAndItsConfirmOpensPayment() {
        openFromDrawer(5);
        RecyclerView list = view(R.id.recyclerViewSubscription);
        assertEquals(4, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Citizen", ((TextView) first.findViewById(R.id.tv_subscriptionName)).getText().toString());

        // Tapping the first package and then the second collapses the first, so only the second
        // description is shown.
        first.performClick();
        second.performClick();
        idle();
        assertEquals(View.GONE, first.findViewById(R.id.layout_subscriptionDescription).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.layout_subscriptionDescription).getVisibility());
        // getCreatedFromResId gives the drawable resource that the expanded row's background was
        // built from.
        assertEquals(R.drawable.rounded_borders_yellow, shadowOf(second.getBackground()).getCreatedFromResId());

        // tapping the expanded package again keeps it expanded
        second.performClick();
        idle();
        assertEquals(View.VISIBLE, second.findViewById(R.id.layout_subscriptionDescription).getVisibility());
        assertEquals(R.drawable.rounded_borders_yellow, shadowOf(second.getBackground()).getCreatedFromResId());

        // Confirm sits inside the expanded description, and its tap starts PaymentsActivity from
        // home.
        second.findViewById(R.id.buttonSubscriptionConfirm).performClick();
        assertEquals(PaymentsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
