/*
 * Declares a single callback method that receives an integer index.
 */
package com.fenlerio.switchLayout;

public interface OnViewChangeListener {
	public void onViewChange(int index);
}
