package com.tencent.connect.share;

/**
 * Stand-in for the QQ SDK's share keys (com.tencent.connect, served by no registry): the Bundle keys
 * and the share type the app puts in a {@link com.tencent.tauth.Tencent#shareToQQ} request.
 */
public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
}
