package com.norvavan.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows a long toast centered on screen. One overload takes message text and the other a string
 * resource id, and both behave the same otherwise.
 */
public class ToastUtil {

	public static void showCenterToast(Context context,String msg){
		Toast toast=Toast.makeText(context,msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	public static void showCenterToast(Context context,int msg){
		Toast toast=Toast.makeText(context,msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
