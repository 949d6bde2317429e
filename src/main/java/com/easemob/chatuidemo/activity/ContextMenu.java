package com.easemob.chatuidemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import net.belterio.jy.jyjy.R;

/**
 * The menu of a contact ("userId"; "type" TYPE_CONTACT). Its answer is the result code:
 * RESULT_DELETE asks to delete the contact, RESULT_BAKMARK carries a new remark in
 * "person_bakmark" (with "userId").
 */
public class ContextMenu extends BaseActivity {
	public static final int TYPE_CONTACT = 1000;
	public static final int RESULT_BAKMARK = 8;
	public static final int RESULT_DELETE = 9;

	private String userId;
	private EditText bakmarkEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.context_menu_for_contact);
		userId = getIntent().getStringExtra("userId");
		bakmarkEdit = (EditText) findViewById(R.id.et_bakmark);
	}

	public void delete(View view) {
		setResult(RESULT_DELETE, new Intent().putExtra("userId", userId));
		finish();
	}

	public void saveBakmark(View view) {
		String bakmark = bakmarkEdit.getText().toString().trim();
		if (bakmark.length() == 0) {
			bakmarkEdit.setError(getString(R.string.em_bakmark_empty));
			return;
		}
		setResult(RESULT_BAKMARK, new Intent().putExtra("userId", userId).putExtra("person_bakmark", bakmark));
		finish();
	}
}
