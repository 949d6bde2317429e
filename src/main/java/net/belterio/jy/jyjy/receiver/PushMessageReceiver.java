package net.belterio.jy.jyjy.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.database.impl.PushdataDaoImpl;

/**
 * The red marks of pushed messages, and the version a push announced. AliMessageReceiver stores
 * one PushData row per pushed message (msgtype, id, redtype) and broadcasts
 * "net.belterio.jy.jyjy.pushdata"; the screens that show the message take its mark off here, and
 * the same broadcast tells the listeners (the home tab) to redraw.
 */
public class PushMessageReceiver {

    public static final String ACTION_PUSH_DATA = "net.belterio.jy.jyjy.pushdata";

    /** Version name of the last version-update push, or null. */
    public static String getNewVersionName() {
        return AliMessageReceiver.getNewVersionName();
    }

    /** Download address of the last version-update push, or null. */
    public static String getUrl() {
        return AliMessageReceiver.getUrl();
    }

    /** Takes off the mark of message id (of type msgtype when given) under redtype. */
    public static void removeRed(Context context, String redtype, String msgtype, String id) {
        StringBuilder sql = new StringBuilder("DELETE FROM PushData WHERE redtype=? AND id=?");
        List<Object> args = new ArrayList<Object>();
        args.add(redtype);
        args.add(id);
        if (!TextUtils.isEmpty(msgtype)) {
            sql.append(" AND msgtype=?");
            args.add(msgtype);
        }
        remove(context, sql.toString(), args, redtype, msgtype);
    }

    /** Takes off every mark under redtype (of type msgtype when given); id names the message opened. */
    public static void removeAllRed(Context context, String redtype, String msgtype, String id) {
        StringBuilder sql = new StringBuilder("DELETE FROM PushData WHERE redtype=?");
        List<Object> args = new ArrayList<Object>();
        args.add(redtype);
        if (!TextUtils.isEmpty(msgtype)) {
            sql.append(" AND msgtype=?");
            args.add(msgtype);
        }
        remove(context, sql.toString(), args, redtype, msgtype);
    }

    private static void remove(Context context, String sql, List<Object> args, String redtype, String msgtype) {
        new PushdataDaoImpl(context).execSql(sql, args.toArray());
        Intent intent = new Intent(ACTION_PUSH_DATA);
        intent.putExtra("msgtype", msgtype);
        intent.putExtra("redtype", redtype);
        intent.putExtra("msg_count", 0);
        context.sendBroadcast(intent);
    }
}
