/*
 * Data access for GetVotesReceiversListByVotesIdInfo records: all methods come from BaseDaoImpl,
 * and each instance binds it to its own DatabaseHelper made from the context it receives.
 */
package net.belterio.jy.jyjy.database.impl;

import android.content.Context;

import com.tgb.lk.ahibernate.dao.impl.BaseDaoImpl;

import net.belterio.jy.jyjy.database.DatabaseHelper;
import net.belterio.jy.jyjy.model.GetVotesReceiversListByVotesIdInfo;

public class GetVotesReceiversListByVotesIdInfoImpl extends BaseDaoImpl<GetVotesReceiversListByVotesIdInfo> {

	public GetVotesReceiversListByVotesIdInfoImpl(Context context) {
		super(new DatabaseHelper(context));
	}

}
