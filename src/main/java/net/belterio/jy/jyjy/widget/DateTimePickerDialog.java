/*
 * Builds and shows one of five AlertDialog layouts for picking a date, a date and time, a date
 * with an AM/PM half, or a start/end time pair, and keeps the picked values in fields for the
 * caller to read. dateTimePicKDialog inflates a layout, binds the picker fields, seeds them
 * through an init overload, then builds and shows a separate AlertDialog stored in ad, while this
 * instance acts as the pickers' listener and retitles ad as values change. Confirm handlers write
 * dateTime or mStartTime/mEndTime before calling onSetButtonClick, so the getters give confirmed
 * results once that callback runs. setViewTimeFormat must be called before confirming for it to
 * affect the result format.
 */
package net.belterio.jy.jyjy.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.AppCustomViews;

public class DateTimePickerDialog extends AlertDialog implements
		DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
	private static final String TAG = DateTimePickerDialog.class.getSimpleName();

    /**
     * Shows the validation toasts from the confirm handlers of type 2, type 4 and the default
     * type.
     */
    protected AppCustomViews customWidgets;
	private DatePicker datePicker;
	private TimePicker timePicker;

	/**
	 * The dialog built by the latest dateTimePicKDialog call; onDateChanged and onTimeChanged
	 * retitle it, so it has to be assigned before either of them runs.
	 */
	private AlertDialog ad; // 日期时间Dialog
	/**
	 * Result of the date modes, formatted by sdf or sdfhhmi depending on ishhmi; the default
	 * mode's neutral button sets it to an empty string.
	 */
	private String dateTime; // 日期时间

	/** 开始、结束时间选择器 */
	private TimePicker startTimePicker, endTimePicker;
	
	/**
	 * Held as HH:mm, for example "08:30"; rebuilt on every start or end picker change and again on
	 * confirm.
	 */
	private String mStartTime; // 开始时间
	private String mEndTime; // 结束时间
	private RadioButton mAmRb, mPmRb;
	private RadioGroup mTimeTypeRg;
	// 1：上午，2：下午
	private int mCurTimeType = 1;

	/**
	 * Shared by every instance and built with the default locale; sdfhhmi and sdf produce
	 * dateTime, while sdfhhm only formats the title.
	 */
	static SimpleDateFormat sdfhhmi = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//格式化到秒
	static SimpleDateFormat sdfhhm = new SimpleDateFormat("yyyy-MM-dd HH:mm");//标题显示格式
	static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//默认格式化

	/**
	 * Selects sdfhhmi over sdf for dateTime and sdfhhm over the plain date for the title; false by
	 * default, so results come out as yyyy-MM-dd.
	 */
	private boolean ishhmi = false;
	private Context context;
	
	/**
	 * The shown dialog is a separate AlertDialog built later, so the context is kept for inflating
	 * layouts and building it.
	 */
	public DateTimePickerDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		customWidgets = new AppCustomViews(context);
	}
	
	
	/**
	 * Seeds datePicker and timePicker from date, or from the current moment when date is null, and
	 * registers this as the date listener; both pickers must already be bound. The time picker
	 * gets 12-hour display even in modes where it is hidden.
	 */
	public void init(Date date) {
		Calendar calendar = Calendar.getInstance();
		  if (date != null) {
		   calendar.setTime(date);
		  }
		  // 初始化日期
		  datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
		    calendar.get(Calendar.DAY_OF_MONTH), this);
		  
		  timePicker.setCurrentHour((calendar.get(Calendar.HOUR_OF_DAY)));
		  timePicker.setCurrentMinute((calendar.get(Calendar.MINUTE)));
		  timePicker.setIs24HourView(false);
	}
	
	
	/** 初始化开始、结束时间选择器，时间格式为HH:mm */
	public void init(String startTime,String endTime) {
		// Each time is split on ':' and its first two parts parsed as hour and minute, so "08:30"
		// gives hour 8 and minute 30; a null or empty string leaves that picker at the current
		// time.
		Calendar startCalendar = Calendar.getInstance();
		if (startTime != null && !"".equals(startTime)) {
			String[] arg = startTime.split(":");
			startCalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(arg[0]).intValue());
			startCalendar.set(Calendar.MINUTE, Integer.valueOf(arg[1]).intValue());
		}

		Calendar endCalendar = Calendar.getInstance();
		if (endTime != null && !"".equals(endTime)) {
			String[] arg = endTime.split(":");
			endCalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(arg[0]).intValue());
			endCalendar.set(Calendar.MINUTE, Integer.valueOf(arg[1]).intValue());
		}

		// Both pickers use 24-hour view to match the HH:mm strings they are seeded from and later
		// produce.
		startTimePicker.setCurrentHour(startCalendar.get(Calendar.HOUR_OF_DAY));
		startTimePicker.setCurrentMinute(startCalendar.get(Calendar.MINUTE));
		startTimePicker.setIs24HourView(true);

		endTimePicker.setCurrentHour(endCalendar.get(Calendar.HOUR_OF_DAY));
		endTimePicker.setCurrentMinute(endCalendar.get(Calendar.MINUTE));
		endTimePicker.setIs24HourView(true);
	}

	
	
	/**
	 * Builds, shows and returns the dialog for DatePickerType: 1 date only, 2 start and end time,
	 * 3 date with an AM/PM choice, 4 date and time not earlier than now, and any other value the
	 * same as 4 plus a button that clears the schedule. date seeds the date modes, startTime and
	 * endTime seed type 2, and timeType seeds type 3.
	 */
	public AlertDialog dateTimePicKDialog(int DatePickerType,
			final onSetButtonClickListener listener, Date date,String startTime,String endTime,
			int timeType) {

		Calendar c = Calendar.getInstance();
		LinearLayout dateTimeLayout ;
		switch (DatePickerType) {
		case 1:
			dateTimeLayout = (LinearLayout) LayoutInflater
					.from(context).inflate(R.layout.datetime_picker,
							null);
			datePicker = (DatePicker) dateTimeLayout
					.findViewById(R.id.datepicker);
			timePicker = (TimePicker) dateTimeLayout
					.findViewById(R.id.timepicker);
			// The time picker stays bound though hidden, because onDateChanged still reads its
			// hour and minute for the title.
			timePicker.setVisibility(View.GONE);
			init(date);

			ad = new AlertDialog.Builder(context)
					.setIcon(R.drawable.clock)
					.setTitle("请选择日期时间")
					.setView(dateTimeLayout)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setFocusable(true);
									((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setFocusableInTouchMode(true);
									((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();

									// Only year, month and day are set, so hour, minute and second
									// come from the moment of the click; with ishhmi those clock
									// values appear in dateTime.
									Calendar c = Calendar.getInstance();
									c.set(datePicker.getYear(),
											datePicker.getMonth(),
											datePicker.getDayOfMonth());


									if(ishhmi){
										dateTime = sdfhhmi.format(c.getTime());
									}else{
										dateTime = sdf.format(c.getTime());
									}
							

									listener.onSetButtonClick();
								}
							})
					.setNegativeButton("关闭",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									ad.dismiss();
								}
							}).show();
			// onDateChanged ignores its arguments and reads the pickers, so this call sets the
			// first title now that ad exists.
			onDateChanged(null, 0, 0, 0);
			return ad;

		case 2:
			dateTimeLayout = (LinearLayout) LayoutInflater
					.from(context).inflate(R.layout.two_time_picker,
							null);
			datePicker = (DatePicker) dateTimeLayout
					.findViewById(R.id.datepicker);
			startTimePicker = (TimePicker) dateTimeLayout
					.findViewById(R.id.start_timepicker);
			endTimePicker = (TimePicker) dateTimeLayout
					.findViewById(R.id.end_timepicker);
			
			// Seeding runs before the listeners are attached and before ad is built, so it does
			// not pass through onTimeChanged.
			init(startTime, endTime);
			startTimePicker.setOnTimeChangedListener(this);
			endTimePicker.setOnTimeChangedListener(this);
			ad = new AlertDialog
					.Builder(context)
					.setIcon(R.drawable.clock)
					.setTitle("请选择开始结束时间")
					.setView(dateTimeLayout)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setFocusable(true);
									((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setFocusableInTouchMode(true);
									((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();
									
									// Both calendars are today with seconds and milliseconds
									// cleared, so the comparison below depends on hour and minute
									// alone.
									Calendar startCalendar = Calendar
											.getInstance();
									startCalendar.set(Calendar.HOUR_OF_DAY,
											startTimePicker.getCurrentHour().intValue());
									startCalendar.set(Calendar.MINUTE,
											startTimePicker.getCurrentMinute().intValue());
									startCalendar.set(Calendar.SECOND, 0);
					          	    startCalendar.set(Calendar.MILLISECOND, 0);
								
									// This local HH:mm format shadows the static sdf for the rest
									// of the handler.
									SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
									mStartTime = sdf.format(startCalendar
											.getTime());

									Calendar endCalendar = Calendar
											.getInstance();
									endCalendar.set(Calendar.HOUR_OF_DAY,
											endTimePicker.getCurrentHour().intValue());
									endCalendar.set(Calendar.MINUTE,
											endTimePicker.getCurrentMinute().intValue());
									endCalendar.set(Calendar.SECOND, 0);
					          	    endCalendar.set(Calendar.MILLISECOND, 0); 
									mEndTime = sdf.format(endCalendar.getTime());
									Log.d("test", "startCalendar=" + startCalendar.toString() + "; endCalendar="
											+ endCalendar + "; startCalendar.compareTo(endCalendar) = "
											+ startCalendar.compareTo(endCalendar));

									// Equal times count as invalid: 09:00 to 09:00 compares to 0
									// and is rejected, as is any end before the start. A rejected
									// click clears the showing flag so the dialog stays open,
									// while mStartTime and mEndTime already hold the rejected
									// values.
									if (startCalendar.compareTo(endCalendar) >= 0) {
										customWidgets.showCustomToast("您选择的时间不正确");
										openCloseDialog(false, dialog);
										
									} else {
										// The flag is restored before the callback so the dialog
										// closes after this click.
										openCloseDialog(true, dialog);
										listener.onSetButtonClick();

									}

								}
							})
					.setNegativeButton("关闭窗口",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// The flag is reset here because an earlier rejected confirm
									// may have left it false, which would keep the dialog open.
									openCloseDialog(true, dialog);
								}
							}).show();
			return ad;
		case 3:
			dateTimeLayout = (LinearLayout) LayoutInflater
					.from(context).inflate(R.layout.date_for_leave,
							null);
			mTimeTypeRg = (RadioGroup) dateTimeLayout
					.findViewById(R.id.leave_date_type_rg);
			mAmRb = (RadioButton) dateTimeLayout
					.findViewById(R.id.leave_date_am_rb);
			mPmRb = (RadioButton) dateTimeLayout
					.findViewById(R.id.leave_date_pm_rb);
			datePicker = (DatePicker) dateTimeLayout
					.findViewById(R.id.datepicker);
			timePicker = (TimePicker) dateTimeLayout
					.findViewById(R.id.timepicker);
			timePicker.setVisibility(View.GONE);
			// mCurTimeType starts from the caller's value and is then kept in step with the radio
			// group.
			mCurTimeType = timeType;
			mTimeTypeRg
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							// Any checked id other than the PM button maps to 1.
							if (checkedId == R.id.leave_date_pm_rb) {
								mCurTimeType = 2;
							} else {
								mCurTimeType = 1;
							}
						}

					});

			// Any timeType other than 2 shows the AM button checked.
			if (mCurTimeType == 2) {
				mAmRb.setChecked(false);
				mPmRb.setChecked(true);
			} else {
				mAmRb.setChecked(true);
				mPmRb.setChecked(false);
			}
			// The hidden time picker is still seeded because onDateChanged reads it for the title.
			init(date);

			ad = new AlertDialog
					.Builder(context)
					.setIcon(R.drawable.clock)
					.setTitle("请选择日期时间")
					.setView(dateTimeLayout)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setFocusable(true);
									((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setFocusableInTouchMode(true);
									((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();
									
									// As in type 1, only the date fields are set, so the time of
									// day comes from the click.
									Calendar c = Calendar.getInstance();

									c.set(datePicker.getYear(),
											datePicker.getMonth(),
											datePicker.getDayOfMonth());

									if(ishhmi){
										dateTime = sdfhhmi.format(c.getTime());
									}else{
										dateTime = sdf.format(c.getTime());
									}

									listener.onSetButtonClick();

								}
							})
					.setNegativeButton("关闭",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									ad.dismiss();
								}
							}).show();

			onDateChanged(null, 0, 0, 0);
			return ad;
		case 4:
			dateTimeLayout = (LinearLayout) LayoutInflater
					.from(context).inflate(R.layout.datetime_picker,
							null);
			datePicker = (DatePicker) dateTimeLayout
					.findViewById(R.id.datepicker);
			timePicker = (TimePicker) dateTimeLayout
					.findViewById(R.id.timepicker);
			init(date);
			// Changes in the visible time picker reach onTimeChanged, which passes them to
			// onDateChanged to refresh the title.
			timePicker.setOnTimeChangedListener(this);
			ad = new AlertDialog
					.Builder(context)
					.setIcon(R.drawable.clock)
					.setTitle("请选择日期时间")
					.setView(dateTimeLayout)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setFocusable(true);
									((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setFocusableInTouchMode(true);
									((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();

									Calendar c = Calendar.getInstance();

									// The second is set to 0 here and the millisecond just after,
									// so c holds exactly the picked minute.
									c.set(datePicker.getYear(),
											datePicker.getMonth(),
											datePicker.getDayOfMonth(),
											timePicker.getCurrentHour().intValue(),
											timePicker.getCurrentMinute().intValue(),
											0);
									c.set(Calendar.MILLISECOND	, 0);

									// now is cut to the minute the same way, so the current minute
									// passes: at 14:05:37 now becomes 14:05:00, a pick of 14:05
									// compares equal and is accepted, while 14:04 is rejected and
									// the dialog stays open.
									Calendar now = Calendar.getInstance();
									now.set(Calendar.SECOND	, 0);
									now.set(Calendar.MILLISECOND	, 0);
									if(c.compareTo(now) < 0)
									{
										Log.d(TAG,"您选择的时间已小于当前时间！");
										customWidgets.showCustomToast("您选择的时间已小于当前时间！");
										openCloseDialog(false, dialog);
									} else {
										openCloseDialog(true, dialog);
										listener.onSetButtonClick();
									}

								}
							})
					.setNegativeButton("关闭窗口",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									openCloseDialog(true, dialog);
								}
							}).show();

			onDateChanged(null, 0, 0, 0);
			return ad;

		default:
			dateTimeLayout = (LinearLayout) LayoutInflater
					.from(context).inflate(R.layout.datetime_picker,
							null);
			datePicker = (DatePicker) dateTimeLayout
					.findViewById(R.id.datepicker);
			timePicker = (TimePicker) dateTimeLayout
					.findViewById(R.id.timepicker);

			init(date);
			timePicker.setOnTimeChangedListener(this);

			ad = new AlertDialog
					.Builder(context)
					.setIcon(R.drawable.clock)
					.setTitle("请选择日期时间")
					.setView(dateTimeLayout)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setFocusable(true);
									((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setFocusableInTouchMode(true);
									((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();
									
									Calendar c = Calendar.getInstance();

									c.set(datePicker.getYear(),
											datePicker.getMonth(),
											datePicker.getDayOfMonth(),
											timePicker.getCurrentHour().intValue(),
											timePicker.getCurrentMinute().intValue(),
											0);
									c.set(Calendar.MILLISECOND	, 0);

									Calendar now = Calendar.getInstance();
									now.set(Calendar.SECOND	, 0);
									now.set(Calendar.MILLISECOND	, 0);
									if(c.compareTo(now) < 0)
									{
										Log.d(TAG,"您选择的时间已小于当前时间！");
										customWidgets.showCustomToast("您选择的时间已小于当前时间！");
										openCloseDialog(false, dialog);
									} else {
										openCloseDialog(true, dialog);
										listener.onSetButtonClick();
									}

								}
							})
					.setNeutralButton("取消定时",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

									// An empty dateTime is how this button reports that no time is
									// set; the flag is restored so the dialog closes.
									dateTime = "";
									openCloseDialog(true, dialog);
									listener.onCancelButtonClick();
								}
							})
					.setNegativeButton("关闭窗口",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									openCloseDialog(true, dialog);
								}
							}).show();

			onDateChanged(null, 0, 0, 0);
			return ad;
		}

	}

	/**
	 * Writes oc into the private mShowing field, looked up by reflection on the superclass of the
	 * dialog's runtime class. Any failure to find or write the field is printed and swallowed,
	 * leaving the flag as it was.
	 */
	private void openCloseDialog(boolean oc, DialogInterface dialog) {
		Log.d(TAG,"openCloseDialog->oc="+oc);
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// 设置mShowing变量，为false时点击按钮后对话框不会关闭
			field.set(dialog, oc);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

		// The start and end pickers exist only in type 2; a change to either rebuilds both times
		// with zero padding and shows them as the title, for example "08:05-17:30".
		if (view.getId() == R.id.start_timepicker
				|| view.getId() == R.id.end_timepicker) {
			mStartTime = getFormatTime(startTimePicker.getCurrentHour()) + ":"
					+ getFormatTime(startTimePicker.getCurrentMinute());
			mEndTime = getFormatTime(endTimePicker.getCurrentHour()) + ":"
					+ getFormatTime(endTimePicker.getCurrentMinute());

			ad.setTitle(mStartTime + "-" + mEndTime);
		} else {
			// Any other picker is the single time picker, whose change refreshes the date title.
			onDateChanged(null, 0, 0, 0);
		}
	}

	/**
	 * Pads one-digit values: 7 gives "07", while 12 gives "12".
	 */
	private String getFormatTime(int time) {
		return (time < 10) ? "0" + time : String.valueOf(time);
	}

	
	
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		
		// The arguments are not used; date and time are read from datePicker and timePicker, so
		// both must be bound and ad built. Seconds stay at the current moment's value since only
		// five fields are set, and dateTime is overwritten here too, so it follows the pickers
		// before any confirm.
		Calendar c = Calendar.getInstance();

		c.set(datePicker.getYear(),
				datePicker.getMonth(),
				datePicker.getDayOfMonth(),
				timePicker.getCurrentHour().intValue(),
				timePicker.getCurrentMinute().intValue());

		String title ="";
		if(ishhmi){
			dateTime = sdfhhmi.format(c.getTime());
			title = sdfhhm.format(c.getTime());
		}else{
			dateTime = sdf.format(c.getTime());
			title = dateTime;
		}
														
		ad.setTitle(title);
	}

	/**
	 * 1 for AM and 2 for PM; reflects the radio group after a type 3 dialog.
	 */
	public int getTimeType() {
		return mCurTimeType;
	}

	public String getDateTime() {
		return dateTime;
	}

	public String getStartTime() {
		return mStartTime;
	}

	public String getEndTime() {
		return mEndTime;
	}

	/**
	 * Affects only formatting done after the call, for both titles and results.
	 */
	public void setViewTimeFormat(boolean flag){
		ishhmi = flag;
	}
	
	
	/**
	 * onSetButtonClick follows a confirm that passed its checks; onCancelButtonClick is called
	 * only by the default mode's clear button.
	 */
	public interface onSetButtonClickListener {

		void onSetButtonClick();

		void onCancelButtonClick();
	}
	
	


}
