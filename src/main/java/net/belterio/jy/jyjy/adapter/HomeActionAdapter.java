package net.belterio.jy.jyjy.adapter;

import android.content.Context;

import java.util.ArrayList;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.ActionItem;

/**
 * Rows of the home screen's action popup (widget/HomeActionPopup): the action popup's rows in the
 * home screen's row layout.
 */
public class HomeActionAdapter extends ActionAdapter {

	public HomeActionAdapter(Context context, ArrayList<ActionItem> list) {
		super(context, list);
	}

	@Override
	protected int itemLayout() {
		return R.layout.home_action_list_item;
	}
}
