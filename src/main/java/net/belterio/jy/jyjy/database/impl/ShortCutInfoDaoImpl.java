/*
 * Data access for ShortCutInfo records: it defines no methods and only binds BaseDaoImpl to a
 * DatabaseHelper that each instance builds from the context it gets.
 */
package net.belterio.jy.jyjy.database.impl;

import android.content.Context;

import com.tgb.lk.ahibernate.dao.impl.BaseDaoImpl;

import net.belterio.jy.jyjy.database.DatabaseHelper;
import net.belterio.jy.jyjy.database.model.ShortCutInfo;

public class ShortCutInfoDaoImpl extends BaseDaoImpl<ShortCutInfo> {

	public ShortCutInfoDaoImpl(Context context) {
		super(new DatabaseHelper(context));
	}

}
