// Stand-in for the chat SDK's (com.easemob) EMCallBack callback; the SDK is not served and its
// chat server can't be had. Only the members the app calls.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
