/*
 * Picture row of the vote_pic_info table, adding the owning vote id to the inherited picture
 * fields.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

@Table(name="vote_pic_info")
public class VotePicInfo extends VotesPicsListInfo {
	private static final long serialVersionUID = 1L;
	
	@Column(name="voteId")
	public String voteId;
}
