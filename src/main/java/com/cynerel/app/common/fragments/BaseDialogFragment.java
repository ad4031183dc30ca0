/*
 * Base for platform dialog fragments that adds helpers for finding views in a stored root view and
 * for reading string and color resources through the host activity. A subclass must call
 * setmRootView before bindView returns anything.
 */
package com.cynerel.app.common.fragments;

import android.app.DialogFragment;
import android.view.View;

import androidx.core.content.ContextCompat;

public class BaseDialogFragment extends DialogFragment {


    private View mRootView;

    /**
     * Returns null until a root view is set. The result is cast to whatever type the caller
     * assigns it to, so a wrong type fails with a ClassCastException at the call site.
     */
    public <V extends View> V bindView(int id) {
        if (this.mRootView != null) {
            return this.mRootView.findViewById(id);
        }
        return null;
    }

    /**
     * Both resource helpers need an attached fragment, because getActivity() returns null
     * otherwise.
     */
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
}
