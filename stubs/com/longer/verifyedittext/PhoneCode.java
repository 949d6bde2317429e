package com.longer.verifyedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the verify-code input library's PhoneCode view (no registry serves the library):
 * a digits-only field of six places that reports the code to its listener when all six are
 * filled, and the partial code on every other change.
 */
public class PhoneCode extends AppCompatEditText implements IPhoneCode {
    private static final int LENGTH = 6;
    private OnVCodeInputListener listener;
    /** The field the digits are typed into (this view itself). */
    public final EditText editText = this;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                if (s.length() == LENGTH) {
                    listener.vCodeComplete(s.toString());
                } else {
                    listener.vCodeIncomplete(s.toString());
                }
            }
        });
    }

    @Override
    public void setOnVCodeCompleteListener(OnVCodeInputListener listener) {
        this.listener = listener;
    }
}
