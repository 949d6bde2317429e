/*
 * Shows a list of strings in a dialog, hands the tapped row to the caller's click listener, then
 * closes itself. The constructors only store the context, listener and list. onCreate inflates the
 * layout, finds the list view, builds the adapter from the stored list and registers the dialog as
 * the row listener, in that order, because the adapter and listener steps both need the list view
 * found first.
 */
package net.belterio.jy.jyjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.FuncDialogAdapter;

/**
 * 更多功能popup
 */
public class FuncDialog extends Dialog implements AdapterView.OnItemClickListener {
    private Context mContext;
    private ListView mContentLv;
    private List<String> mFuncList;
    private FuncDialogAdapter mGradeSelAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public FuncDialog(Context context, AdapterView.OnItemClickListener onItemClickListener, List<String> gradeCourseList) {
        super(context);
        mContext = context;
        mOnItemClickListener = onItemClickListener;
        // The list is not read until onCreate, when the adapter is built from it.
        mFuncList = gradeCourseList;
    }

    public FuncDialog(Context context, int theme, AdapterView.OnItemClickListener onItemClickListener, List<String> gradeCourseList) {
        super(context, theme);
        mContext = context;
        mOnItemClickListener = onItemClickListener;
        mFuncList = gradeCourseList;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sel_list);
        initViews();
        initDatas();
        setListeners();
    }

    private void initViews() {
        mContentLv = (ListView) findViewById(R.id.list);
    }

    private void initDatas() {
        mGradeSelAdapter = new FuncDialogAdapter(mContext, mFuncList);
        mContentLv.setAdapter(mGradeSelAdapter);
    }

    private void setListeners() {
        mContentLv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is called without a null check, so the constructor must be given one; it
        // runs before cancel(), while the dialog is still open.
        mOnItemClickListener.onItemClick(parent, view, position, id);
        cancel();
    }
}
