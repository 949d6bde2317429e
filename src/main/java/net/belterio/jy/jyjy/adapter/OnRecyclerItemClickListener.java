/*
 * Callback contract for reporting a clicked RecyclerView item by its position.
 */
package net.belterio.jy.jyjy.adapter;

public interface OnRecyclerItemClickListener {
    void onItemClickListener(int position);
}
