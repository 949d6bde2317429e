/*
 * Data access for GetBlogsListInfo records: it adds nothing to BaseDaoImpl and only hands it a
 * DatabaseHelper made from the context.
 */
package net.belterio.jy.jyjy.database.impl;

import android.content.Context;

import com.tgb.lk.ahibernate.dao.impl.BaseDaoImpl;

import net.belterio.jy.jyjy.database.DatabaseHelper;
import net.belterio.jy.jyjy.model.GetBlogsListInfo;

public class GetBlogsListImpl extends BaseDaoImpl<GetBlogsListInfo> {

	public GetBlogsListImpl(Context context) {
		super(new DatabaseHelper(context));
	}

}
