/*
 * Confirms a chosen avatar with a single button that sends the host activity back to its home
 * screen. The toolbar title and layout are supplied to BaseSettingFragment through the two
 * overrides.
 */
package com.cynerel.app.settings.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.cynerel.app.R

/**
 * New Settings Screen for changing user picture
 */
class AvatarConfirmFragment : BaseSettingFragment() {
    companion object {
        fun newInstance() = AvatarConfirmFragment().apply {
            arguments = Bundle()
        }
    }

    override fun postViewCreated() {
        val button: Button = bindView(R.id.buttonDoneAvatar)
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // backToHome goes through the FragmentListener that BaseSettingFragment takes from
                // the activity in onAttach.
                backToHome()
            }
        })
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.label_register)
    }

    override fun getLayoutView(): Int {
        return R.layout.fragment_setting_avatar_confirm
    }
}
