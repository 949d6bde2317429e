/*
 * Submits work off the main thread behind an optional progress dialog and reports success only
 * when Result.checkResult passes. doInBackground turns any exception into a user message through
 * ExceptionUtils and returns null. onPostExecute shows that message, or for a non-null result that
 * passes checkResult, calls onResultSuccess and then alerts 成功.
 */
package net.belterio.jy.jyjy.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import net.belterio.jy.jyjy.model.Result;

public abstract class SimpleResultTask extends AsyncTask<Object, Object, Result> {

	protected ProgressDialog progressDialog;

	protected Context context;

	private String errorMessage;

	private boolean isShow = true;

	protected SimpleResultTask(Context context) {
		this.context = context;
		this.progressDialog = new ProgressDialog(context);
		this.progressDialog.setMessage("正在提交中...");
	}

	/**
	 * Unlike the one-argument constructor, this one sets no default 正在提交中... message.
	 */
	protected SimpleResultTask(Context context, boolean isShow) {
		this.context = context;
		this.progressDialog = new ProgressDialog(context);
		this.isShow = isShow;
	}

	public void setProgressDialog(String title, String msg) {
		progressDialog.setTitle(title);
		progressDialog.setMessage(msg);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (isShow) {
			progressDialog.show();
		}
	}


	@Override
	protected Result doInBackground(Object... params) {
		try {
			return getData();
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage = ExceptionUtils.formatExceptionMessage(e);
		}
		return null;
	}


	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// No subclass callback runs when result is null or checkResult returns false.
		if (result != null) {
			if (Result.checkResult(context, result, true)) {
				onResultSuccess();
				AlertUtil.show(context, "成功");
			}
		} else {
			if (errorMessage != null && errorMessage.length() != 0) {
				AlertUtil.show(context, errorMessage);
			}
		}

	}

	protected abstract Result getData() throws Exception;

	protected abstract void onResultSuccess();


}
