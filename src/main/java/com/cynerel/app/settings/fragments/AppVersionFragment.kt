/*
 * Shows a settings screen whose current-version and latest-version labels are built from string
 * resources plus a fixed version string. A long press on the current-version text opens a server
 * URL configuration dialog. BaseSettingFragment reads the title and layout from the two overrides
 * while it creates the view.
 */
package com.cynerel.app.settings.fragments

import android.os.Bundle
import android.widget.Button
import com.cynerel.app.R
import com.cynerel.app.settings.dialog.ServerUrlConfigDialog
import com.innovattic.font.FontTextView

/**
 * New Settings Screen for App Version Detail
 */
class AppVersionFragment : BaseSettingFragment() {
    companion object {
        fun newInstance() = AppVersionFragment().apply {
            arguments = Bundle()
        }
    }

    override fun postViewCreated() {
        val currentVersionTextView: FontTextView = bindView(R.id.textViewCurrentVersion)
        val latestVersionTextView: Button = bindView(R.id.buttonLatestVersion)
        currentVersionTextView.text =
                getString(R.string.label_current_version) + "0.9.200424"
        latestVersionTextView.text =
            getString(R.string.label_latest_version) + "0.9.200424"
        // A long press on the current version opens the image host dialog.
        currentVersionTextView.setOnLongClickListener {
            ServerUrlConfigDialog().show(childFragmentManager, "Server Url")
            // Returning true consumes the long press, so no ordinary click is delivered after it.
            true
        }
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.title_app_version)
    }

    override fun getLayoutView(): Int {
        return R.layout.fragment_setting_appversion
    }
}
