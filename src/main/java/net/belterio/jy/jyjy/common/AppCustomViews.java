/*
 * Wraps one Context with dialogs and toasts for progress, confirm and info prompts, date and time
 * picking, and copying a TextView's text. Most dialogs are built on first use, kept in fields and
 * shown again on later calls. This lets a value chosen in a picker be read back later through the
 * matching getter. The confirm dialog is instead rebuilt on every call, and only the latest one is
 * kept for hiding. clear() releases the context and several dialog fields, so it belongs after the
 * last use.
 */
package net.belterio.jy.jyjy.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.widget.CustomCopyDialog;
import net.belterio.jy.jyjy.widget.DateTimePickerDialog;

/** 
 * 该类用于显示用户交互的反馈效果对话框，如进度、日期选择、标准提示窗等
 */
public class AppCustomViews {
		
	/**
	 * Reused across calls, so a second show with a new message only updates the text of the dialog
	 * already on screen.
	 */
	private ProgressDialog	progressDialog;
	
	private AlertDialog	alertDialog,infoDialog;
	
	/**
	 * Four separate instances let each picker keep its own selection; the first is shared by
	 * showDatePickerDialog and showDTwoBtnatePickerDialog.
	 */
	private DateTimePickerDialog dateTimePickerDialog,datePickerDialog,dateForLeaveDialog,twoTimePickerDialog;
	
	private Context		context;
	
	private Toast customToast;
	
	private View customToastLayout;
	private TextView copyTv;
	/**
	 * Text color the copied TextView had before it was highlighted, restored after a copy or a
	 * cancel.
	 */
	int currentTextColor=0;
	private CustomCopyDialog copyDialog;
	
	/**
	 * Callbacks for showAlertDialog: onOk is fired by the positive button and onCancle by the
	 * negative one.
	 */
	public interface onAlertDialogBtnClickListener{
		public void onOk();
		public void onCancle();
	}
	
	public AppCustomViews(Context context){
		this.context = context;
	}

	/**
	 * A null message is shown as empty text, and show() is skipped while already visible, so
	 * repeated calls just replace the message.
	 */
	public void showProgressDialog(String strMsg){
		if(progressDialog==null){
			progressDialog = new ProgressDialog(context);
		}
		if(strMsg==null){
			strMsg = "";
		}
		progressDialog.setMessage(strMsg);
		if(!progressDialog.isShowing()){
			progressDialog.show();
		}
	}
	
	public void hideProgressDialog(){
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	/**
	 * A new dialog is built on each call and replaces alertDialog, so hideAlertDialog dismisses
	 * only the most recent one. Both buttons call the listener without a null check, so a listener
	 * must be passed.
	 */
	public void showAlertDialog(String title,String msg,final onAlertDialogBtnClickListener clickListener){
		if(msg==null){
			msg = "";
		}
		if(title==null){
			title = "";
		}
	    AlertDialog.Builder build = new AlertDialog.Builder(context);
		build.setMessage(msg);
			build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					clickListener.onOk();
				}
				
			});
			build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					clickListener.onCancle();
				}
			});
		alertDialog = build.create();
		alertDialog.setTitle(title);
		alertDialog.show();
	}
	
	

	/**
	 * Same as the overload above, but with caller-chosen labels: leftBtnStr goes on the positive
	 * button (onOk) and rightBtnStr on the negative one (onCancle).
	 */
	public void showAlertDialog(String title,String msg,String leftBtnStr,String rightBtnStr,final onAlertDialogBtnClickListener clickListener){
		if(msg==null){
			msg = "";
		}
		if(title==null){
			title = "";
		}
	    AlertDialog.Builder build = new AlertDialog.Builder(context);
		build.setMessage(msg);
			build.setPositiveButton(leftBtnStr, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					clickListener.onOk();
				}
				
			});
			build.setNegativeButton(rightBtnStr, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					clickListener.onCancle();
				}
				
				
			});
		alertDialog = build.create();
		alertDialog.setTitle(title);
		alertDialog.show();
	}
	
	
	
	public void hideAlertDialog(){
		if(alertDialog!=null&&alertDialog.isShowing()){
			alertDialog.dismiss();
		}
	}
	
	/**
	 * Built once and reused; its only button dismisses that shared instance, while title and
	 * message are reset on every call.
	 */
	public void showInfoDialog(String title,String msg){
		if(msg==null){
			msg = "";
		}
		if(title==null){
			title = "";
		}
	    if(infoDialog==null){
	    	 AlertDialog.Builder build = new AlertDialog.Builder(context);
			 build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						infoDialog.dismiss();
					}
					
				});
			 infoDialog = build.create(); 
	    }
		
		infoDialog.setTitle(title);
		infoDialog.setMessage(msg);
		infoDialog.show();
	}
	
	/**
	 * ishhmi takes effect only when the shared picker is first created; later calls ignore it, and
	 * setViewTimeFormat changes it afterwards. The call passes mode 0, no start or end strings,
	 * and time type 1.
	 */
	public void showDatePickerDialog(DateTimePickerDialog.onSetButtonClickListener listener,Date selectDate,boolean ishhmi){
		if(dateTimePickerDialog==null){
			dateTimePickerDialog = new DateTimePickerDialog(context, R.style.CustomDialog);
			dateTimePickerDialog.setTitle("请选择日期时间");
			dateTimePickerDialog.setViewTimeFormat(ishhmi);
		}
		dateTimePickerDialog.dateTimePicKDialog(0,listener,selectDate,null,null,1);
	}
	
	/**
	 * Uses the same picker instance as showDatePickerDialog and differs only in passing mode 4.
	 */
	public void showDTwoBtnatePickerDialog(DateTimePickerDialog.onSetButtonClickListener listener,Date selectDate,boolean ishhmi){
		if(dateTimePickerDialog==null){
			dateTimePickerDialog = new DateTimePickerDialog(context, R.style.CustomDialog);
			dateTimePickerDialog.setTitle("请选择日期时间");
			dateTimePickerDialog.setViewTimeFormat(ishhmi);
		}
		dateTimePickerDialog.dateTimePicKDialog(4,listener,selectDate,null,null,1);
	}
	
	/**
	 * Requires dateTimePickerDialog to exist already, which means one of the two methods above
	 * must have run first.
	 */
	public void setViewTimeFormat(boolean ishhmi){
		dateTimePickerDialog.setViewTimeFormat(ishhmi);
	}
	
	public void showDateOnlyPickerDialog(DateTimePickerDialog.onSetButtonClickListener listener, Date selectDate){
		if(datePickerDialog==null){
			datePickerDialog = new DateTimePickerDialog(context, R.style.CustomDialog);
			datePickerDialog.setTitle("请选择日期时间");
		}
		datePickerDialog.dateTimePicKDialog(1,listener,selectDate,null,null,1);
	}
	
	
	/**
	 * Passes start and end time strings in place of a Date, and the chosen values are read back
	 * through getStartTimeFromDatePickerDialog and getEndTimeFromDatePickerDialog.
	 */
	public void showTwoTimePickerDialog(DateTimePickerDialog.onSetButtonClickListener listener, String startTime, String endTime){
		if(twoTimePickerDialog==null){
			twoTimePickerDialog = new DateTimePickerDialog(context, R.style.CustomDialog);
			twoTimePickerDialog.setTitle("请选择开始结束时间");
		}
		twoTimePickerDialog.dateTimePicKDialog(2,listener,null,startTime,endTime,1);
	}
	
	
	/**
	 * timeType is handed to the picker and can be read back with getTimeTypeFromLeaveDialog.
	 */
	public void showDateForLeaveDialog(DateTimePickerDialog.onSetButtonClickListener listener,Date selectDate,int timeType){
		if(dateForLeaveDialog==null){
			dateForLeaveDialog = new DateTimePickerDialog(context, R.style.CustomDialog);
			dateForLeaveDialog.setTitle("请选择日期时间");
		}
		dateForLeaveDialog.dateTimePicKDialog(3,listener,selectDate,null,null,timeType);
	}
	
	/**
	 * Returns null until the shared picker has been created; otherwise the string comes from the
	 * dialog's own state.
	 */
	public String getDateFromDatePickerDialog(){
		if(dateTimePickerDialog!=null){
			return dateTimePickerDialog.getDateTime();
		}else{
			return null;
		}
	}
	
	public String getDateOnlyFromDatePickerDialog(){
		if(datePickerDialog!=null){
			return datePickerDialog.getDateTime();
		}else{
			return null;
		}
	}
	
	
	public String getDateFromLeaveDialog(){
	    if(dateForLeaveDialog!=null){
	    	return dateForLeaveDialog.getDateTime();
	    }else{
	    	return null;
	    }
	}
	
	
	/**
	 * Falls back to 1, the same time type the other pickers pass, when the leave picker was never
	 * created.
	 */
	public int getTimeTypeFromLeaveDialog(){
		if(dateForLeaveDialog!=null){
	    	return dateForLeaveDialog.getTimeType();
	    }else{
	    	return 1;
	    }
	}

	public String getStartTimeFromDatePickerDialog(){
		if(twoTimePickerDialog!=null){
			return twoTimePickerDialog.getStartTime();
		}else{
			return null;
		}
	}
	
	public String getEndTimeFromDatePickerDialog(){
		if(twoTimePickerDialog!=null){
			return twoTimePickerDialog.getEndTime();
		}else{
			return null;
		}
	}
	
	/**
	 * Both showCustomToast overloads forward to the centered long-duration toast.
	 */
	public void showCustomToast(String strMsg){
		showCenterToast(strMsg);
	}
	
	public void showCenterToast(String strMsg){
		Toast toast = Toast.makeText(context, strMsg, Toast.LENGTH_LONG);
		//居中显示
		toast.setGravity(Gravity.CENTER, 0, 0);
		//显示toast
		toast.show();
	}
	public void showCenterToast(int msgId){
		Toast toast = Toast.makeText(context, msgId, Toast.LENGTH_LONG);
		//居中显示
		toast.setGravity(Gravity.CENTER, 0, 0);
		//显示toast
		toast.show();
	}
	
	public void showCustomToast(int msgStrId){
		showCenterToast(msgStrId);
	}
	
	/**
	 * Nulls the context and five of the dialog fields. Call it only when this instance is
	 * finished, because the show methods read the context.
	 */
	public void clear(){
		context = null;
		progressDialog= null;
		alertDialog= null;
		infoDialog= null;
		dateTimePickerDialog= null;
		twoTimePickerDialog = null;
	}
	
	/**
	 * Highlights the view in blue after saving its color, then shows the copy dialog, which is
	 * created once. Because the handlers read the copyTv field, they act on whichever TextView was
	 * passed last.
	 */
	public void showCopyDialog(TextView tv){
		copyTv = tv;
		currentTextColor = copyTv.getCurrentTextColor();
		tv.setTextColor(context.getResources().getColor(R.color.blue));
		if(copyDialog==null){
			LayoutInflater i=LayoutInflater.from(context);
			View layout = i.inflate(R.layout.copy_dialog_layout, null);
			copyDialog = new CustomCopyDialog(context,R.style.CustomDialog,AppCustomViews.this);
			
			copyDialog.setContentView(layout);
			// The copy button closes the dialog, puts the view's text on the clipboard, shows a
			// confirmation and restores the saved color.
			layout.findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					copyDialog.dismiss();
					ClipboardManager c= (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
				 	if(copyTv!=null){
				 		c.setText(copyTv.getText());
					 	AlertUtil.show(context, "已复制到粘贴板");
				 	}
				 	copyTv.setTextColor(currentTextColor);
				}
			});
			// Cancelling without copying still restores the saved color, so the highlight does not
			// stay.
			copyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface arg0) {
					copyTv.setTextColor(currentTextColor);
				}
			});
		}
		copyDialog.show();
	}

	public void setCopyTvTextColor(){
		copyTv.setTextColor(currentTextColor);
	}
}
