/*
 * Click callback with position, data object and a boolean source flag.
 */
package com.cynerel.app.common.listener;

public interface OnRecyclerViewItemClick {
    void onItemClick(int position, Object dataObject, boolean fromMyBooks);
}
