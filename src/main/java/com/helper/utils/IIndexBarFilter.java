/*
 * Callback with one method that receives an x, a y and a letter string, used to filter a list.
 */
package com.helper.utils;

public interface IIndexBarFilter {
	 void filterList(float x, int y, String alphabet);
}
