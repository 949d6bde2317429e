/*
 * DAO for UserSelVoteInfo rows, working over a DatabaseHelper built from the given Context.
 */
package net.belterio.jy.jyjy.database.impl;

import android.content.Context;

import com.tgb.lk.ahibernate.dao.impl.BaseDaoImpl;

import java.util.List;

import net.belterio.jy.jyjy.database.DatabaseHelper;
import net.belterio.jy.jyjy.model.UserSelVoteInfo;

public class UserSelVoteInfoImpl extends BaseDaoImpl<UserSelVoteInfo> {

	public UserSelVoteInfoImpl(Context context)  {
		super(new DatabaseHelper(context));
	}

	/**
	 * Serializes batch inserts made through this one instance; another instance holds its own
	 * lock.
	 */
	@Override
	public synchronized void insertList(List<UserSelVoteInfo> entitys) {
		super.insertList(entitys);
	}

}
