/*
 * Changes the locally stored password. The save button runs the checks in isValidate in a fixed
 * order, and only when all of them pass does it store the new password in private shared
 * preferences and open the settings screen again. Each failed check shows a short snackbar, and
 * checking stops at the first failure. The three fields are bound lazily, so each one is looked up
 * on first use, after the view exists.
 */
package com.cynerel.app.settings.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.cynerel.app.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.helper.utils.ValidationUtil

class ChangePasswordFragment : BaseSettingFragment() {
    companion object {
        fun newInstance() = ChangePasswordFragment().apply {
            arguments = Bundle()
        }
    }
    /**
     * Lazy bindings resolve on first access, which must come after onCreateView has set the root
     * view; the found view is then cached.
     */
    private val editTextOldPassword: EditText by lazy { bindView<TextInputEditText>(R.id.editTextOldPassword) }
    private val editTextNewPassword: EditText by lazy { bindView<TextInputEditText>(R.id.editTextNewPassword) }
    private val editTextConfirmPassword: EditText by lazy { bindView<TextInputEditText>(R.id.editTextConfirmPassword) }

    override fun postViewCreated() {
        setupClickListeners()
        // Focus starts on the old-password field.
        editTextOldPassword.requestFocus()
    }

    private fun setupClickListeners() {
        bindView<Button>(R.id.buttonSave).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isValidate()) {
                    makeUpdates()
                    switchBackToSettingScreen()
                }
            }

        })
    }


    private fun makeUpdates() {
        getPrivateSharedPreferences().apply {
            // The new password is stored as tipTronic, and isValidate compares the entered old
            // password against this value, so the next change must match it.
            storeTipTronic(editTextNewPassword.text.toString())
        }
    }

    private fun switchBackToSettingScreen() {
        backToSetting()
    }

    /**
     * Checks run top to bottom and the first match decides the result; e.g. old "abc" stored
     * correctly, new "xyz" and confirm "xy" pass the empty checks and the old-password check, then
     * fail the new/confirm comparison.
     */
    private fun isValidate(): Boolean = when {
        ValidationUtil.isStringEmpty(editTextOldPassword.text.toString()) -> {
            Snackbar.make(
                editTextOldPassword,
                bindString(R.string.enter_valid_old_password),
                Snackbar.LENGTH_SHORT
            ).show()
            false
        }
        ValidationUtil.isStringEmpty(editTextNewPassword.text.toString()) -> {
            Snackbar.make(
                editTextNewPassword,
                bindString(R.string.enter_valid_new_password),
                Snackbar.LENGTH_SHORT
            ).show()
            false
        }
        ValidationUtil.isStringEmpty(editTextConfirmPassword.text.toString()) -> {
            Snackbar.make(
                editTextConfirmPassword,
                bindString(R.string.enter_valid_confirm_password),
                Snackbar.LENGTH_SHORT
            ).show()
            false
        }
        // The entered old password must equal the stored value exactly, with no trimming.
        editTextOldPassword.text.toString() != getPrivateSharedPreferences().tipTronic -> {
            Snackbar.make(
                editTextConfirmPassword,
                bindString(R.string.validate_password_match),
                Snackbar.LENGTH_SHORT
            ).show()
            false
        }
        editTextNewPassword.text.toString() != editTextConfirmPassword.text.toString() -> {
            Snackbar.make(
                editTextConfirmPassword,
                bindString(R.string.validate_new_password),
                Snackbar.LENGTH_SHORT
            ).show()
            false
        }
        // Checked last, so a new password equal to the old one is rejected only after it has
        // matched the confirmation.
        editTextOldPassword.text.toString() == editTextNewPassword.text.toString() -> {
            Snackbar.make(
                editTextConfirmPassword,
                bindString(R.string.validate_old_new_password_not_same),
                Snackbar.LENGTH_SHORT
            ).show()
            false
        }
        else -> {
            true
        }
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.title_change_password)
    }

    override fun getLayoutView(): Int {
        return R.layout.fragment_change_password
    }
}
