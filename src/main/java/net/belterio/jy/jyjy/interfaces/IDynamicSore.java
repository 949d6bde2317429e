/*
 * Callback contract that fills one grid cell view from the item at a position in a typed data
 * list.
 */
package net.belterio.jy.jyjy.interfaces;

import android.view.View;

import java.util.List;

public interface IDynamicSore<T> {
	
	public void setGridView(View view, int position,List<T> mDatas);
}
