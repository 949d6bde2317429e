/*
 * Runs getData off the main thread behind an optional progress dialog. doInBackground stores any
 * exception's message and returns null. onPostExecute dismisses the dialog, shows that message if
 * there is one, then always calls onLoadFinished, passing null after a failure.
 */
package net.belterio.jy.jyjy.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public abstract class ProgressTask<T> extends AsyncTask<Void, Void, T> {

	protected ProgressDialog progressDialog;

	protected Context context;

	private String errorMessage;
	
	private boolean isShow = true;

	protected ProgressTask(Context context) {
		this.context = context;
		this.progressDialog = new ProgressDialog(context);
	}

	/**
	 * Unlike the one-argument constructor, this one stops touches outside the dialog from
	 * dismissing it and lets the caller skip showing it.
	 */
	protected ProgressTask(Context context, boolean isShow) {
		this.context = context;
		this.progressDialog = new ProgressDialog(context);
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.isShow = isShow;
	}

	public void setProgressDialog(String title,String msg){
		progressDialog.setTitle(title);
		progressDialog.setMessage(msg);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(isShow){
		progressDialog.show();
	}
	}

	@Override
	protected T doInBackground(Void... params) {
		try {
			return getData();
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
		}
		return null;
	}

	@Override
	protected void onPostExecute(T result) {
		super.onPostExecute(result);
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// An exception with a null or empty message shows no alert, though onLoadFinished still
		// receives null.
		if (errorMessage != null && errorMessage.length() != 0) {
			AlertUtil.show(context, errorMessage);
		} 
		onLoadFinished(result);
	}

	/**
	 * 得到数据
	 * 
	 * @return
	 * @throws Exception
	 */
	protected abstract T getData() throws Exception;
	
	/**
	 * 得到数据成功后回调告诉前台刷新视图
	 */
	
	protected abstract void onLoadFinished(T n);
	

}
