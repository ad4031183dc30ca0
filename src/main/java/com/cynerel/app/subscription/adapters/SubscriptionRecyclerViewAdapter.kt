/*
 * Binds a list of SubscriptionModel items to rows and tracks which row view is expanded. Each
 * ViewHolder registers itself as its row's click listener and passes the tap, with the adapter
 * position, to the ItemClickListener set through setClickListener. onBindViewHolder fills the
 * row's text and resets it to collapsed. collapseLast, called from the listener, expands the
 * tapped view and collapses the one kept in lastView. The expanded state is stored as a view
 * reference, not a position, so it follows the recycled view rather than the data item.
 */
package com.cynerel.app.subscription.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.cynerel.app.R
import com.cynerel.app.subscription.models.SubscriptionModel
import com.helper.utils.AnimationUtil
import com.innovattic.font.FontTextView

class SubscriptionRecyclerViewAdapter(val context: Context?, list: List<SubscriptionModel>) : RecyclerView.Adapter<SubscriptionRecyclerViewAdapter.ViewHolder>() {

    /**
     * This is assigned only from the non-null constructor list and never reassigned, so the null
     * branches below are not reached.
     */
    private var mData: List<SubscriptionModel>? = list
    private var mInflater: LayoutInflater? = LayoutInflater.from(context)
    private var mClickListener: ItemClickListener? = null
    /**
     * Holds the row view that was expanded last, or null before the first tap.
     */
    private var lastView: View? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // If the inflater gives no view, a NullPointerException is thrown, because a ViewHolder
        // needs a non-null view.
        val view: View? = mInflater?.inflate(R.layout.row_recyclerview_subscription, parent, false)
        if (view != null) {
            return ViewHolder(view)
        } else {
            throw NullPointerException()
        }
    }

    override fun getItemCount(): Int {
        // This returns the list size. The elvis throw would fire only if mData were null.
        return mData?.size?.let {
            return@let mData?.size
        } ?: throw NullPointerException()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model: SubscriptionModel? = mData?.get(position)

        holder.itemView.findViewById<FontTextView>(R.id.tv_subscriptionName).setText(model?.name)
        // For example, an expirationPeriod of 3 shows "3 month" and a discount of 20 shows "20%
        // OFF". A null model would show "null month".
        holder.itemView.findViewById<FontTextView>(R.id.tv_subscriptionExpiration).setText(model?.expirationPeriod.toString() + " month")
        holder.itemView.findViewById<FontTextView>(R.id.tv_subscriptionDiscount).setText(model?.discount.toString() + "% OFF")
        // The price is joined straight after the subscription_price string, with nothing added
        // between them.
        holder.itemView.findViewById<FontTextView>(R.id.tv_subscriptionPrice).setText(context?.getString(R.string.subscription_price) + model?.price)
        holder.itemView.findViewById<FontTextView>(R.id.tv_subscriptionDescription).setText(model?.description)
        // A recycled row may still show another package's expanded state, so each bound row starts
        // collapsed and white.
        holder.itemView.findViewById<LinearLayout>(R.id.layout_subscriptionDescription).visibility = View.GONE
        holder.itemView.findViewById<LinearLayout>(R.id.parentlayout_recyclerviewSubscription).setBackground(context?.getDrawable(R.drawable.rounded_borders_white))


    }

    /**
     * Returns the model's toString. An index outside the list throws from get.
     */
    fun getItem(i: Int): String {
        return mData?.get(i).toString()
    }

    fun setClickListener(itemClickListener: ItemClickListener) {
        mClickListener = itemClickListener
    }

    /**
     * First the tapped row turns yellow and its description expands over 500. Then the previous
     * row's description is hidden and its border reset to white. The first tap has no previous
     * row, so the tapped row is only stored; a tap on the expanded row keeps it expanded.
     */
    fun collapseLast(view: View?) {

        if (view != null) {
            view.findViewById<LinearLayout>(R.id.parentlayout_recyclerviewSubscription)?.setBackground(context?.getDrawable(R.drawable.rounded_borders_yellow))
        }

        view?.findViewById<LinearLayout>(R.id.layout_subscriptionDescription)?.visibility = View.VISIBLE

        AnimationUtil.expand(view?.findViewById<LinearLayout>(R.id.layout_subscriptionDescription), 500)

        if (lastView == null) {
            lastView = view
        } else if (lastView != view) {
            lastView?.findViewById<LinearLayout>(R.id.layout_subscriptionDescription)?.visibility = View.GONE

            // The white border is taken from the stored view's own context, not from the adapter's
            // context.
            lastView?.findViewById<LinearLayout>(R.id.parentlayout_recyclerviewSubscription)?.setBackground(lastView?.context?.getDrawable(R.drawable.rounded_borders_white) ?: null)

            lastView = view
        }
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * It is inner so that onClick can read the adapter's mClickListener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being removed
            // or changed.
            mClickListener?.onItemClick(view, adapterPosition)
        }
    }
}
