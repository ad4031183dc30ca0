/*
 * Shows the FAQ entries in an expandable list. Each key of the map from FAQList becomes a group,
 * and the adapter also gets the whole map so it can find each group's children.
 */
package com.cynerel.app.settings.fragments

import android.os.Bundle
import android.widget.ExpandableListView
import com.cynerel.app.R
import com.cynerel.app.settings.adapter.ExpandableListViewAdapter
import com.cynerel.app.settings.helpers.FAQList

class HelpFragment : BaseSettingFragment() {

    companion object {
        fun newInstance() = HelpFragment().apply { arguments = Bundle() }
    }

    override fun getToolbarTitle(): String = getString(R.string.label_help)

    override fun postViewCreated() {
        setupExpandableListView()
    }

    private fun setupExpandableListView() {
        val expandableListView = bindView(R.id.rvFaqs) as ExpandableListView
        val faqList = FAQList.getFaqList()
        // The context!! call throws if the fragment is not attached when this runs.
        expandableListView.setAdapter(ExpandableListViewAdapter(context!!, faqList.keys.toList(), faqList))
    }

    override fun getLayoutView(): Int = R.layout.fragment_setting_help
}
