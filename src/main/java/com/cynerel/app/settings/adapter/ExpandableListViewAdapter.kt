/*
 * Backs an ExpandableListView with a list of group titles and a map from each title to its child
 * lines. Child lookups go through the title, so two groups with the same title share one child
 * list. Group rows are bold when they have no children. Child rows show plain text and cannot be
 * selected.
 */
package com.cynerel.app.settings.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.cynerel.app.R

/**
 * FAQ list: each key is a group and its list the children. A key with no children is a section
 * heading.
 */
class ExpandableListViewAdapter(
    context: Context,
    private val groups: List<String>,
    private val children: HashMap<String, List<String>>
) : BaseExpandableListAdapter() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getGroupCount(): Int = groups.size

    /**
     * A title missing from the map counts as zero children, which also makes its row a bold
     * heading.
     */
    override fun getChildrenCount(groupPosition: Int): Int = children[groups[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): Any = groups[groupPosition]

    /**
     * The !! holds because the list only asks for positions below getChildrenCount, and that count
     * is 0 when the title has no entry.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        children[groups[groupPosition]]!![childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Child ids repeat from group to group; with hasStableIds false the list does not rely on them
     * being unique.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: mInflater.inflate(R.layout.row_faq_group, parent, false)
        val textView = view.findViewById<TextView>(R.id.tvFaqQuestion)
        textView.text = groups[groupPosition]
        // Rows are recycled, so the typeface is set both ways; setting it only for headings would
        // leave bold text on a reused question row.
        textView.setTypeface(null, if (getChildrenCount(groupPosition) == 0) Typeface.BOLD else Typeface.NORMAL)
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: mInflater.inflate(R.layout.row_faq_child, parent, false)
        view.findViewById<TextView>(R.id.tvFaqAnswer).text = getChild(groupPosition, childPosition) as String
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false
}
