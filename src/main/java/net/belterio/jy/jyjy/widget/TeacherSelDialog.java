/*
 * Lists the given members in a ListView through TeacherSelAdapter and hands the tapped row's
 * position to a caller-supplied listener, then closes. The constructors only keep the listener and
 * list. onCreate inflates the layout, binds the list view, attaches the adapter and registers this
 * dialog as the item-click handler. Only a position is reported, so the caller looks the member up
 * in its own list.
 */
package net.belterio.jy.jyjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import net.belterio.jy.jyjy.adapter.TeacherSelAdapter;
import net.belterio.jy.jyjy.model.MemberInfo;

public class TeacherSelDialog
extends Dialog
implements AdapterView.OnItemClickListener
{
  private Context mContext;
  private ListView mContentLv;
  private TeacherSelAdapter mTeacherSelAdapter;
  private TeacherItemSelListener mItemSelListener;
  /**
   * Held by reference and passed straight to the adapter, so it must be set before the first show.
   */
  private List<MemberInfo> mClassTeacherList;

  public TeacherSelDialog(Context context, TeacherItemSelListener itemSelListener, List<MemberInfo> classCourseList)
  {
    super(context);
    mContext = context;
    mItemSelListener = itemSelListener;
    mClassTeacherList = classCourseList;
  }

  public TeacherSelDialog(Context context, int theme, TeacherItemSelListener itemSelListener, List<MemberInfo> classCourseList) {
    super(context, theme);
    mContext = context;
    mItemSelListener = itemSelListener;
    mClassTeacherList = classCourseList;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(net.belterio.jy.jyjy.R.layout.dialog_sel_list);
    initViews();
    initDatas();
    setListeners();
  }

  private void initViews()
  {
    mContentLv = ((ListView)findViewById(net.belterio.jy.jyjy.R.id.list));
  }

  private void initDatas() {
    mTeacherSelAdapter = new TeacherSelAdapter(mContext, mClassTeacherList);
    mContentLv.setAdapter(mTeacherSelAdapter);
  }

  private void setListeners() {
    mContentLv.setOnItemClickListener(this);
  }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
	  // The listener is called without a null check, so a null listener throws here on the first
	  // tap.
	  mItemSelListener.onItemSelListener(position);
	  cancel();
  }

  /**
   * Callback for a row choice; the argument is the clicked row's position.
   */
  public static abstract interface TeacherItemSelListener
  {
    public abstract void onItemSelListener(int paramInt);
  }
}
