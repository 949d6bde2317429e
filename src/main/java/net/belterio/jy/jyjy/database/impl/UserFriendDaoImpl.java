/*
 * Gives FriendInfo rows the data-access methods inherited from BaseDaoImpl; each instance builds
 * its own DatabaseHelper from the given context.
 */
package net.belterio.jy.jyjy.database.impl;

import android.content.Context;

import com.tgb.lk.ahibernate.dao.impl.BaseDaoImpl;

import net.belterio.jy.jyjy.database.DatabaseHelper;
import net.belterio.jy.jyjy.model.FriendInfo;

public class UserFriendDaoImpl extends BaseDaoImpl<FriendInfo> {

	public UserFriendDaoImpl(Context context) {
		super(new DatabaseHelper(context));
	}

}
