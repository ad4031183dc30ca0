package com.cynerel.app.settings;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerel.app.R;
import com.cynerel.app.StubServerTestBase;
import com.cynerel.app.home.activities.HomeActivity;

import org.robolectric.Robolectric;


/** Opens HomeActivity and one of its drawer items, as a user does; can log the default account in first. */
public abstract class HomeDrawerTestBase extends StubServerTestBase {

    protected static final String PASSWORD = "YOUR_DEFAULT_PASSWORD";

    protected HomeActivity home;

    /** Starts the home screen and taps the drawer item at the given position (4 Settings, 5 My Subscription). */
    protected Fragment openFromDrawer(int position) {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return tapDrawer(position);
    }

    protected Fragment tapDrawer(int position) {
        RecyclerView drawerList = home.findViewById(R.id.drawerList);
        drawerList.scrollToPosition(position);
        idle();
        drawerList.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return top();
    }

    /** The page on top of HomeActivity's inner-page container. */
    protected Fragment top() {
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.internal_pages_fragment_container);
        assertNotNull(fragment);
        return fragment;
    }

    /** A view of the page on top. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V view(int id) {
        return (V) top().requireView().findViewById(id);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
