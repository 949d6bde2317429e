/*
 * Reads the typed id and rejects an empty one or the user's own, then sends the request on a
 * worker thread while a progress dialog shows. The answer comes back on the UI thread, where the
 * dialog is dismissed and, on success, a toast confirms and the screen closes.
 */
package com.easemob.chatuidemo.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.Result;

/**
 * Sends a friend request to the user whose id is typed in; the server tells that user.
 */
public class AddContactActivity extends BaseActivity {
	private EditText editText;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_contact);
		editText = (EditText) findViewById(R.id.edit_note);
		// Built once and reused for each send; a touch outside it does not hide it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.em_add_contact_sending));
		progressDialog.setCanceledOnTouchOutside(false);
	}

	public void addContact(View view) {
		// Trimmed so an id of only spaces counts as empty.
		final String toUserId = editText.getText().toString().trim();
		if (toUserId.length() == 0) {
			showCenterToast(getString(R.string.em_add_contact_empty));
			return;
		}
		if (toUserId.equals(XxtApplication.user.userid)) {
			showCenterToast(getString(R.string.em_add_contact_self));
			return;
		}
		progressDialog.show();
		new Thread(new Runnable() {
			public void run() {
				// Runs on the worker thread; views are touched only inside the runOnUiThread block
				// below.
				final Result result = ServiceInterface.addFriendApply(AddContactActivity.this,
						XxtApplication.user.userid, toUserId);
				runOnUiThread(new Runnable() {
					public void run() {
						progressDialog.dismiss();
						// When the check fails the screen stays open, so the id can be corrected
						// and sent again.
						if (Result.checkResult(AddContactActivity.this, result, true)) {
							showCenterToast(getString(R.string.em_add_contact_sent));
							finish();
						}
					}
				});
			}
		}).start();
	}

	public void back(View view) {
		finish();
	}

	private void showCenterToast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
