/*
 * Contact page built on BaseSettingFragment, which takes the layout from getLayoutView and the
 * title from getToolbarTitle. postViewCreated hands each row's tap to HomeActivity's
 * contactViaPhone or contactViaEmail.
 */
package com.cynerel.app.contact.us.fragments

import android.os.Bundle
import android.view.View
import com.cynerel.app.R
import com.cynerel.app.home.activities.HomeActivity
import com.cynerel.app.settings.fragments.BaseSettingFragment

/**
 * Contact Us page: the phone number and e-mail address; a tap calls or writes through the host.
 */
class ContactUsFragment : BaseSettingFragment() {
    companion object {
        fun newInstance() = ContactUsFragment().apply {
            arguments = Bundle()
        }
    }

    override fun postViewCreated() {
        // The cast requires a HomeActivity host; under any other activity a tap throws
        // ClassCastException.
        bindView<View>(R.id.contact_phone).setOnClickListener { (activity as HomeActivity).contactViaPhone() }
        bindView<View>(R.id.contact_email).setOnClickListener { (activity as HomeActivity).contactViaEmail() }
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.contact_us)
    }

    override fun getLayoutView(): Int {
        return R.layout.fragment_contact_us
    }
}
