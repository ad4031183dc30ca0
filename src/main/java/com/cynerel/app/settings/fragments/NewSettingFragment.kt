/*
 * Builds the settings screen and routes its taps: bindViews attaches click listeners to the rows,
 * and onClick either pushes a sub-screen through addFragment or asks the user to confirm logout.
 * During setup the stored theme and VDAW GV flag are copied into fields. setPreLoadedFields checks
 * the radio buttons from those copies, both at start and when a theme change is declined. A theme
 * tap asks for confirmation only when it differs from the stored value, while the VDAW GV radios
 * write straight to PrivateSharedPreferencesManager. When no user is logged in, the profile block
 * and logout button are hidden instead of filled.
 */
package com.cynerel.app.settings.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RelativeLayout
import com.cynerel.app.R
import com.cynerel.app.common.config.IConstants
import com.cynerel.app.common.fragments.UrlChangeDialogFragment
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager
import com.cynerel.app.common.utils.DialogUtils
import com.cynerel.app.common.utils.UiUtils
import com.cynerel.app.settings.helpers.UserService
import com.helper.widgets.CircleImageView
import com.innovattic.font.FontTextView

/**
 * Settings screen: profile, help, privacy policy, app version, logout, theme and VDAW GV options.
 */
class NewSettingFragment : BaseSettingFragment(), View.OnClickListener {

    private var currentTheme: Int = 0
    /**
     * Copy of the stored theme taken in bindViews; theme comparisons and radio restoring use this
     * value, not the live radio state.
     */
    private var appPreviousTheme: Int = 0
    /**
     * Copy of the stored VDAW GV flag, used only to restore the radios; toggling the radios does
     * not update it.
     */
    private var appPreviousVdawGvOn: Boolean = false
    /**
     * Each radio is looked up on first access, so none may be touched before the layout exists.
     */
    private val radioDark by lazy { bindView<RadioButton>(R.id.radio_dark) }
    private val radioLight by lazy { bindView<RadioButton>(R.id.radio_light) }
    private val radioVdawGvOn by lazy { bindView<RadioButton>(R.id.radio_vdaw_gv_on) }
    private val radioVdawGvOff by lazy { bindView<RadioButton>(R.id.radio_vdaw_gv_off) }

    companion object {
        fun newInstance(): NewSettingFragment {
            return NewSettingFragment().apply {
                // An empty arguments bundle is attached; this screen reads no arguments.
                arguments = Bundle()
            }
        }
    }

    override fun postViewCreated() {
        // bindViews must run first because it loads the stored values that setPreLoadedFields
        // reads; in the other order the radios would be checked from the field defaults.
        bindViews()
        setPreLoadedFields()
    }

    /**
     * {@inheritDoc}
     */
    override fun getToolbarTitle(): String {
        return getString(R.string.settings)
    }

    /**
     * {@inheritDoc}
     */
    override fun getLayoutView(): Int {
        return R.layout.fragment_settings_new
    }

    /**
     * A null view, or an id not listed here, matches no branch and does nothing.
     */
    override fun onClick(view: View?) {

        when {
            view?.id == R.id.tvEditProfile -> switchToEditProfileScreen()
            view?.id == R.id.tvHelpLabel -> switchToHelpScreen()
            view?.id == R.id.tvPrivacyLabel -> switchToPrivacyPolicyScreen()
            view?.id == R.id.tvLogout -> showLogoutDialog()
            view?.id == R.id.tvPassword -> switchToChangePasswordScreen()
            view?.id == R.id.tvAppVersion -> switchToAppVersionScreen()
        }

    }

    private fun switchToAppVersionScreen() {
        // Every sub-screen here is opened with the same flags (false, true, false), so a new entry
        // should pass the same ones to behave alike.
        addFragment(
                AppVersionFragment.newInstance(),
                false,
                true,
                false
        )
    }


    private fun switchToChangePasswordScreen() {
        addFragment(ChangePasswordFragment.newInstance(),
                false,
                true,
                false
        )
    }

    private fun showLogoutDialog() {
        // makeLogout runs only from the confirm button; the listener slot after it is passed null.
        val yesListener = View.OnClickListener {
            makeLogout()
        }
        // activity!! throws if the fragment is no longer attached when logout is tapped.
        DialogUtils.showCustomErrorPopup(activity!!, getString(R.string.logout_alert_message), yesListener, null, R.string.button_subscription_confirm, R.string.dialog_no)
    }

    private fun switchToPrivacyPolicyScreen() {
        addFragment(PrivacyPolicyFragment.newInstance(),
                false,
                true,
                false
        )
    }

    /**
     * that manage the navigation to the fragment help screen.
     */
    private fun switchToHelpScreen() {
        addFragment(
                HelpFragment.newInstance(),
                false,
                true,
                false
        )
    }

    /**
     * that manage the navigation to the fragment edit profile screen.
     */
    private fun switchToEditProfileScreen() {
        addFragment(
                EditProfileFragment.newInstance(),
                false,
                true,
                false)
    }


    /**
     * that bind views and also populate views.
     */
    private fun bindViews() {
        setupListeners()
        // Preferences are read once per setup, so later changes are not seen in these fields until
        // bindViews runs again.
        appPreviousTheme = PrivateSharedPreferencesManager.getInstance(context).currentTheme
        appPreviousVdawGvOn = PrivateSharedPreferencesManager.getInstance(context).isVdawGVon
        currentTheme = PrivateSharedPreferencesManager.getInstance(context).currentTheme
        radioDark?.setOnClickListener { onThemeSelected(radioDark!!) }
        radioLight?.setOnClickListener { onThemeSelected(radioLight!!) }
        radioVdawGvOn?.setOnClickListener {
            onVdawGvToggled(radioVdawGvOn!!)
        }
        radioVdawGvOff?.setOnClickListener {
            onVdawGvToggled(radioVdawGvOff!!)
        }

        // Logged-in users get their name, email and picture filled in; otherwise the user block
        // and logout are hidden.
        if (UserService.isUserLoggedIn()) renderText()
        else
            hideUserDetails()
    }

    private fun onThemeSelected(view: View?) {
        // When the click listener runs, isChecked already holds the state after the tap.
        val checked = (view as RadioButton).isChecked
        val updateTheme =
                when (view.id) {
                    // Example: with the stored theme dark, tapping dark gives false and no dialog,
                    // while tapping light gives true and prompts.
                    R.id.radio_dark -> checked && appPreviousTheme != IConstants.THEME_DARK
                    R.id.radio_light -> checked && appPreviousTheme != IConstants.THEME_LIGHT
                    else -> false
                }

        if (updateTheme)
            DialogUtils.showErrorPopup(activity!!, null, "Change Theme will restart the application?",
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.cancel()
                        // The dialog is cancelled before acting. Negative resets the radios to the
                        // stored copy so the screen matches the unchanged preference.
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> performChangeTheme(checked)
                            DialogInterface.BUTTON_NEGATIVE -> setPreLoadedFields()
                        }
                    }, R.string.dialog_ok, R.string.dialog_no)
    }

    private fun performChangeTheme(change: Boolean) {
        // With change true, a stored THEME_DARK leads to THEME_LIGHT being applied, and a stored
        // THEME_LIGHT leads to THEME_DARK.
        if (change && appPreviousTheme != IConstants.THEME_DARK)
            UiUtils.changeToTheme(activity, IConstants.THEME_DARK)
        if (change && appPreviousTheme != IConstants.THEME_LIGHT)
            UiUtils.changeToTheme(activity, IConstants.THEME_LIGHT)
    }

    private fun setPreLoadedFields() {
        // A stored theme equal to neither constant leaves both theme radios as they are.
        when (appPreviousTheme) {
            IConstants.THEME_DARK -> radioDark?.isChecked = true
            IConstants.THEME_LIGHT -> radioLight?.isChecked = true
        }

        // Both radios are set explicitly instead of relying on a radio group to clear the other
        // one.
        if (appPreviousVdawGvOn) {

            radioVdawGvOn?.isChecked = true
            radioVdawGvOff?.isChecked = false
        } else {

            radioVdawGvOn?.isChecked = false
            radioVdawGvOff?.isChecked = true
        }
    }

    private fun onVdawGvToggled(view: View?) {
        val checked = (view as RadioButton).isChecked
        val isGVon =
                when (view.id) {
                    // Only a checked "on" radio yields true; tapping "off" stores false.
                    R.id.radio_vdaw_gv_on -> checked
                    else -> false
                }

        // The flag is saved at once with no confirmation dialog.
        PrivateSharedPreferencesManager.getInstance().isVdawGVon = isGVon

    }

    private fun hideUserDetails() {
        // Only the profile block and the logout button are hidden; the other rows stay visible.
        bindView<RelativeLayout>(R.id.layout_userSetting).visibility = View.GONE
        bindView<Button>(R.id.tvLogout).visibility = View.GONE

    }

    /**
     * that populate text.
     */
    private fun renderText() {
        val user = UserService.getUser()
        // A null user sets both texts to null.
        bindView<FontTextView>(R.id.tvUsername).text = user?.name
        bindView<FontTextView>(R.id.tvUserEmail).text = user?.email
        // The password row shows a fixed mask when a tipTronic value is stored, never the value.
        bindView<FontTextView>(R.id.tvPasswordChange).text = if (getPrivateSharedPreferences().tipTronic.isNullOrEmpty()) "" else "********"
        user?.imageUrl?.let {
            bindView<CircleImageView>(R.id.menu_user_image).setImageResource(it.toInt())
        }
    }

    /**
     * that setup item's listener.
     */
    private fun setupListeners() {
        bindView<Button>(R.id.tvEditProfile).setOnClickListener(this)
        bindView<Button>(R.id.tvHelpLabel).setOnClickListener(this)
        bindView<Button>(R.id.tvPrivacyLabel).setOnClickListener(this)
        bindView<Button>(R.id.tvAppVersion).setOnClickListener(this)
        // A long press on the app version opens the server URL dialog.
        bindView<Button>(R.id.tvAppVersion).setOnLongClickListener {
            // activity!! throws if the fragment is detached when the long press fires.
            UrlChangeDialogFragment().show(activity!!.fragmentManager, "Change Url")
            // Returning true consumes the long press, so the normal click does not also fire.
            true
        }
        bindView<Button>(R.id.tvLogout).setOnClickListener(this)
        bindView<Button>(R.id.tvPassword).setOnClickListener(this)
    }

}
