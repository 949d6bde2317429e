/*
 * Advertisement response: Result status fields plus the list of AdvertisementListBean entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetAdvertisementRet extends Result implements Serializable{
	private static final long serialVersionUID = 1L;

	public List<AdvertisementListBean> advertisementlist;
}
