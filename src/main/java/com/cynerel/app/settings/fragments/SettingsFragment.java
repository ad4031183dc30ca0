/*
 * Shows a settings screen with radio pairs for the app theme and for the VdawGv flag, plus a
 * version label. When the view is created it reads the stored theme and flag once, then checks the
 * matching radios from that snapshot. A theme click only asks for confirmation and restarts
 * through UiUtils when it differs from the snapshot; cancelling re-checks the radios from the
 * snapshot. A VdawGv click writes the flag at once, with no dialog. A long press on the version
 * label opens the URL change dialog.
 */
package com.cynerel.app.settings.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cynerel.app.R;
import com.cynerel.app.common.config.IConstants;
import com.cynerel.app.common.fragments.BaseFragment;
import com.cynerel.app.common.fragments.UrlChangeDialogFragment;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.utils.DialogUtils;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.common.utils.UiUtils;
import com.cynerel.app.home.activities.HomeActivity;

@Deprecated
public class SettingsFragment extends BaseFragment  {

    private static final String ARG_ITEM = "ARG_ITEM";
    private View mainView;
    private RadioButton radioDark, radioLight, radioVdawGvOff, radioVdawGvOn;
    /**
     * Theme stored when the view was created; it decides whether a click is a change, which theme
     * to switch to, and what to restore on cancel.
     */
    private int appPreviousTheme;
    /**
     * Stored VdawGv flag from view creation; it is used to restore the radios and in the off
     * branch of the toggle handler.
     */
    private boolean appPreviousVdawGvOn;
    private int currentTheme;
    private TextView appVersionTextView;

    public static SettingsFragment newInstance() {
        // The arguments bundle is empty, so the fragment reads nothing from it and takes all state
        // from preferences.
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Registers the inflated layout as the root view before bindViews, because bindView looks
        // up ids in that root.
        setmRootView(mainView);
        bindViews();
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the preferences before bindViews and setPreLoadedFields, because
        // setPreLoadedFields checks the radios from these snapshots.
        appPreviousTheme = PrivateSharedPreferencesManager.getInstance(getContext()).getCurrentTheme();
        appPreviousVdawGvOn = PrivateSharedPreferencesManager.getInstance(getContext()).isVdawGVon();
        currentTheme = PrivateSharedPreferencesManager.getInstance(getContext()).getCurrentTheme();
        // Binds again on the created view; this reassigns the same views and replaces their click
        // listeners.
        bindViews();
        setPreLoadedFields();
        handleAppVersionDisplay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoggerUtil.printInfo("SettingsFragment onDestroy");

        // If the host is not a HomeActivity, or getActivity() returns null, the cast or call
        // throws and the exception is caught and printed.
        try {
            ((HomeActivity) getActivity()).hideInternalPageFragment();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        LoggerUtil.printInfo("SettingsFragment onDetach");
    }



    private void bindViews() {
        radioDark = bindView(R.id.radio_dark);
        radioLight = bindView(R.id.radio_light);
        radioVdawGvOn = bindView(R.id.radio_vdaw_gv_on);
        radioVdawGvOff = bindView(R.id.radio_vdaw_gv_off);
        appVersionTextView = bindView(R.id.app_version_tv);

        // Each listener passes its own button, so the handlers can read its id and checked state.
        radioDark.setOnClickListener(v -> onThemeSelected(radioDark));
        radioLight.setOnClickListener(v -> onThemeSelected(radioLight));
        radioVdawGvOn.setOnClickListener(v -> onVdawGvToggled(radioVdawGvOn));
        radioVdawGvOff.setOnClickListener(v -> onVdawGvToggled(radioVdawGvOff));

    }

    private void setPreLoadedFields() {
        // A stored theme that is neither dark nor light leaves both theme radios unchecked.
        if (appPreviousTheme == IConstants.THEME_DARK) {
            radioDark.setChecked(true);
        } else if (appPreviousTheme == IConstants.THEME_LIGHT) {
            radioLight.setChecked(true);
        }
        // Sets both radios explicitly, so this also resets a pair the user changed before
        // cancelling.
        if (appPreviousVdawGvOn) {
            radioVdawGvOn.setChecked(true);
            radioVdawGvOff.setChecked(false);
        } else {
            radioVdawGvOn.setChecked(false);
            radioVdawGvOff.setChecked(true);
        }
    }

    public void onThemeSelected(View view) {
        // Is the button now checked?
        boolean change = ((RadioButton) view).isChecked();

        // Each branch flags a change only when the clicked button is checked and its theme differs
        // from the snapshot; for example, tapping dark while the snapshot is already dark shows no
        // dialog.
        int itemId = view.getId();
        boolean themeModified = false;
        switch (itemId) {
            case R.id.radio_dark: {

                if (change && (appPreviousTheme != IConstants.THEME_DARK)) {
                    themeModified = true;
                }
                break;
            }
            case R.id.radio_light: {

                if (change && (appPreviousTheme != IConstants.THEME_LIGHT)) {
                    themeModified = true;
                }
                break;
            }
        }

        if (themeModified) {

            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Closes the dialog before acting on the chosen button.
                    dialog.cancel();
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            performChangeTheme(change);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            // Cancelling re-checks the radios from the snapshot, so the UI again
                            // matches the stored theme.
                            setPreLoadedFields();
                            break;
                    }

                }
            };

            DialogUtils.showErrorPopup(getActivity(), null,
                    "Change Theme will restart the application?", listener, R.string.dialog_ok, R.string.dialog_no);
        }
    }

    /**
     * Saves the new value right away, unlike the theme, which waits for confirmation.
     */
    public void onVdawGvToggled(View view) {
        // Is the button now checked?
        boolean change = ((RadioButton) view).isChecked();
        boolean vdawGvOn = false;
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radio_vdaw_gv_off:
                // Clicking off always leaves vdawGvOn false, so it stores false whatever the
                // snapshot holds.
                if (change) {
                    if (appPreviousVdawGvOn)
                        vdawGvOn = false;
                }
                break;
            case R.id.radio_vdaw_gv_on:
                if (change) {
                    vdawGvOn = true;
                }
                break;
        }

        // Called without a context here; onViewCreated has already obtained the manager with one.
        PrivateSharedPreferencesManager.getInstance().setVdawGVon(vdawGvOn);
    }

    /**
     * Switches to the opposite of the snapshot theme, whichever button was clicked; a dark
     * snapshot goes to light and a light one to dark. If the snapshot is neither, both calls run
     * and light is applied last.
     */
    private void performChangeTheme(boolean change) {

        if (change && (appPreviousTheme != IConstants.THEME_DARK)) {
            UiUtils.changeToTheme(getActivity(), IConstants.THEME_DARK);
        }
        if (change && (appPreviousTheme != IConstants.THEME_LIGHT)) {
            UiUtils.changeToTheme(getActivity(), IConstants.THEME_LIGHT);
        }
    }

    private void handleAppVersionDisplay() {
        // The version label is fixed text and is not read from build information.
        appVersionTextView.setText("App Version # 0.9.200424");
        appVersionTextView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                showUrlChangeDialog();
                // Returns false, so the long press is not reported as handled.
                return false;
            }
        });
    }

    private void showUrlChangeDialog() {
        UrlChangeDialogFragment changeDialogFragment = new UrlChangeDialogFragment();
        // Uses the activity's framework FragmentManager with the tag "Change Url".
        changeDialogFragment.show(getActivity().getFragmentManager(), "Change Url");
    }
}
