/*
 * Dialog that chooses the server base URL used by APIClient. The user either picks one of three
 * build URLs from a spinner or types a custom one. On creation it binds views, builds the spinner
 * list from a string array and restores the saved choice from private preferences. It also makes
 * the two checkboxes exclusive. Pressing OK saves the chosen URL and the custom flag, so Retrofit
 * clients built afterwards use that URL.
 */
package com.cynerel.app.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.cynerel.app.R;
import com.cynerel.app.common.adaptors.SpinnerAdaptor;
import com.cynerel.app.common.api.model.BasicModel;
import com.cynerel.app.common.config.IAPIConstants;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.helper.utils.ToastUtil;
import com.helper.widgets.MaterialSpinner;
import com.innovattic.font.FontButton;

import java.util.ArrayList;
import java.util.List;

public class UrlChangeDialogFragment extends BaseDialogFragment {

    /**
     * This field is separate from the base class's private root view; initDependencies copies it
     * there so that bindView can find views.
     */
    private View                                mRootView               =   null;
    private AppCompatCheckBox                   chCustomUrl             =   null;
    private AppCompatCheckBox                   chBuildUrl              =   null;
    private MaterialSpinner                     spBuildUrl              =   null;
    private EditText                            etCustomUrl             =   null;
    private FontButton                          btnOk                   =   null;
    private FontButton                          btnCanel                =   null;

    private List<String>                        buildUrlList            =   null;
    private List<BasicModel>                    spUrlList               =   null;
    private ArrayAdapter<BasicModel>            buildUrlAdaptor         =   null;

    private boolean                             isCustomUrlSet          =   false;

    private String                              buildSelectedUrl        =   null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_change_url_dialog, container);
        initDependencies();
        return mRootView;
    }

    private void initDependencies() {
        // The root view must be set before bindViews; otherwise bindView returns null and the
        // following setOnClickListener calls throw.
        this.setmRootView(mRootView);
        this.bindViews();
        // prepareBaseUrlList must run first, because checkIsCustomUrlSet reads buildUrlList and
        // spUrlList.
        prepareBaseUrlList();
        checkIsCustomUrlSet();
        // The listeners are attached after the restored checkbox state is set, so restoring does
        // not change isCustomUrlSet through them.
        handleCheckBoxes();
    }

    private void bindViews() {
        chCustomUrl = bindView(R.id.chCustomTestUrl);
        chBuildUrl = bindView(R.id.chBuildUrl);
        spBuildUrl = bindView(R.id.spBuildUrl);
        etCustomUrl = bindView(R.id.etCustomUrl);
        btnOk = bindView(R.id.btnOk);
        btnOk.setOnClickListener(v -> onOkPressed());
        btnCanel = bindView(R.id.btnCancel);
        btnCanel.setOnClickListener(v -> dismiss());

    }

    private void prepareBaseUrlList() {
        // The array must have at least three entries, or the indexing below throws
        // ArrayIndexOutOfBoundsException.
        String[] urls = getResources().getStringArray(R.array.build_url_array);
        buildUrlList = new ArrayList<>();
        buildUrlList.add(urls[0]);
        buildUrlList.add(urls[1]);
        buildUrlList.add(urls[2]);
        spUrlList = new ArrayList<>();
        // The count of each spinner entry stores its index into buildUrlList. For example,
        // choosing the "Qa" entry gives count 1, which selects buildUrlList.get(1).
        spUrlList.add(new BasicModel("Dev : "+buildUrlList.get(0), 0));
        spUrlList.add(new BasicModel("Qa : "+buildUrlList.get(1), 1));
        spUrlList.add(new BasicModel("Prod : "+buildUrlList.get(2), 2));
        buildUrlAdaptor = new SpinnerAdaptor(getActivity(), com.cynerel.app.R.layout.spinner_list_item, spUrlList);
        spBuildUrl.setAdapter(buildUrlAdaptor);

        spBuildUrl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This cast requires the root of spinner_list_item to be a RelativeLayout whose
                // first child is the label TextView.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                TextView tv = (TextView)relativeLayout.getChildAt(0);
                // The spinner's text is set from the clicked row, while the URL itself comes from
                // the entry's stored index.
                spBuildUrl.setText(tv.getText());
                if(spUrlList != null && spUrlList.get(position) != null && spUrlList.size() > 0) {
                    int urlIndex = spUrlList.get(position).getCount();
                    buildSelectedUrl = buildUrlList.get(urlIndex);
                }
            }
        });
    }

    /**
     * Restores the dialog from preferences. In build mode, the spinner selects the list entry
     * equal to the stored URL. Without a stored URL it selects the entry equal to IMAGES_BASE_URL,
     * and it falls back to position 0 if nothing matches. For example, a stored URL equal to the
     * third array entry selects position 2 and shows "Prod : ...".
     */
    private void checkIsCustomUrlSet() {
        isCustomUrlSet = PrivateSharedPreferencesManager.getInstance().isCustomerUrl();
        String serverUrl = PrivateSharedPreferencesManager.getInstance().getServerUrl();
        if(!isCustomUrlSet) {
            chCustomUrl.setChecked(false);
            chBuildUrl.setChecked(true);
            // In build mode, the custom field is prefilled with the first build URL so it is not
            // empty if the user switches to custom.
            etCustomUrl.setText(buildUrlList.get(0));
            if(serverUrl != null && !serverUrl.isEmpty()) {
                int position = 0;
                for(int i = 0; i < buildUrlList.size(); i++) {
                    if(buildUrlList.get(i).equals(serverUrl)) {
                        position = i;
                        break;
                    }
                }
                buildSelectedUrl = buildUrlList.get(position);
                spBuildUrl.setText(spUrlList.get(position).getText());
            } else {
                int position = 0;
                for(int i = 0; i < buildUrlList.size(); i++) {
                    if(buildUrlList.get(i).equals(IAPIConstants.IMAGES_BASE_URL)) {
                        position = i;
                        break;
                    }
                }
                buildSelectedUrl = buildUrlList.get(position);
                spBuildUrl.setText(spUrlList.get(position).getText());
            }
        } else {
            chCustomUrl.setChecked(true);
            chBuildUrl.setChecked(false);
            // In custom mode with no stored URL, the text field stays empty and buildSelectedUrl
            // stays null.
            if(serverUrl != null && !serverUrl.isEmpty()) {
                etCustomUrl.setText(serverUrl);
                buildSelectedUrl = serverUrl;
            }
        }
    }

    /**
     * Checking one box unchecks the other, which fires the other's listener with false, and that
     * listener does nothing. If the user unchecks a box directly, isCustomUrlSet keeps its last
     * value, so the most recently checked mode still applies.
     */
    private void handleCheckBoxes() {
        chBuildUrl.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                isCustomUrlSet = false;
                chCustomUrl.setChecked(false);
            }
        });

        chCustomUrl.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                isCustomUrlSet = true;
                chBuildUrl.setChecked(false);
            }
        });
    }

    /**
     * Custom mode takes the typed text, and build mode takes the spinner selection. A null or
     * empty result only shows a toast and leaves the dialog open.
     */
    private void onOkPressed() {
        String backUrl;
        if(isCustomUrlSet) {
            backUrl = etCustomUrl.getText().toString();
        } else {
            backUrl = buildSelectedUrl;
        }
        if(backUrl != null && !backUrl.isEmpty()) {
            // The text is saved as typed, and APIClient later passes it to Retrofit's baseUrl,
            // which needs an absolute URL ending in "/".
            PrivateSharedPreferencesManager.getInstance().setIsCustomerUrl(isCustomUrlSet);
            PrivateSharedPreferencesManager.getInstance().storeServerUrl(backUrl);
            dismiss();
        } else {
            ToastUtil.showToastMsgLong(getActivity(), "Enter url then press ok");
        }
    }
}
