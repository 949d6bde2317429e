/*
 * Formats and parses dates for display using shared SimpleDateFormat instances, one per fixed
 * pattern, and builds relative-time, month-offset and AM/PM helpers on top of them. The parse
 * helpers return null instead of throwing, and getMonthDifference(String) passes parse4 output
 * straight into the Date version. getRelativeDate(String) tries the shared formats in the order
 * held by formats and hands the first parsed Date to getRelativeDate(Date). parseDate keeps its
 * own per-pattern cache in formatMap, apart from the fixed formats.
 */
package net.belterio.jy.jyjy.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtil {
	
	static SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	static SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	static SimpleDateFormat sdf3 = new SimpleDateFormat("aa HH:mm");
	static SimpleDateFormat HHmm24 = new SimpleDateFormat("HH:mm");

	static SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    static SimpleDateFormat sdf5 = new SimpleDateFormat("MM月dd日HH:mm");

    /**
     * Cache for parseDate: one SimpleDateFormat per pattern string, created on first use with
     * Locale.US and reused on later calls.
     */
    private static Map<String, SimpleDateFormat> formatMap = new HashMap<String, SimpleDateFormat>();

	
	public static Date parse1(String time) {
		Date date = null;
		// A ParseException leaves date null, so bad text returns null rather than throwing; parse2
		// and parse4 behave the same way.
		try {
			date = sdf1.parse(time);
		} catch (ParseException e) {
		}
		return date;
	}
	
	public static String format1(Date d) {
		return sdf1.format(d);
	}
	
	public static String format3(Date d) {
		return sdf3.format(d);
	}
	
	public static Date parse2(String time) {
		Date date = null;
		try {
			date = sdf2.parse(time);
		} catch (ParseException e) {
		}
		return date;
	}
	
	public static String format2(Date d) {
		return sdf2.format(d);
	}

	public static Date parse4(String time) {
		Date date = null;
		try {
			date = sdf4.parse(time);
		} catch (ParseException e) {
		}
		return date;
	}

    public static String format5(Date d) {
        return sdf5.format(d);
    }


	public static String format4(Date d) {
		return sdf4.format(d);
	}
	
	public static Date getDateBefore(Date d,int day){
		 Calendar now =Calendar.getInstance();
		 now.setTime(d);
		 // Calendar is lenient by default, so a day below 1 rolls back into the previous month;
		 // day 3 minus 5 lands in the month before.
		 now.set(Calendar.DATE,now.get(Calendar.DATE)-day);
		 return now.getTime();
	}
	
	public static Date getDateAfter(Date d,int day){
		 Calendar now =Calendar.getInstance();
		 now.setTime(d);
		 now.set(Calendar.DATE,now.get(Calendar.DATE)+day);
		 return now.getTime();
	}

	public static int getMonthDifference(String datestr){
		// If the text does not match yyyy-MM-dd HH:mm, parse4 returns null, setTime then fails
		// inside the Date version, and its catch block returns 0.
		return getMonthDifference(new Date(),parse4(datestr));
	}

	/**
	 * Counts whole months between two dates in either order. The earlier date is swapped into
	 * objCalendarDate1, months come from the YEAR and MONTH fields, and one is taken off when the
	 * later day of month is smaller. Example: MONTH 0 day 20 to MONTH 2 day 10 in the same year
	 * gives 2 - 0 - 1 = 1. Any exception is printed and leaves the result at 0.
	 */
	public static int getMonthDifference(Date date1,Date date2){
		int iMonth = 0;
		int flag =0;
		try {
			Calendar objCalendarDate1 = Calendar.getInstance();
			objCalendarDate1.setTime(date1);

			Calendar objCalendarDate2 = Calendar.getInstance();
			objCalendarDate2.setTime(date2);

			if (objCalendarDate2.equals(objCalendarDate1))
				return 0;
			if (objCalendarDate1.after(objCalendarDate2)){
				Calendar temp = objCalendarDate1;
				objCalendarDate1=objCalendarDate2;
				objCalendarDate2=temp;
			}
			if (objCalendarDate2.get(Calendar.DAY_OF_MONTH)<objCalendarDate1.get(Calendar.DAY_OF_MONTH))
				flag = 1;

			// Each full year counts twelve months; MONTH 10 of one year to MONTH 1 of the next,
			// with no day adjustment, gives 1*12 + 1 - 10 = 3.
			if (objCalendarDate2.get(Calendar.YEAR)>objCalendarDate1.get(Calendar.YEAR))
				iMonth= ((objCalendarDate2.get(Calendar.YEAR)-objCalendarDate1.get(Calendar.YEAR))*12+objCalendarDate2.get(Calendar.MONTH)-flag)-objCalendarDate1.get(Calendar.MONTH);
			else
				iMonth= objCalendarDate2.get(Calendar.MONTH)-objCalendarDate1.get(Calendar.MONTH)-flag;

		}catch(Exception e){
			e.printStackTrace();
		}
		return iMonth;
	}
	
	public static boolean isSameDay(Date day1,Date day2){
		String ds1 = sdf1.format(day1);
		String ds2 = sdf1.format(day2);
		return ds1.equals(ds2);
	}
	
	public static String getHHmm24(Date day){
		return HHmm24.format(day);
	}

	/**
	 * Returns the month num months before the current one as four-digit year plus zero-padded
	 * month. num splits into whole years y and leftover months m. Example: in month 3 with num 14,
	 * y = 1 and m = 2, so the result is the previous year followed by 01. With m 5 the month goes
	 * to -2 and is raised by 12 to 10, borrowing a year. Any exception yields an empty string.
	 */
	public static String getMonth(int num){
		String res = "";
		try{
			int y = num/12;
			int m = num%12;
			Date d = new Date();
			int Year = d.getYear()+1900;
			int month = d.getMonth() + 1;
			if (month == m){
				Year = Year - 1 - y;
				month = 12;
			}else{
				Year = Year - y;
				month = month - m;
			}
			if (month<0){
				month = month + 12;
				Year = Year - 1;
			}
			String monthtemp = "";
			if (month < 10){
				monthtemp = "0" + Integer.toString(month);
			}else{
				monthtemp = Integer.toString(month);
			}
			res = Integer.toString(Year)+ monthtemp;
		}catch(Exception e){
		}

		return res;
	}

	public static String getMonth2(int num){
		String tmp = getMonth(num);

		// Turns getMonth's yyyyMM into yyyy-MM-01 01:01, the pattern parse4 reads; an empty
		// getMonth result makes substring throw.
		return tmp.substring(0,4)+"-" +tmp.substring(4) + "-01 01:01";
	}

    public static Date parseDate(String s, String pattern) {
        if(TextUtils.isEmpty(s)){
            return null;
        }
        SimpleDateFormat sdf = formatMap.get(pattern);
        if(sdf == null){
            sdf = new SimpleDateFormat(pattern, Locale.US);
            formatMap.put(pattern, sdf);
        }
        try {
            // The cached instance can be reached by several threads, so parsing holds its lock; a
            // ParseException falls through to return null.
            synchronized(sdf){
            return sdf.parse(s);
        }
        } catch (ParseException e) {
        }
        return null;
    }

    /**
     * getRelativeDate(String) tries these in this order and uses the first that parses. Parsing
     * may stop before the end of the text, so sdf1 would also accept a full timestamp and keep
     * only its date: it comes last, after the patterns with a time.
     */
    private static ArrayList<SimpleDateFormat> formats = new ArrayList<SimpleDateFormat>();
    static{
        formats.add(sdf2);
        formats.add(sdf3);
        formats.add(sdf4);
        formats.add(sdf1);
    }

    /**
     * 按照指定的日期格式来跟当前日期比较
     *
     * @param s
     * @return
     */
    public static String getRelativeDate(String s) {
        // parse(String) throws when the start of the text matches no pattern, which moves on to
        // the next format; if none match, the input comes back unchanged.
        for (int i = 0, size = formats.size(); i < size; i++) {
            SimpleDateFormat sdf = formats.get(i);
            try {
                Date date = sdf.parse(s);
                return getRelativeDate(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return s;
    }

    /**
     * 将date格式化为相对于当前日期的字符串
     *
     * @param date
     * @return
     */
    public static String getRelativeDate(Date date) {
        Date now = new Date();
        String sec = "秒";
        String min = "分钟";
        String hour = "小时";
        String day = "天";
        String suffix = "前";
        // Whole seconds elapsed; a future date is clamped to 0 and reads as 0秒前.
        long diff = (now.getTime() - date.getTime()) / 1000;
        if (diff < 0)
            diff = 0;
        String s;
        // Each step divides with integer truncation: 90000 seconds becomes 1500 minutes, then 25
        // hours, then 1 day, giving 1天前. From 15 days on, the full yyyy-MM-dd HH:mm:ss text is
        // returned.
        if (diff < 60)
            s = diff + sec + suffix;
        else {
            diff /= 60;
            if (diff < 60)
                s = diff + min + suffix;
            else {
                diff /= 60;
                if (diff < 24)
                    s = diff + hour + suffix;
                else {
                    diff /= 24;
                    if (diff < 15)
                        s = diff + day + suffix;
                    else
                        s = sdf2.format(date);
                }
            }
        }
        return s;

    }

    /**
     * Expects text ending in HH:mm:ss and at least eight characters long. Characters length-8 to
     * length-6 are the hour, and those last eight characters are dropped. Hour 12 appends 下午 and
     * any other hour 上午. Null or empty input gives an empty string.
     */
    public static String getStartTime(String time) {
        String s = "";
        if (time != null && !"".equals(time)) {
            int length = time.length();
            String hour = time.substring(length-8,length - 6);
            if (hour != null && "12".equals(hour)) {
                s = time.substring(0, length - 8) + "下午";
            } else {
                s = time.substring(0, length - 8) + "上午";
            }
        }
        return s;
    }

    public static String getEndTime(String time) {
        String s = "";
        if (time != null && !"".equals(time)) {
            int length = time.length();
            String hour = time.substring(length-8,length - 6);
            if (hour != null && "23".equals(hour)) {
                s = time.substring(0, length - 8) + "下午";
            } else {
                s = time.substring(0, length - 8) + "上午";
            }
        }
        return s;
    }

    /**
     * Returns 2 when the hour slice is 12 and 1 otherwise, including for null or empty input.
     */
    public static int getStartTimeType(String time) {
        int i = 1;
        if (time != null && !"".equals(time)) {
            int length = time.length();
            String hour = time.substring(length-8,length - 6);
            if (hour != null && "12".equals(hour)) {
                i = 2;
            }
        }
        return i;
    }

    public static int getEndTimeType(String time) {
        int i = 1;
        if (time != null && !"".equals(time)) {
            int length = time.length();
            String hour = time.substring(length-8,length - 6);
            if (hour != null && "23".equals(hour)) {
                i = 2;
            }
        }
        return i;
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekOfDays; a
     * null date uses the current time.
     */
    public static String getWeekOfDate(Date date) {
        String[] weekOfDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekOfDays[w];
    }

}
