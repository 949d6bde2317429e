/*
 * Callback contract that lets a caller set up a given view according to an integer flag it
 * chooses.
 */
package net.belterio.jy.jyjy.interfaces;

import android.view.View;

public interface ViewControl {
	
	public void setView(View view, int flag);
}
