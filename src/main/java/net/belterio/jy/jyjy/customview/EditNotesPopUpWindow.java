package net.belterio.jy.jyjy.customview;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogEditNotesBinding;

/**
 * Borrowed minimal version (the classes part owns this popup): edits a parent's remark in a class;
 * confirming hands the class-parent id and the new remark to the listener.
 */
@SuppressLint("ViewConstructor")
public class EditNotesPopUpWindow extends CenterPopupView {
    private final String classParentId;
    private final OnItemClickListener onItemClickListener;
    private final String remark;

    public EditNotesPopUpWindow(@NonNull Context context, String classParentId, OnItemClickListener onItemClickListener, String remark) {
        super(context);
        this.classParentId = classParentId;
        this.onItemClickListener = onItemClickListener;
        this.remark = remark;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        DialogEditNotesBinding binding = DataBindingUtil.bind(getPopupImplView());
        binding.editTv.setText(remark);
        binding.closeImg.setOnClickListener(v -> dismiss());
        binding.trueBtn.setOnClickListener(v -> {
            onItemClickListener.onClickListenerBtn(classParentId, binding.editTv.getText().toString());
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edit_notes;
    }

    public interface OnItemClickListener {
        void onClickListenerBtn(String classParentId, String remark);
    }
}
