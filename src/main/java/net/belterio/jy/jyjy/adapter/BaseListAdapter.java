/*
 * Generic adapter over a list it creates and owns; each add, remove, set and clear calls
 * notifyDataSetChanged so attached views redraw. getItem returns null outside 0..size-1, and
 * getItemId is always 0.
 */
package net.belterio.jy.jyjy.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	
	protected List<T> datas = new ArrayList<T>();
	
	public BaseListAdapter(){}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return position >= 0 && position < datas.size() ? datas.get(position): null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}
	
	/**
	 * Returns the live list; changes made through it skip notifyDataSetChanged.
	 */
	public List<T> getDatas(){
		return this.datas;
	}
	
	public void clear(){
		datas.clear();
		notifyDataSetChanged();
	}
	
	public void add(T t){
		datas.add(t);
		notifyDataSetChanged();
	}
	
	public void addList(List<T> ts){
		if (ts != null){
			datas.addAll(ts);
			notifyDataSetChanged();
		}
	}
	
	public void remove(T t){
		datas.remove(t);
		notifyDataSetChanged();
	}
	
	/**
	 * Removes by index; an index outside the list throws before any notification is sent.
	 */
	public void remove(int pos){
		datas.remove(pos);
		notifyDataSetChanged();
	}
	
	public void set(int pos, T t){
		datas.set(pos, t);
		notifyDataSetChanged();
	}
}
