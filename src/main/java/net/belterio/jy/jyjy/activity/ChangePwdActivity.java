/*
 * Changes the signed-in user's password: onClick requires a non-blank old password, a new one
 * passing isPwdMatch and an identical confirmation before starting SetNewPwdTask. On a successful
 * reply the task puts the new password into the shared XxtApplication.account, writes it to the
 * account table and to files, then closes the activity.
 */
package net.belterio.jy.jyjy.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.AccountDaoImpl;
import net.belterio.jy.jyjy.database.model.Account;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.TaskUtil;

public class ChangePwdActivity extends BaseActivity {
	/**
	 * Holds the last started request so setNewPwd can refuse to start another while TaskUtil
	 * reports it unfinished.
	 */
	private AsyncTask<?, ?, ?> task;

	@Override
	protected void setMainView() {
		setContentView(R.layout.change_pwd_layout);
	}

	@Override
	protected void setView() {
		this.findViewById(R.id.commit).setOnClickListener(this);
		this.findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.commit:
			String oldPwd=((EditText)findViewById(R.id.old_pwd)).getText().toString();
			if(oldPwd==null||"".equals(oldPwd.trim())){
				AlertUtil.show(context, "旧密码不能为空");
				break;
			}
			String newPwd=((EditText)findViewById(R.id.new_pwd)).getText().toString();
			String newPwdAga=((EditText)findViewById(R.id.new_pwd_again)).getText().toString();
			if(isPwdValid(newPwd)){
				if(!newPwd.equals(newPwdAga)){
					AlertUtil.show(context, "两次输入的密码不同");
					break;
				}
				setNewPwd(oldPwd,newPwd);
			}
			break;
		}
	}
	
	private boolean isPwdValid(String pwd){
		boolean valid=false;
		if(pwd==null||"".equals(pwd.trim())){
			AlertUtil.show(context, "新密码不能为空");
		}else{
			if(!isPwdMatch(pwd)){
				AlertUtil.show(context, "密码 8-20位，数字与字母的结合");
			}else{
				valid=true;
			}
		}
		return valid;
	}
	
	// 8 to 20 characters, containing both a letter and a digit
	private boolean isPwdMatch(String pwd){
		// Lookaheads require the whole string to be 8 to 20 characters with at least one ASCII
		// letter and one digit, and any other characters are allowed; for example abc12345
		// matches, while abcdefgh (no digit) and abc1234 (seven characters) do not.
		String regex = "^(?=.{8,20}$)(?=.*[a-zA-Z])(?=.*[0-9]).*$";
		Pattern pattern = Pattern.compile(regex);
		Matcher match = pattern.matcher(pwd);
		return match.matches();
	}
	
	private void setNewPwd(String oldPwd,String newPwd){
		if (TaskUtil.isTaskFinished(task)) {
			task = new SetNewPwdTask(oldPwd,newPwd).execute();
		}
	}

	private class SetNewPwdTask extends AsyncTask<Void, Void, Result> {
		private String oldPwd,newPwd;
		
		public SetNewPwdTask(String o,String n) {
			oldPwd=o;
			newPwd=n;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			String msg = getResources().getString(R.string.sending);
			customWidgets.showProgressDialog(msg);
		}

		@Override
		protected Result doInBackground(Void... params) {
			// Uses the user id from the shared XxtApplication.user; the passwords are the ones
			// captured when the task was built.
			return ServiceInterface.editPassword(context, XxtApplication.user.userid, oldPwd, newPwd);
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (result != null && Result.checkResult(context, result, true)) {
				AlertUtil.show(context, result.msg==null?"密码修改成功":result.msg);
				int id=XxtApplication.account.getId();
				// A new Account replaces the shared one with the new password, so the previous row
				// id is saved first and set on it afterwards.
				XxtApplication.account = new Account(XxtApplication.account.account, newPwd);
				XxtApplication.account.setId(id);
				AccountDaoImpl accountDaoImpl = new AccountDaoImpl(context);
				List<Account> list = accountDaoImpl.find(null, "account=?", new String[] { XxtApplication.account.account}, null, null, null, null);
				// An empty lookup inserts the account; a non-empty one adopts the first matching
				// row's id and updates that row with the new password.
				if (list != null && list.size() <= 0) {
					accountDaoImpl.insert(XxtApplication.account);
				} else {
					XxtApplication.account.setId(list.get(0).getId());
					accountDaoImpl.update(XxtApplication.account);
				}
				// Saves the token, account and user objects to files under these keys, so the
				// stored account now carries the new password.
				FileUtil.saveObjectToFile(context, "token", XxtApplication.token);
				FileUtil.saveObjectToFile(context, "last_login_acount", XxtApplication.account);
				FileUtil.saveObjectToFile(context, "user", XxtApplication.user);
				ChangePwdActivity.this.finish();
			}
		}
	}
}
