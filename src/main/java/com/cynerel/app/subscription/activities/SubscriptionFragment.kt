/*
 * Shows the subscription packages in a vertical list and opens the payment screen from an expanded
 * row. onCreateView inflates the layout, passes it to the base class with setmRootView and then
 * runs bindViews, which builds the adapter and registers this fragment as its click listener. Row
 * taps come back through onItemClick, which has the adapter expand the row and wires that row's
 * confirm button to onConfirmClicked. When destroyed, the fragment asks the hosting HomeActivity
 * to hide its internal page fragment.
 */
package com.cynerel.app.subscription.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynerel.app.R
import com.cynerel.app.common.fragments.BaseFragment
import com.cynerel.app.common.utils.LoggerUtil
import com.cynerel.app.home.activities.HomeActivity
import com.cynerel.app.payments.PaymentsActivity
import com.cynerel.app.subscription.adapters.SubscriptionRecyclerViewAdapter
import com.cynerel.app.subscription.helper.SubscriptionPackages
import com.cynerel.app.subscription.helper.VerticalSpaceItemDecoration

class SubscriptionFragment : BaseFragment(), SubscriptionRecyclerViewAdapter.ItemClickListener {
    private var mainView: View? = null
    private var subscriptionRecyclerViewAdapter: SubscriptionRecyclerViewAdapter? = null



    companion object {
        /**
         * Returns a fragment whose arguments are an empty Bundle, so nothing is passed in.
         */
        fun newInstance(): SubscriptionFragment {
            val args = Bundle()
            val fragment = SubscriptionFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Each tap sets a new listener on the same button, which replaces the previous one rather than
     * adding a second one.
     */
    override fun onItemClick(view: View, position: Int) {
        // Highlight and expand the tapped package, collapsing the previous one
        with(subscriptionRecyclerViewAdapter) { this?.collapseLast(view) }
        // The expanded row's confirm button buys the package.
        view.findViewById<Button>(R.id.buttonSubscriptionConfirm)?.setOnClickListener { onConfirmClicked(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_subscription, container, false)
        setmRootView(mainView)
        bindViews()
        return mainView
    }

    private fun bindViews() {
        val recyclerView: RecyclerView = bindView(R.id.recyclerViewSubscription)
        recyclerView.layoutManager = LinearLayoutManager(context)
        subscriptionRecyclerViewAdapter = SubscriptionRecyclerViewAdapter(context, SubscriptionPackages.getSubscriptionPackages())
        subscriptionRecyclerViewAdapter?.setClickListener(this)
        recyclerView.adapter = subscriptionRecyclerViewAdapter
        // A LinearLayoutManager built from only a context is vertical, so the divider follows that
        // vertical orientation.
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, (recyclerView.layoutManager as LinearLayoutManager).getOrientation()))
        recyclerView.addItemDecoration(VerticalSpaceItemDecoration(50))

    }

    fun onConfirmClicked(v: View) {
        // The Intent carries no extras, and the clicked view is not read.
        startActivity(Intent(activity, PaymentsActivity::class.java))
    }

    override fun onDestroy() {
        super.onDestroy();
        LoggerUtil.printInfo("SubscriptionFragment onDestroy")
        // The cast throws if there is no host activity or if it is not a HomeActivity. The catch
        // only prints the error, so destruction goes on either way.
        try {
            (activity as HomeActivity).hideInternalPageFragment()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only logs. Unlike onDestroy, it does not touch the host activity.
     */
    override fun onDetach() {
        super.onDetach();
        LoggerUtil.printInfo("SubscriptionFragment onDetach")

    }


}
