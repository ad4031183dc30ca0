/*
 * Shows the privacy policy, which is stored as an HTML string resource, as formatted text inside a
 * settings fragment. postViewCreated chooses the Html.fromHtml overload that matches the OS
 * version. The title and layout come from the overrides, and newInstance attaches an empty
 * arguments bundle.
 */
package com.cynerel.app.settings.fragments

import android.os.Build
import android.os.Bundle
import android.text.Html
import com.cynerel.app.R
import com.innovattic.font.FontTextView

/**
 * that show privacy policy.
 */
class PrivacyPolicyFragment : BaseSettingFragment() {

    /**
     * {@inheritDoc}
     */
    override fun postViewCreated() {
        // The overload that takes a mode flag exists only from Android N (API 24), so older
        // devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            bindView<FontTextView>(R.id.textPrivacyPolicy).text = Html.fromHtml(getString(R.string.privacy_policy_text),
                    Html.FROM_HTML_MODE_COMPACT)
        else
            bindView<FontTextView>(R.id.textPrivacyPolicy).text = Html.fromHtml(getString(R.string.privacy_policy_text))
    }

    /**
     * {@inheritDoc}
     */
    override fun getToolbarTitle(): String {
        return getString(R.string.label_privacy_policy)
    }

    /**
     * {@inheritDoc}
     */
    override fun getLayoutView(): Int {
        return R.layout.fragment_setting_privacy_policy
    }

    companion object {

        /**
         * that  provide access to created instance.
         *
         * @return instance.
         */
        fun newInstance(): PrivacyPolicyFragment {
            // No arguments are read by this fragment, so the bundle stays empty.
            return PrivacyPolicyFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
