/*
 * Maps an exception to a Chinese message for the user by testing its type in order, and the first
 * match wins; CustomException passes its own message through, and anything unmatched gives 未知错误.
 */
package net.belterio.jy.jyjy.util;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.text.ParseException;

import net.belterio.jy.jyjy.common.CustomException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class ExceptionUtils {

	public static String formatExceptionMessage(Exception exception) {
		if (exception instanceof CustomException) {
			return exception.getMessage();
		} else if (exception instanceof JSONException) {
			return "服务器数据解析失败";
		} else if (exception instanceof IOException) {
			return "当前无网络，仅课程缓存可用";
		} else if (exception instanceof ClientProtocolException) {
			return "网络连接错误";
		} else if (exception instanceof ParseException) {
			return "日期格式出错";
		}else if (exception instanceof JsonSyntaxException) {
			return "没有更多了...";
		}
		return "未知错误";
	}
}
