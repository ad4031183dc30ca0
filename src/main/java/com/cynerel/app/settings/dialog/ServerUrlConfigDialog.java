/*
 * Lets the user see and change the stored base URL. onCreateDialog builds an AlertDialog around
 * its own inflated view, prefilled with the stored URL or IAPIConstants.IMAGES_BASE_URL when none
 * is stored. The Change button passes the field text to changeURLnow, which stores it; Default
 * clears the stored URL, and No just cancels. All reading and writing of the URL goes through
 * PrivateSharedPreferencesManager.
 */
package com.cynerel.app.settings.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cynerel.app.R;
import com.cynerel.app.common.config.IAPIConstants;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.utils.DialogUtils;
import com.cynerel.app.common.utils.LoggerUtil;

public class ServerUrlConfigDialog extends DialogFragment {

    /**
     * Assigned in onCreateDialog and read when the Change button is tapped.
     */
    EditText input = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.server_url_config_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.server_url_config_dialog, null);

        String url = PrivateSharedPreferencesManager.getInstance().getBaseURL();

        // An empty stored value falls back to the default URL, so the field is never prefilled
        // empty.
        if(url.isEmpty())
            url = IAPIConstants.IMAGES_BASE_URL;


        LoggerUtil.printInfo("current base url : " + url);
        input = dialogView.findViewById(R.id.url_input);

        // The hint shows the default URL whenever the user empties the field.
        input.setHint(IAPIConstants.IMAGES_BASE_URL);
        input.setText(url);


        builder.setView(dialogView)
                // Add action buttons
                .setPositiveButton(R.string.dialog_change, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // Reads the field at tap time, so any edits made after opening are used.
                        changeURLnow(input.getText().toString());
                    }
                }).setNeutralButton(R.string.dialog_default, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        resetPublicBaseURL();
                        ServerUrlConfigDialog.this.getDialog().cancel();

                    }
                })
                .setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ServerUrlConfigDialog.this.getDialog().cancel();
                    }
                });

        return builder.create();
    }

    public void changeURLnow(String url) {

        // Empty text keeps the stored URL and shows an error; any non-empty text is stored
        // unchanged.
        if(url.isEmpty()){
            DialogUtils.showError(getActivity(), "Enter IP address");
            return;
        }

        getDialog().cancel();
        LoggerUtil.printInfo("new base url : " + url);
        PrivateSharedPreferencesManager.getInstance().storeBaseURL(url);

    }

    /**
     * True only when the whole string matches the platform IP_ADDRESS pattern, not just part of
     * it.
     */
    public boolean isValidIP(String ipAddress) {
        return Patterns.IP_ADDRESS.matcher(ipAddress).matches();
    }

    /**
     * Removes the stored URL through the manager.
     */
    public void resetPublicBaseURL() {
        PrivateSharedPreferencesManager.getInstance().clearBaseURL();
    }
}
