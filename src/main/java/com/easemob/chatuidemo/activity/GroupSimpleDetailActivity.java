package com.easemob.chatuidemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.ChatGroup;

/**
 * The name and id of a chat group the user found but has not joined ("groupinfo").
 */
public class GroupSimpleDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_simple_details);
		ChatGroup group = (ChatGroup) getIntent().getSerializableExtra("groupinfo");
		if (group != null) {
			((TextView) findViewById(R.id.name)).setText(group.name);
			((TextView) findViewById(R.id.tv_group_id)).setText(group.hxgroupid);
		}
	}

	public void back(View view) {
		finish();
	}
}
