/*
 * Callback reporting a clicked list position together with its data object.
 */
package com.cynerel.app.common.listener;

public interface OnListItemClick {
    void onItemClick(int position, Object dataObject);
}
