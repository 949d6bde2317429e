package net.belterio.jy.jyjy.server;

import java.util.LinkedHashMap;
import java.util.Map;

/** A reply of the stand-in server: HTTP status, code, msg, data and extra headers. */
public class Reply {
    final String code;
    final String msg;
    final Object data;
    int status = 200;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(String code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply("SUCCESS", "操作成功", data);
    }

    public static Reply failure(String msg) {
        return new Reply("FAILURE", msg, null);
    }

    public static Reply of(String code, String msg, Object data) {
        return new Reply(code, msg, data);
    }

    public static Reply code(String code, String msg) {
        return new Reply(code, msg, null);
    }

    public Reply status(int status) {
        this.status = status;
        return this;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * Thrown where a call needs a valid token and has none: HTTP 401 and TOKEN_EXPIRED, or the
     * reply given (TOKEN_KICKOUT, PASSWORD_EXPIRED).
     */
    public static class Unauthorized extends Exception {
        final Reply reply;

        public Unauthorized(String msg) {
            this(code("TOKEN_EXPIRED", msg).status(401));
        }

        public Unauthorized(Reply reply) {
            super(reply.msg);
            this.reply = reply;
        }
    }
}
