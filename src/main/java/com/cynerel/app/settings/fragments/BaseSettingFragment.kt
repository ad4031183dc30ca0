/*
 * Base for settings screens: each subclass supplies a layout id, a toolbar title and a
 * postViewCreated hook. The base inflates the layout, registers it as the root view, and then sets
 * the title and back icon through the host activity before calling the hook. The host must
 * implement FragmentListener, which is cast in onAttach and used for every navigation and icon
 * change. On destroy, the base restores the drawer icon and asks the host to return to its home
 * screen.
 */
package com.cynerel.app.settings.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynerel.app.common.fragments.BaseFragment
import com.cynerel.app.common.fragments.FragmentListener
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager
import com.cynerel.app.common.utils.LoggerUtil

/**
 * It will be responsible for starting screens within Settings Modules
 */
abstract class BaseSettingFragment : BaseFragment() {
    private lateinit var fragmentListener: FragmentListener
    private lateinit var mainView: View

    abstract fun postViewCreated()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeToolbarTitle()
        showBackIcon()
        // Runs last, so subclass setup finds the view already created and the title and back icon
        // already set.
        postViewCreated()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainView = inflater.inflate(getLayoutView(), container, false)
        setmRootView(mainView)
        return mainView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the activity does not implement FragmentListener; every
        // later listener call depends on this assignment.
        fragmentListener = activity as FragmentListener
    }

    private fun changeToolbarTitle() {
        fragmentListener.changeToolbarTitle(getToolbarTitle())
    }

    private fun showBackIcon() {
        fragmentListener.showBackIcon()
    }

    fun onBackPressed() {
        activity?.onBackPressed()
    }

    fun backToHome() {
        fragmentListener.backToHomeScreen()
    }

    fun backToSetting() {
        // Opens a new settings screen through BaseFragment.addFragment instead of popping the back
        // stack.
        addFragment(
            NewSettingFragment.newInstance(),
            true,
            true,
            false
        )
    }

    override fun onDestroy() {
        // Runs before super.onDestroy; fragmentListener is lateinit, so this requires onAttach to
        // have run.
        showDrawerIcon()
        super.onDestroy()
        LoggerUtil.printInfo("BaseSettingFragment onDestroy")
        // Any exception from the host call is caught and printed, so destruction finishes.
        try {
            fragmentListener.backToHomeScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the host to refresh the user profile image
     */
    fun onUpdateProfileImage() {
        fragmentListener.onUpdateProfileImage()
    }

    private fun showDrawerIcon() {
        fragmentListener.showDrawer()
    }

    abstract fun getToolbarTitle(): String

    abstract fun getLayoutView(): Int

    fun getPrivateSharedPreferences(): PrivateSharedPreferencesManager {
        return PrivateSharedPreferencesManager.getInstance()
    }

}
