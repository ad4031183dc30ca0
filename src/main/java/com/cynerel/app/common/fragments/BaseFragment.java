/*
 * Base for support-library fragments. It offers the same view and resource helpers as
 * BaseDialogFragment, plus navigation and logout. addFragment adds or replaces a fragment in one
 * fixed container of the host activity and can record the change on the back stack. Logout is
 * delegated to UserService with the host activity.
 */
package com.cynerel.app.common.fragments;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cynerel.app.R;
import com.cynerel.app.settings.helpers.UserService;

import java.util.Objects;

public class BaseFragment extends Fragment {

    private View mRootView;

    /**
     * Returns null until setmRootView has been called with the inflated layout.
     */
    public <V extends View> V bindView(int id) {
        if (this.mRootView != null) {
            return this.mRootView.findViewById(id);
        }
        return null;
    }

    public String bindString(int id) {
        return this.getActivity().getResources().getString(id);
    }
    public int bindColor(int id) {
        return ContextCompat.getColor(this.getActivity(), id);
    }

    public View getmRootView() {
        return mRootView;
    }

    public void setmRootView(View mRootView) {
        this.mRootView = mRootView;
    }

    /**
     * The fragment's class name serves as both its tag and its back-stack entry name, so a lookup
     * by tag finds the most recently added instance of that class. commit() is asynchronous and
     * throws IllegalStateException if called after the activity has saved its state.
     */
    public void addFragment(Fragment frag, boolean isReplace, boolean isAddToBackStack, boolean isAnimation) {
        FragmentTransaction ft = this.getSupportFragManager().beginTransaction();

        if (isReplace) {
            ft.replace(this.getContainerId(), frag, frag.getClass().getName());
        } else {
            ft.add(this.getContainerId(), frag, frag.getClass().getName());
        }
        if (isAddToBackStack) {
            ft.addToBackStack(frag.getClass().getName());
        }
        ft.commit();
    }

    /**
     * Throws NullPointerException when the fragment is not attached to an activity.
     */
    private FragmentManager getSupportFragManager() {
        return Objects.requireNonNull(getActivity()).getSupportFragmentManager();
    }

    public void makeLogout(){
        UserService.INSTANCE.processLogout(getActivity());
    }

    /**
     * The host activity's layout must contain this container, or the transaction fails when it
     * executes.
     */
    private int getContainerId() {
        return R.id.internal_pages_fragment_container;
    }
}
