/*
 * Lets the user edit the stored profile's name and email address. postViewCreated makes this
 * fragment the click listener for both buttons and fills the fields from UserService. Save checks
 * the fields, writes them onto the user returned by UserService, then refreshes the profile
 * display and returns to settings. The edit-profile button opens avatar selection instead.
 */
package com.cynerel.app.settings.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.cynerel.app.R
import com.cynerel.app.settings.helpers.UserService
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.helper.utils.ValidationUtil
import com.helper.widgets.CircleImageView

class EditProfileFragment : BaseSettingFragment(), View.OnClickListener {

    /**
     * Looked up once, on first access, and then cached. The cast fails if the view under that id
     * is not a TextInputEditText.
     */
    private val editTextUserName: EditText by lazy { bindView(R.id.editTextUsername) as TextInputEditText }
    private val editTextEmailAddress: EditText by lazy { bindView(R.id.editTextEmailAddress) as TextInputEditText }

    companion object {
        fun newInstance() = EditProfileFragment().apply { arguments = Bundle() }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvEditProfile -> switchToAvatarSelectionScreen()
            // Saving goes ahead only when both the email and the name checks pass.
            R.id.buttonSave -> if (isValidate()) saveUser()
        }
    }

    private fun saveUser() {
        val user = UserService.getUser()
        // If getUser returns null, these writes and the update are skipped, but the screen still
        // refreshes and goes back to settings.
        user?.email = editTextEmailAddress.text.toString()
        user?.name = editTextUserName.text.toString()
        user?.let { UserService.updateUser(user) }
        // The drawer shows the name too.
        onUpdateProfileImage()
        backToSetting()
    }

    private fun isValidate(): Boolean {
        // Both checks always run, so a bad email and an empty name together show two snackbars in
        // a row.
        var isValid = true
        if (!ValidationUtil.isEmailValid(editTextEmailAddress.text)) {
            Snackbar.make(editTextEmailAddress, bindString(R.string.enter_valid_email), Snackbar.LENGTH_SHORT).show()
            isValid = false
        }
        if (ValidationUtil.isStringEmpty(editTextUserName.text.toString())) {
            Snackbar.make(editTextUserName, bindString(R.string.enter_valid_username), Snackbar.LENGTH_SHORT).show()
            isValid = false
        }
        return isValid
    }

    override fun postViewCreated() {
        setupClickListeners()
        renderUserData()
    }

    private fun setupClickListeners() {
        (bindView(R.id.tvEditProfile) as Button).setOnClickListener(this)
        (bindView(R.id.buttonSave) as Button).setOnClickListener(this)
    }

    private fun renderUserData() {
        val user = UserService.getUser()
        editTextEmailAddress.setText(user?.email)
        editTextUserName.setText(user?.name)
        // imageUrl is parsed with toInt and used as a drawable resource id, so a non-numeric value
        // throws NumberFormatException.
        user?.imageUrl?.let { (bindView(R.id.menu_user_image) as CircleImageView).setImageResource(it.toInt()) }
    }

    private fun switchToAvatarSelectionScreen() {
        addFragment(AvatarSelectionFragment.newInstance(), false, true, false)
    }

    override fun getToolbarTitle(): String = getString(R.string.label_edit_profile)

    override fun getLayoutView(): Int = R.layout.fragment_edit_profile
}
