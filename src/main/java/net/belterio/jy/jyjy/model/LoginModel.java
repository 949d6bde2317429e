package net.belterio.jy.jyjy.model;

/**
 * The values of the safe-settings form (new password twice and the SMS code) that
 * SafeViewModel hands to SettingSafeActivity when the form is submitted.
 */
public class LoginModel {
    private final String newPin;
    private final String newPinNext;
    private final String smsCode;

    public LoginModel(String newPin, String newPinNext, String smsCode) {
        this.newPin = newPin;
        this.newPinNext = newPinNext;
        this.smsCode = smsCode;
    }

    public String getNewPin() {
        return newPin;
    }

    public String getNewPinNext() {
        return newPinNext;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
