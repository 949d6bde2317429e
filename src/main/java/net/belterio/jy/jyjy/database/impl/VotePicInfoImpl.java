/*
 * DAO for VotePicInfo rows, each instance opening its own DatabaseHelper from the Context.
 */
package net.belterio.jy.jyjy.database.impl;

import android.content.Context;

import com.tgb.lk.ahibernate.dao.impl.BaseDaoImpl;

import java.util.List;

import net.belterio.jy.jyjy.database.DatabaseHelper;
import net.belterio.jy.jyjy.model.VotePicInfo;

public class VotePicInfoImpl extends BaseDaoImpl<VotePicInfo> {

	public VotePicInfoImpl(Context context)  {
		super(new DatabaseHelper(context));
	}

	/**
	 * Locks on this DAO, so two threads' batch inserts through it never interleave.
	 */
	@Override
	public synchronized void insertList(List<VotePicInfo> entitys) {
		super.insertList(entitys);
	}

}
