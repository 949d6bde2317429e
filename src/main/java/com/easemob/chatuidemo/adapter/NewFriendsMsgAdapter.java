/*
 * Fills one row per InviteMessage, reusing recycled row views. Each row shows the sender's name or
 * id, the reason with the group name in front for group requests, a status text and the sender's
 * avatar.
 */
package com.easemob.chatuidemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.chatuidemo.domain.InviteMessage;

import java.util.List;

import net.belterio.jy.jyjy.R;

/**
 * Rows of the "申请与通知" page: who, the reason, and where the request stands.
 */
public class NewFriendsMsgAdapter extends ArrayAdapter<InviteMessage> {
	private final LayoutInflater inflater;

	public NewFriendsMsgAdapter(Context context, int textViewResourceId, List<InviteMessage> objects) {
		super(context, textViewResourceId, objects);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_invite_msg, parent, false);
		}
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView message = (TextView) convertView.findViewById(R.id.message);
		TextView status = (TextView) convertView.findViewById(R.id.user_state);

		InviteMessage msg = getItem(position);
		// With no display name, the sender's user id is shown.
		name.setText(msg.getName() != null ? msg.getName() : msg.getFrom());
		String reason = msg.getReason() != null ? msg.getReason() : "";
		// A group request reads like "Class 3: please add me"; a null reason leaves just "Class 3:
		// ".
		if (msg.getGroupName() != null && msg.getGroupName().length() > 0) {
			reason = msg.getGroupName() + ": " + reason;
		}
		message.setText(reason);
		status.setText(statusText(msg.getStatus()));
		// With a blank or missing URL the default avatar is set directly, so a recycled row does
		// not keep another sender's picture.
		if (msg.getHeadurl() != null && msg.getHeadurl().trim().length() > 0) {
			Glide.with(getContext()).load(msg.getHeadurl().trim()).placeholder(R.drawable.default_avatar).into(avatar);
		} else {
			avatar.setImageResource(R.drawable.default_avatar);
		}
		return convertView;
	}

	/**
	 * Both agreed states share one text and both refused states another. BEAPPLYED, the only state
	 * left, falls to default and shows as waiting, and a row with no status gets the none text.
	 */
	private int statusText(InviteMessage.InviteMesageStatus status) {
		if (status == null) {
			return R.string.em_invite_status_none;
		}
		switch (status) {
		case BEAGREED:
		case AGREED:
			return R.string.em_invite_status_agreed;
		case BEREFUSED:
		case REFUSED:
			return R.string.em_invite_status_refused;
		default:
			return R.string.em_invite_status_waiting;
		}
	}
}
