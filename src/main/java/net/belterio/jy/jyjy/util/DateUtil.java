/*
 * Converts between dates and strings, building a new SimpleDateFormat on each call; isInDays uses
 * StrToDate's default yyyy-MM-dd pattern to test whether a date is recent.
 */
package net.belterio.jy.jyjy.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	
	/**
	 * 日期标准化
	 * @param format
	 * @return
	 */
	public static String getCurTime(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date());
	}
	/**
	 * 判断在X天内
	 * @param ztDate 看点时间
	 * @param l 需要判断的天数时长 单位毫秒
	 * @return
	 */
	public static boolean isInDays(String ztDate, long l) {
		boolean b = false;
		if("0".equals(ztDate)){
			return b;
		}
		try {
			// With an empty format, StrToDate uses yyyy-MM-dd; on failure it returns null, so
			// getTime throws and the catch leaves b false.
			Date tDat = StrToDate(ztDate, "");
			long thm = tDat.getTime();
			// 当前时间
			long chm = System.currentTimeMillis();
			// The date counts as recent when it plus l ms is at or after now; l = 259200000 (three
			// days) accepts a date from two days back.
			if (thm + l >= chm) {
				b = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * 将字符串转换成Date
	 * @param dateStr
	 * @param formatStr
	 * @return
	 */
	public static Date StrToDate(String dateStr, String formatStr) {
		String f = "yyyy-MM-dd";
		if(formatStr != null && !"".equals(formatStr)){
			f = formatStr;
		}
		SimpleDateFormat format = new SimpleDateFormat(f);
		Date date = null;
		try {
			date = format.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	/**
     * 将Date对象转化为SimpleDateFormat类型的字符串
     * @param time
     * @param formatter
     * @return
     */
    public static String dateToString(Date time, SimpleDateFormat formatter){
        return formatter.format(time);
    }

}
