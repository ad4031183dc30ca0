/*
 * Binds a list of drawable resource ids to grid cells and forwards taps to a single
 * ItemClickListener. Which cell is highlighted is read at bind time from AvatarSelectionFragment's
 * static isAvatarSelected and selectedAvatarPosition. After those change, the adapter must be
 * notified before the cells redraw with the new highlight.
 */
package com.cynerel.app.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cynerel.app.R
import com.cynerel.app.settings.fragments.AvatarSelectionFragment

/**
 * Shows the avatar drawables in a grid; the one chosen in AvatarSelectionFragment is highlighted.
 */
class AvatarRecyclerViewAdapter(val context: Context?, private val avatarList: ArrayList<Int>) : RecyclerView.Adapter<AvatarRecyclerViewAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Null until setClickListener is called; taps before that are dropped.
     */
    private var mClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(mInflater.inflate(R.layout.row_recyclerview_avatar, parent, false))
    }

    override fun getItemCount(): Int = avatarList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.imageAvatar.setImageResource(avatarList[position])
        // Needs both the flag and a matching position, so no cell is highlighted before a choice
        // is made, whatever selectedAvatarPosition holds.
        holder.itemView.isSelected =
            AvatarSelectionFragment.isAvatarSelected && AvatarSelectionFragment.selectedAvatarPosition == position
    }

    fun setClickListener(itemClickListener: ItemClickListener) {
        mClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imageAvatar: ImageView = itemView.findViewById(R.id.imageAvatar)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition is the row's current position, or RecyclerView.NO_POSITION (-1)
            // while the row is being removed or the data is changing; it is passed on unchanged.
            mClickListener?.onItemClick(view, adapterPosition)
        }
    }
}
