/*
 * Dialog for adding or editing one vote item. The user picks one of two item types with a pair of
 * buttons and types a value; confirming passes the position, the type and the trimmed value to the
 * listener given at construction, then closes the dialog. Views are looked up and listeners
 * attached in onCreate, so setItemType and setItemValue only work once the dialog has been
 * created, for example after show. Type 1 is the input type and needs no value; every other type
 * needs non-blank text.
 */
package net.belterio.jy.jyjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;

/**
 * 添加项目弹出框
 */
public class AddVoteItemDialog extends Dialog implements View.OnClickListener {
	private Button mSelTypeBtn;
	private Button mInputTypeBtn;
	private EditText mItemValueEt;

	private AddVoteItemClickListener mItemClickListener;
	private Button mOkBtn;
	private Button mCancelBtn;
	private Context mContext;
	/**
	 * The two type buttons only switch this between 0 and 1; setItemType can store any int.
	 */
	private int mItemType = 0;
	private String mItemValue = "";
	/**
	 * Returned unchanged to onOkClickListener, and stays -1 unless setPosition is called.
	 */
	private int mPosition = -1;

	public interface AddVoteItemClickListener {
		/**
		 * 确定按钮
		 * 
		 * @param pos 当前点击项索引
		 * @param type 项类型
		 * @param value 项赋值，选择型为选项，输入型则为输入值
		 */
		public void onOkClickListener(int pos, int type, String value);
	}

	public AddVoteItemDialog(Context context, int theme,
			AddVoteItemClickListener itemSelListener) {
		super(context, theme);
		mContext = context;
		mItemClickListener = itemSelListener;
	}

	public AddVoteItemDialog(Context context,
			AddVoteItemClickListener itemClickListener) {
		super(context);
		mContext = context;
		mItemClickListener = itemClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_item_edit);
		initViews();
		initDatas();
		setListeners();
	}

	private void initViews() {
		mSelTypeBtn = (Button) findViewById(R.id.dialog_item_edit_sel_type_btn);
		mInputTypeBtn = (Button) findViewById(R.id.dialog_item_edit_input_type_btn);
		mItemValueEt = (EditText) findViewById(R.id.dialog_item_edit_value_et);
		mOkBtn = (Button) findViewById(R.id.ok);
		mCancelBtn = (Button) findViewById(R.id.cancel);
	}

	private void initDatas() {
	}

	private void setListeners() {
		mSelTypeBtn.setOnClickListener(this);
		mInputTypeBtn.setOnClickListener(this);
		mOkBtn.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);
	}
	
	// 1 为输入型，其余为选择型
	public void setItemType(int itemType){
		// The chosen type's button gets the blue check drawable on its left and the other button
		// gets the gray one.
		mItemType = itemType;
		if(itemType == 1){
			mSelTypeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_gray, 0, 0, 0);
			mInputTypeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_blue, 0, 0, 0);
		}
		else{
			mSelTypeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_blue, 0, 0, 0);
			mInputTypeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_gray, 0, 0, 0);					
		}
	}
	public void setItemValue(String itemValue){
		// A null value is ignored, so the previous value and field text stay.
		if(itemValue != null){
			mItemValue = itemValue;
			mItemValueEt.setText(itemValue);
		}
	}
	

	public void setPosition(int position) {
		this.mPosition = position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			// Empty or whitespace-only text is refused only when the type is not 1. The toast
			// needs mContext to be a BaseActivity, or the cast throws ClassCastException.
			if (mItemType != 1
					&& (mItemValueEt.getText() == null || "".equals(mItemValueEt
							.getText().toString().trim()))) {
				((BaseActivity) mContext).customWidgets
						.showCustomToast("请输入选项内容！");
				break;
			}
			// The stored value is trimmed, so "  a " is reported as "a".
			mItemValue = mItemValueEt.getText().toString().trim();
			mItemClickListener.onOkClickListener(mPosition, mItemType, mItemValue);
			cancel();
			break;
		case R.id.cancel:
			cancel();
			break;
		case R.id.dialog_item_edit_sel_type_btn:
			// Redraws only when the type actually changes, so tapping the button that is already
			// selected does nothing.
			if(mItemType == 1){
				mItemType = 0;
				setItemType(mItemType);
			}
			break;
		case R.id.dialog_item_edit_input_type_btn:
			if(mItemType == 0){
				mItemType = 1;
				setItemType(mItemType);
			}
			break;
		}  
	}

	@Override
	public void show() {
		super.show();
	}

}
