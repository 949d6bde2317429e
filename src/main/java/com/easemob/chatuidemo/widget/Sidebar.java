/*
 * Draws 28 labels evenly down its height: the search header, A to Z, then "#". A touch or drag
 * picks the label under the finger, finds the equal entry among the adapter's sections and jumps
 * the list to that section's first position. The view is tinted while pressed, and nothing scrolls
 * until setListView is called.
 */
package com.easemob.chatuidemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import net.belterio.jy.jyjy.R;

/**
 * The letter index beside a list: touching a letter scrolls the list to that letter's section of
 * its SectionIndexer adapter (the first entry is the adapter's search section, at the top).
 */
public class Sidebar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final String[] sections;
	private ListView listView;

	public Sidebar(Context context) {
		this(context, null);
	}

	public Sidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		sections = new String[28];
		sections[0] = context.getString(R.string.search_header);
		for (int i = 0; i < 26; i++) {
			sections[i + 1] = String.valueOf((char) ('A' + i));
		}
		sections[27] = "#";
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float height = (float) getHeight() / sections.length;
		float x = getWidth() / 2f;
		for (int i = 0; i < sections.length; i++) {
			// Each label sits in a slot of height/28, and its baseline is the slot bottom less
			// half the space the text leaves. With a view 840 px high the slot is 30, so 24 px
			// text in slot 0 lands at 27.
			canvas.drawText(sections[i], x, height * (i + 1) - (height - paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setBackgroundColor(Color.parseColor("#33000000"));
			selectAt(event.getY());
			return true;
		case MotionEvent.ACTION_MOVE:
			selectAt(event.getY());
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void selectAt(float y) {
		if (listView == null || getHeight() == 0) {
			return;
		}
		// Maps y to a slot: y 100 on an 840 px view gives 100 / 840 * 28 = 3.3, so index 3, "C".
		int index = (int) (y / getHeight() * sections.length);
		// Clamped because a drag can leave the view and give a y below zero or past the bottom.
		index = Math.max(0, Math.min(sections.length - 1, index));
		ListAdapter adapter = listView.getAdapter();
		// A list with header or footer views wraps its adapter, so the indexer is looked for
		// inside.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (!(adapter instanceof SectionIndexer)) {
			return;
		}
		SectionIndexer indexer = (SectionIndexer) adapter;
		Object[] adapterSections = indexer.getSections();
		for (int i = 0; i < adapterSections.length; i++) {
			// A letter the adapter has no section for scrolls nothing.
			if (sections[index].equals(adapterSections[i])) {
				listView.setSelection(indexer.getPositionForSection(i));
				return;
			}
		}
	}
}
