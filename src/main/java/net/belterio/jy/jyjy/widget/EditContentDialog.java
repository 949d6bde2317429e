/*
 * Shows a dialog with a title and one editable text field and reports the outcome through
 * ContentEditListener. onCreate inflates the layout, binds the views, fills them from the
 * constructor values and wires the two buttons. OK hands the text to the listener without closing
 * the dialog, while cancel and the back key notify the listener and then cancel it.
 */
package net.belterio.jy.jyjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.belterio.jy.jyjy.R;

public class EditContentDialog extends Dialog implements View.OnClickListener{
    
    private TextView mTitleTv;
    private ContainsEmojiEditText mContentEt;
    private Button mEnsureBtn;
    private Button mCancelBtn;
    private Context mContext;
    private String mTitle = ""; // 标题
    private String mContent = ""; // 内容
    /**
     * 0 means no limit; the first constructor leaves it at 0.
     */
    private int mMaxLength = 0;
    private ContentEditListener mContentEditListener;

    
    public EditContentDialog(Context context,ContentEditListener listener,String title,String content) {
        super(context);
        mContext=context;
        mContentEditListener=listener;
        mTitle=title;
        mContent=content;
    }
    
    public EditContentDialog(Context context,int theme,ContentEditListener listener,String title,String content , int maxLength) {
        super(context, theme);
        mContext=context;
        mContentEditListener=listener;
        mTitle=title;
        mContent=content;
        mMaxLength = maxLength;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.dialog_edit_content);
        initViews();
        initDatas();
        setListeners();
    }

    private void initViews() {
        mTitleTv = (TextView) findViewById(R.id.edit_content_title_tv);
        mContentEt = (ContainsEmojiEditText) findViewById(R.id.edit_content_content_et);
        mEnsureBtn = (Button) findViewById(R.id.ok_btn);
        mCancelBtn = (Button) findViewById(R.id.cancel_btn);
    }

    private void initDatas() {
        mTitleTv.setText(mTitle);
        mContentEt.setText(mContent);
        if(mMaxLength>0){
        	// setFilters replaces the field's input filters, so this limit takes the place of any
        	// filters set in the layout.
        	mContentEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mMaxLength)});
        }
        // Places the cursor after the preset text.
        mContentEt.setSelection(mContentEt.getText().length());;
    }

    private void setListeners() {
        mEnsureBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                Editable editable = mContentEt.getText();
                String content = editable.toString();
                // This branch does not dismiss the dialog.
                mContentEditListener.onContentEditListener(content);
                break;
            case R.id.cancel_btn:
                mContentEditListener.onContentCancelListener();
                cancel();
                break;
            default:
                break;
        }
    }
    
    /**
     * Needs the views bound by onCreate; it also updates the stored title and content, while the
     * length filter stays as set.
     */
    public void resetViews(String title, String content) {
        this.mTitle = title;
        this.mContent = content;
        mTitleTv.setText(title);
        mContentEt.setText(content);
        mContentEt.setSelection(mContentEt.getText().length());;
    }
    
    public interface ContentEditListener {
        public void onContentEditListener(String content);
        
        public void onContentCancelListener();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		// Back goes through the cancel button so the listener is told before the dialog
    		// cancels; returning true consumes the event so the default back handling does not
    		// also run.
    		mCancelBtn.performClick();
    		return true;
    	}else{
    		return super.onKeyDown(keyCode, event);
    	}
    }
}
