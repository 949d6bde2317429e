// Stand-in for Android-PickerView (com.bigkoo.pickerview): builds the options picker. Only the
// members the app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.PickerAccess;

public class OptionsPickerBuilder {
    private final OptionsPickerView<Object> view;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        view = PickerAccess.optionsPicker(context, listener);
    }

    public OptionsPickerBuilder setTitleText(String text) {
        PickerAccess.setTitleText(view, text);
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int size) {
        PickerAccess.setTitleSize(view, size);
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        PickerAccess.setTitleColor(view, color);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> OptionsPickerView<T> build() {
        return (OptionsPickerView<T>) (OptionsPickerView<?>) view;
    }
}
