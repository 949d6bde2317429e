package net.belterio.jy.jyjy.tools;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.entity.AppListDTO;
import net.belterio.jy.jyjy.entity.AppModuleEntity;
import net.belterio.jy.jyjy.permission.PermissionExplainHelper;

/**
 * 通用工具：日期文字、版本比较、输入校验、底部模块、上传路径等。
 */
public class CustomUtils {
    /** How long a class QR code stays valid after it was made. */
    private static final int QR_VALID_DAYS = 7;
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private CustomUtils() {
    }

    public static void toPushToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** True when the installed version is the same as or newer than the other one ("2.7.26"). */
    public static boolean IsCompareTo(String installed, String other) {
        String[] a = installed.split("\\.");
        String[] b = other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseInt(a[i]) : 0;
            int y = i < b.length ? parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //输入校验
    /** 6 to 20 characters with both letters and digits. */
    public static boolean isPsd(String psd) {
        return psd != null && Pattern.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z!@#$%^&*._-]{6,20}$", psd);
    }

    /** 2 to 10 Chinese characters or letters. */
    public static boolean isName(String name) {
        return name != null && Pattern.matches("^[\\u4e00-\\u9fa5A-Za-z·]{2,10}$", name);
    }

    /** A count the server left out or sent as 0. */
    public static boolean isNull(Integer number) {
        return number == null || number == 0;
    }

    public static int isNullNumber(Integer number) {
        return number == null ? 0 : number;
    }

    //底部模块
    /** The bottom-bar item id of a module uri; an http uri is the H5 (course) tab. */
    public static int isAppModule(String uri) {
        if (uri == null) {
            return R.id.navigation_home;
        }
        if (uri.startsWith("http") || uri.equals(Constants.COURSE)) {
            return R.id.navigation_course;
        }
        switch (uri) {
            case Constants.MESSAGE:
                return R.id.navigation_notifications;
            case Constants.APPLICATION:
                return R.id.navigation_application;
            case Constants.PERSONAL:
                return R.id.navigation_personal;
            default:
                return R.id.navigation_home;
        }
    }

    /** The built-in icon of a module that has no icon url. */
    public static int isAppPng(String uri) {
        int id = isAppModule(uri);
        if (id == R.id.navigation_course) {
            return R.drawable.module_course;
        } else if (id == R.id.navigation_notifications) {
            return R.drawable.module_message;
        } else if (id == R.id.navigation_application) {
            return R.drawable.module_application;
        } else if (id == R.id.navigation_personal) {
            return R.drawable.module_personal;
        }
        return R.drawable.module_index;
    }

    /** Whether the module with this uri (or the first http module for "http") needs a login. */
    public static boolean isLogin(List<AppModuleEntity.DataDTO> dataList, String uri) {
        for (AppModuleEntity.DataDTO dto : dataList) {
            boolean match = "http".equals(uri) ? dto.getUri().startsWith("http") : dto.getUri().equals(uri);
            if (match) {
                return dto.isNeedLogin();
            }
        }
        return false;
    }

    public static boolean isFavApp(AppListDTO app, List<AppListDTO> favList) {
        for (AppListDTO fav : favList) {
            if (TextUtils.equals(fav.getApplicationId(), app.getApplicationId())) {
                return true;
            }
        }
        return false;
    }

    /** Shows the camera and storage explanation while the system asks for them. */
    public static void isGranted(FragmentManager fragmentManager) {
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionExplainHelper.INSTANCE.showExplain(fragmentManager, PermissionExplainHelper.STORAGEANDCAMERA);
        }
    }

    /** Shows the launcher badge count on Samsung launchers. */
    public static void setSamsungBadge(int count, Context context, String launcherClassName) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }

    /** The receivers' word for a sent message's type. */
    public static String getPersonName(String messageType) {
        if (Constants.contain_messageType.equals(messageType) || Constants.TEMPLATE_TEACHER_MESSAGE.equals(messageType)) {
            return "教师";
        } else if (Constants.group_messageType.equals(messageType)) {
            return "成员";
        } else if (Constants.TEMPLATE_STUDENT_MESSAGE.equals(messageType)) {
            return "学生";
        }
        return "家长";
    }

    //日期
    public static String getDateToMinSec(Date date) {
        return date == null ? "" : format(date, "yyyy-MM-dd HH:mm");
    }

    public static String getDateToMinSec(String date) {
        Date parsed = parse(date);
        return parsed == null ? (date == null ? "" : date) : getDateToMinSec(parsed);
    }

    public static String getDateToMin(Date date) {
        return format(date, "HH:mm");
    }

    public static String getDateToDate2(Date date) {
        return format(date, "MM-dd");
    }

    /** Today: the time; this year: month and day; before: the full date. */
    public static String setDataTime(Date date) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
                return getDateToMin(date);
            }
            return format(date, "MM-dd HH:mm");
        }
        return format(date, "yyyy-MM-dd");
    }

    public static String NewsData(Date date) {
        return date == null ? "" : format(date, "yyyy-MM-dd");
    }

    public static String getDateToTime(String date) {
        Date parsed = parse(date);
        return parsed == null ? date : format(parsed, "yyyy-MM-dd HH:mm");
    }

    /** The last day a QR code made at that time is valid, or the expired text once it has passed. */
    public static String getEndDate(String date) {
        Date parsed = parse(date);
        if (parsed == null) {
            return "";
        }
        Calendar end = Calendar.getInstance();
        end.setTime(parsed);
        end.add(Calendar.DAY_OF_YEAR, QR_VALID_DAYS);
        if (end.getTime().before(new Date())) {
            return Utils.getApp().getString(R.string.qr_fail);
        }
        return format(end.getTime(), "yyyy-MM-dd");
    }

    /** The cut-off of the kept search history: seven days ago. */
    public static Date getSevenDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        return calendar.getTime();
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    //文件
    public static String getFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static String getMIMEType(File file) {
        String name = file.getName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    public static boolean isPicture(String url) {
        if (url == null) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        String lower = (path == null ? url : path).toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }

    /** The file path of the first picked picture: compressed, else cut, else the real path. */
    public static String getPictureImageUrl(List<LocalMedia> result) {
        LocalMedia media = result.get(0);
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        } else if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        } else if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }

    /**
     * The object key of an upload: the path prefix, then the file's name. The uploader and the
     * callers that build the file's url call this apart with the same arguments, so the key must
     * come out the same each time; the server gives each upload a path prefix of its own. The key
     * must start with limitObjectKey when one is given, else null.
     */
    public static String getUrl(String fileName, String limitObjectKey, String pathPrefix) {
        String prefix = TextUtils.isEmpty(pathPrefix) ? "" : (pathPrefix.endsWith("/") ? pathPrefix : pathPrefix + "/");
        String key = prefix + (fileName == null ? "" : fileName);
        if (!TextUtils.isEmpty(limitObjectKey) && !key.startsWith(limitObjectKey)) {
            return null;
        }
        return key;
    }

    /** Adds the parameters to a url's query, after any it already has. */
    public static String appendQueryParams(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /** The text with every occurrence of keyword in the given colour. */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString string = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return string;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            string.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, start + keyword.length());
        }
        return string;
    }

    /** Where a text watermark of this size goes in the picture: place is a corner or "center". */
    public static Point calculateWatermarkPosition(Bitmap bitmap, String text, int textSize, int margin, String place) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int left = margin;
        int right = Math.max(margin, w - bounds.width() - margin);
        int top = margin + bounds.height();
        int bottom = Math.max(top, h - margin);
        if (place == null) {
            place = "";
        }
        switch (place) {
            case "leftTop":
                return new Point(left, top);
            case "rightTop":
                return new Point(right, top);
            case "leftBottom":
                return new Point(left, bottom);
            case "center":
                return new Point(Math.max(0, (w - bounds.width()) / 2), Math.max(top, (h + bounds.height()) / 2));
            default:
                return new Point(right, bottom);
        }
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
