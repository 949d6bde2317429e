/*
 * Puts CustomUtils.getDateToMinSec text for the date into the TextView, and leaves the view
 * untouched when the date is null.
 */
package net.belterio.jy.jyjy.tools;

import android.widget.TextView;

import java.util.Date;

public class DataTimeAdapter2 {

    public static void setDataTime(TextView textView, Date data) {
        if (data != null) {
            textView.setText(CustomUtils.getDateToMinSec(data));
        }
    }
}
