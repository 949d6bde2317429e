/*
 * Writes CustomUtils.getDateToMin text into a TextView for dates that fall on today, and
 * getDateToDate2 text for any other day. A null date leaves the view unchanged.
 */
package net.belterio.jy.jyjy.tools;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataTimeAdapter {

    public static void setDataTime(TextView textView, Date data) {
        if (data != null) {
            Date dd = new Date(System.currentTimeMillis());
            // Comparing both values as yyyy-MM-dd strings in the default time zone tests for the
            // same calendar day, so 23:59 and 00:01 the next day count as different days.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String format1 = df.format(dd);
            String format2 = df.format(data);
            if (format1.equals(format2)) {
                textView.setText(CustomUtils.getDateToMin(data));
            } else {
                textView.setText(CustomUtils.getDateToDate2(data));
            }
        }
    }
}
