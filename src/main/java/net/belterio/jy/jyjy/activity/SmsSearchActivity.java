/*
 * Lets the user pick a date range and enter text, then opens the outbox or inbox screen with those
 * values. initParams sets the default range to the last seven days. setView shows those dates on
 * the two buttons and routes the clicks to onClick. A single picker listener writes the chosen
 * date back to the start or end field, depending on which button opened the picker.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.DateFormatUtil;
import net.belterio.jy.jyjy.widget.DateTimePickerDialog;

/**
 * 短信搜索
 *
 */
public class SmsSearchActivity extends BaseActivity {

	/**
	 * Taken from the "start_type" extra. A value of 0 searches sent messages, and any other value,
	 * including the default -1, searches received ones.
	 */
	private int searchType;
	private String startTime;
	private String endTime;
	private String content;

	private EditText etSearchContent;
	private Button btnStartTime;
	private Button btnEndTime;

	/**
	 * Set by onClick just before the picker opens, so the shared listener knows which date it is
	 * filling in.
	 */
	private boolean isStartTime;

	private DateTimePickerDialog.onSetButtonClickListener listener =
			new DateTimePickerDialog.onSetButtonClickListener() {
		
		@Override
		public void onSetButtonClick() {
			if (isStartTime) {
				startTime = customWidgets.getDateOnlyFromDatePickerDialog();
				btnStartTime.setText(startTime);
			}
			else {
				endTime = customWidgets.getDateOnlyFromDatePickerDialog();
				btnEndTime.setText(endTime);
			}
		}
		
		@Override
		public void onCancelButtonClick() {

		}
	};

	@Override
	protected void initParams() {
		searchType = getIntent().getIntExtra("start_type", -1);
		SimpleDateFormat sd=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Date date = new Date();
		// Date normalizes a day below 1 into the previous month. For example, day 3 minus 7 gives
		// -4, which becomes a date in the prior month.
		date.setDate(date.getDate()-7);
		startTime = sd.format(date);
		endTime = sd.format(new Date());
	}

	@Override
	protected void setMainView() {
		setContentView(R.layout.sms_search);
	}

	@Override
	protected void initView() {
		etSearchContent = (EditText) findViewById(R.id.content);
		btnStartTime = (Button) findViewById(R.id.start_time);
		btnEndTime = (Button) findViewById(R.id.end_time);
	}

	@Override
	protected void setView() {
		btnStartTime.setText(startTime);
		btnEndTime.setText(endTime);
		CommApi.setViewsOnclick(this, new int[]{
				R.id.back, R.id.start_time, R.id.end_time, R.id.search}, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.search:
			content = etSearchContent.getText().toString().trim();
			// Text is trimmed before this check, so input made only of spaces is rejected too.
			if (content.length() == 0) {
				AlertUtil.show(context, "搜索内容不能为空!");
				return;
			}
			if (searchType == 0) {
				startActivity(new Intent(context, SendBoxActivity.class)
				.putExtra("start_time", startTime)
				.putExtra("end_time", endTime).putExtra("content", content));
			}
			else {
				startActivity(new Intent(context, ReceiveBoxActivity.class)
				.putExtra("start_time", startTime)
				.putExtra("end_time", endTime).putExtra("content", content));
			}
			break;

		case R.id.start_time:
			isStartTime = true;
			customWidgets.showDateOnlyPickerDialog(listener, DateFormatUtil.parse1(startTime));
			break;

		case R.id.end_time:
			isStartTime = false;
			customWidgets.showDateOnlyPickerDialog(listener, DateFormatUtil.parse1(endTime));
			break;

		default:
			break;
		}
	}
}
