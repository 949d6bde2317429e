// Stand-in for the chat SDK's (com.easemob) EaseMobException; the SDK is not served.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
