package com.longer.verifyedittext;

/**
 * Stand-in for the verify-code input library's callback type (no registry serves the library):
 * only what the app calls.
 */
public interface IPhoneCode {
    void setOnVCodeCompleteListener(OnVCodeInputListener listener);

    interface OnVCodeInputListener {
        void vCodeComplete(String code);

        void vCodeIncomplete(String code);
    }
}
