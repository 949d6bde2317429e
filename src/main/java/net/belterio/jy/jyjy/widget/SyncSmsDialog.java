/*
 * Collects the details of a pending message when it is built and, once confirmed, forwards them to
 * SendMsgActivity along with a sync-SMS choice the user can toggle. The constructors only store
 * values. onCreate inflates the layout, binds the three buttons and routes their clicks to
 * onClick. The flag button flips syncSmsFlag and redraws its check icon, OK starts the activity
 * and closes the dialog, and cancel just closes it. show() resets the flag on every showing, so
 * the choice never carries over between showings.
 */
package net.belterio.jy.jyjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import net.belterio.jy.jyjy.activity.SendMsgActivity;

public class SyncSmsDialog
extends Dialog
implements View.OnClickListener
{
  private Context mContext;
  private Button mSyncSmsBtn;
  private Button mOkBtn;
  private Button mCancelBtn;
  /**
   * 1 means sync is on. setSyncSmsFlag draws any other value as off, and a toggle from any value
   * other than 1 goes to 1.
   */
  private int syncSmsFlag = 0;
  
  /**
   * Forwarded under the start_type extra; both constructors overwrite the -1 default.
   */
  private int sendType = -1;
  private String sendIds;
  private String sendNames;
  private String replyContent;
  private int num;
  private String schoolId;
  private String groupId;
  private String receiveId;
  private String groupType;

  /**
   * Same as the themed-less constructor below; views do not exist until onCreate runs, so nothing
   * here touches them.
   */
  public SyncSmsDialog(Context context, int theme, int sendType, String sendIds, String sendNames, String replyContent, int num, String schoolId, String groupId, String receiveId, String groupType)
  {
    super(context, theme);
    mContext = context;

    this.sendType = sendType;
    this.sendIds = sendIds;
    this.sendNames = sendNames;
    this.replyContent = replyContent;
    this.num = num;
    this.schoolId = schoolId;
    this.groupId = groupId;
    this.receiveId = receiveId;
    this.groupType = groupType;
  }

  public SyncSmsDialog(Context context, int sendType, String sendIds, String sendNames, String replyContent, int num, String schoolId, String groupId, String receiveId, String groupType)
  {
    super(context);
    mContext = context;

    this.sendType = sendType;
    this.sendIds = sendIds;
    this.sendNames = sendNames;
    this.replyContent = replyContent;
    this.num = num;
    this.schoolId = schoolId;
    this.groupId = groupId;
    this.receiveId = receiveId;
    this.groupType = groupType;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(net.belterio.jy.jyjy.R.layout.dialog_sync_sms);
    initViews();
    initDatas();
    setListeners();
  }

  private void initViews()
  {
    mSyncSmsBtn = ((Button)findViewById(net.belterio.jy.jyjy.R.id.sync_sms_flag_btn));
    mOkBtn = ((Button)findViewById(net.belterio.jy.jyjy.R.id.ok));
    mCancelBtn = ((Button)findViewById(net.belterio.jy.jyjy.R.id.cancel));
    // Draws the initial unchecked icon so the button matches syncSmsFlag before any click.
    setSyncSmsFlag(syncSmsFlag);
  }

  private void initDatas() {
  }

  private void setListeners() {
    mSyncSmsBtn.setOnClickListener(this);
    mOkBtn.setOnClickListener(this);
    mCancelBtn.setOnClickListener(this);
  }

  public void onClick(View v)
  {
    switch (v.getId()) {
    case net.belterio.jy.jyjy.R.id.sync_sms_flag_btn:
      // Toggle: 1 becomes 0, and 0 (or any other value) becomes 1.
      syncSmsFlag = (syncSmsFlag == 1 ? 0 : 1);
      setSyncSmsFlag(syncSmsFlag);
      break;
    case net.belterio.jy.jyjy.R.id.ok:
      // Every stored constructor value is forwarded under its own extra key, with the current flag
      // as sync_sms_flag.
      Intent intent = new Intent(mContext, SendMsgActivity.class);
      intent.putExtra("sync_sms_flag", syncSmsFlag);
      intent.putExtra("start_type", sendType);
      intent.putExtra("send_ids", sendIds);
      intent.putExtra("school_id", schoolId);
      intent.putExtra("send_names", sendNames);
      intent.putExtra("send_num", num);
      intent.putExtra("content", replyContent);
      intent.putExtra("group_id", groupId);
      intent.putExtra("receive_id", receiveId);
      intent.putExtra("group_type", groupType);
      mContext.startActivity(intent);
      // Closes the dialog after launching so it does not stay on top of the new screen.
      cancel();
      break;
    case



    net.belterio.jy.jyjy.R.id.cancel:
      cancel();
    }
  }

  /**
   * The parameter shadows the field; only the value 1 selects the checked drawable. mSyncSmsBtn
   * must already be bound by initViews.
   */
  private void setSyncSmsFlag(int syncSmsFlag)
  {
    if (syncSmsFlag == 1)
      mSyncSmsBtn.setCompoundDrawablesWithIntrinsicBounds(net.belterio.jy.jyjy.R.drawable.check_ok2, 0, 0, 0);
    else
      mSyncSmsBtn.setCompoundDrawablesWithIntrinsicBounds(net.belterio.jy.jyjy.R.drawable.check_off2, 0, 0, 0);
  }
  
  @Override
  public void show() {
	  super.show();
	  // super.show() must come first: on the first showing it runs onCreate, which binds
	  // mSyncSmsBtn before setSyncSmsFlag uses it.
	  syncSmsFlag = 0;
	  setSyncSmsFlag(syncSmsFlag);
  }
}
