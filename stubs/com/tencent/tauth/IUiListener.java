// Borrowed minimal stand-in for the QQ SDK (com.tencent.tauth; the classes part owns the full
// one), which no registry serves: the outcome of a QQ request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
