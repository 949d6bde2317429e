/*
 * Shows a list of student classes in a dialog, lets the user pick one, and reports both each tap
 * and the confirmed choice to an ItemSelListener. onCreate builds the views, binds a
 * ClassSelAdapter over the supplied list and then wires the listeners, so the adapter exists only
 * once the dialog has been created. Selection state lives in the adapter: taps update it, OK reads
 * it back, and every show() clears it. OK closes the dialog only when the adapter reports a
 * selection, while Cancel always closes it.
 */
package net.belterio.jy.jyjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.adapter.ClassSelAdapter;
import net.belterio.jy.jyjy.model.StuClassInfo;

public class ClassSelDialog extends Dialog implements AdapterView.OnItemClickListener,View.OnClickListener{

    private Context mContext;
    private LinearLayout mSelAllLl;
    private ListView mContentLv;
    private Button mOkBtn;
    private Button mCancelBtn;
    private ItemSelListener mItemSelListener;
    private List<StuClassInfo> mClassList;
    private ClassSelAdapter mClassSelAdapter;
    
    public ClassSelDialog(Context context,ItemSelListener itemSelListener,List<StuClassInfo> classList){
        super(context);
        mContext = context;
        mItemSelListener = itemSelListener;
        mClassList = classList;
    }
    
    public ClassSelDialog(Context context, int theme, ItemSelListener itemSelListener,List<StuClassInfo> classList) {
        super(context, theme);
        mContext = context;
        mItemSelListener = itemSelListener;
        mClassList = classList;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout includes a select-all row, which initViews hides; this dialog reads its
        // result through getSelectInfo, which returns one StuClassInfo.
        setContentView(R.layout.dialog_checkbox_sel_list);
        initViews();
        initDatas();
        setListeners();
    }
    
    private void initViews(){
        mSelAllLl = (LinearLayout) findViewById(R.id.ll_select_all);
        mSelAllLl.setVisibility(View.GONE);
        mContentLv = (ListView) findViewById(R.id.list);
        mOkBtn = (Button) findViewById(R.id.ok);
        mCancelBtn = (Button) findViewById(R.id.cancel);
    }
    
    private void initDatas(){
        mClassSelAdapter = new ClassSelAdapter(mContext, mClassList);
        mContentLv.setAdapter(mClassSelAdapter);
    }
    
    private void setListeners(){
        mContentLv.setOnItemClickListener(this);
        mOkBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter updates its selection first, so getSelectInfo returns the state after this
        // tap. The listener receives the position together with that value, which is the same
        // value the OK button checks for null.
        mClassSelAdapter.onItemClick(position);
        StuClassInfo selClass = mClassSelAdapter.getSelectInfo();
        mItemSelListener.onItemSelListener(position, selClass);
    }//end onItemClick

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.ok:
            StuClassInfo selClass = mClassSelAdapter.getSelectInfo();
            // With nothing selected the dialog stays open and a toast is shown. The cast requires
            // the dialog's context to be a BaseActivity.
            if(selClass == null){
                ((BaseActivity)mContext).customWidgets.showCustomToast("请选择班级！");
            }else{
                // The listener runs before cancel(), so it gets the choice while the dialog is
                // still showing.
                mItemSelListener.onOkClickListener(selClass);
                this.cancel();
            }
            break;
        case R.id.cancel:
            this.cancel();
            break;
        default:
            break;
        }
    }//end onClick

    @Override
    public void show() {
        // The first super.show() runs onCreate, which creates mClassSelAdapter, so the reset has
        // to come after it; each reopening then starts with no selection.
        super.show();
        mClassSelAdapter.resetStatus();
        mClassSelAdapter.notifyDataSetChanged();
    }
    
    /**
     * 项目监听接口
     */
    public static interface ItemSelListener{
       public void onItemSelListener(int position, StuClassInfo selClassInfo);
       public void onOkClickListener(StuClassInfo selClassInfo);
    }
}//end class
