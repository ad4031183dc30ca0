/*
 * Lets the user pick an avatar from a three-column grid and save it on the stored user. Tapping a
 * cell records the position in public companion-object fields, redraws the grid, keeps the value
 * and reveals the confirm button. Confirm writes that value into the user's imageUrl, asks the
 * host to refresh the profile image and opens settings again. Skip just goes back. The shared
 * selection fields outlive any one instance and are reset in onDestroy.
 */
package com.cynerel.app.settings.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynerel.app.R
import com.cynerel.app.settings.adapter.AvatarRecyclerViewAdapter
import com.cynerel.app.settings.helpers.GridSpaceItemDecoration
import com.cynerel.app.settings.helpers.UserService
import com.google.android.material.button.MaterialButton

/**
 * Number of columns in the avatar grid.
 */
private const val GRID_VIEW_COLUMNS = 3

/**
 * Displays Avatar List and allows user to select one avatar from the list
 */
class AvatarSelectionFragment : BaseSettingFragment(), AvatarRecyclerViewAdapter.ItemClickListener, View.OnClickListener {

    private var avatarList: ArrayList<Int>? = null
    private var avatarRecyclerViewAdapter: AvatarRecyclerViewAdapter? = null
    /**
     * Value taken from avatarList at the tapped position; it stays null until a cell is tapped.
     */
    private var selectedAvatar: Int? = null

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.buttonAvatarSkip -> onBackPressed()
            R.id.buttonConfirmAvatar -> saveAvatarAndReturn()
        }
    }

    private fun saveAvatarAndReturn() {
        // If UserService returns no user, the apply/run chain is skipped, but the profile refresh
        // and navigation below still run.
        UserService.getUser()?.apply {
            imageUrl = selectedAvatar.toString()
        }?.run {
            UserService.updateUser(this)
        }
        onUpdateProfileImage()
        backToSetting()
    }

    private fun switchToConfirmAvatarScreen() {
        addFragment(
            AvatarConfirmFragment.newInstance(),
            true,
            false,
            false
        )
    }

    override fun onItemClick(view: View, position: Int) {
        // The also block runs before the assignment, so the position is recorded first; e.g.
        // tapping the fifth cell sets selectedAvatarPosition to 4 and then isAvatarSelected to
        // true.
        isAvatarSelected = true.also {
            selectedAvatarPosition = position
        }
        // Rebinds every item so that both the previous and the new selection are redrawn.
        avatarRecyclerViewAdapter?.notifyDataSetChanged()
        // The !! on view requires the fragment's view to still exist when the tap arrives.
        selectedAvatar = avatarList?.get(position).also {
            this.view!!.findViewById<MaterialButton>(R.id.buttonConfirmAvatar).visibility =
                View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared companion state so that a later instance starts with nothing selected;
        // super.onDestroy has already sent the host back to home.
        isAvatarSelected = false.also {
            selectedAvatarPosition = -1
        }
    }

    override fun postViewCreated() {
        setupRecyclerView()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        val listener: View.OnClickListener = this
        bindView<Button>(R.id.buttonAvatarSkip).setOnClickListener(listener)
        bindView<Button>(R.id.buttonConfirmAvatar).setOnClickListener(listener)
    }

    private fun setupRecyclerView() {
        val recyclerView: RecyclerView = bindView(R.id.recyclerViewAvatar)
        val layoutManager = GridLayoutManager(context, GRID_VIEW_COLUMNS)
        recyclerView.layoutManager = layoutManager
        // The list is loaded once for each view creation, and the !! below requires it to be
        // non-null.
        avatarList = UserService.getAvatarList(context)
        avatarRecyclerViewAdapter = AvatarRecyclerViewAdapter(context, avatarList!!)
        avatarRecyclerViewAdapter?.setClickListener(this)
        recyclerView.adapter = avatarRecyclerViewAdapter
        // Adds spacing of 25 between grid cells through GridSpaceItemDecoration.
        recyclerView.addItemDecoration(GridSpaceItemDecoration(25))
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.title_avatar)
    }

    override fun getLayoutView(): Int {
        return R.layout.fragment_setting_avatar_selection
    }

    companion object {
        /**
         * These live in the companion, so they are shared by all instances and are not saved with
         * fragment state.
         */
        var isAvatarSelected = false
        var selectedAvatarPosition = -1

        fun newInstance() = AvatarSelectionFragment().apply {
            arguments = Bundle()
        }
    }
}
