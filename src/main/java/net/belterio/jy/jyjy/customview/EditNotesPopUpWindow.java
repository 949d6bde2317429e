package net.belterio.jy.jyjy.customview;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.DialogEditNotesBinding;

/**
 * Edits a parent's remark in a class. The field starts with the current remark; confirming passes
 * the class-parent id and the new remark to the listener.
 */
@SuppressLint("ViewConstructor")
public class EditNotesPopUpWindow extends CenterPopupView {
    private final String classParentId;
    private final String remark;
    private final OnItemClickListener onItemClickListener;
    private DialogEditNotesBinding binding;

    public EditNotesPopUpWindow(@NonNull Context context, String classParentId, OnItemClickListener onItemClickListener, String remark) {
        super(context);
        this.classParentId = classParentId;
        this.onItemClickListener = onItemClickListener;
        this.remark = remark;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        binding.editNotes.setText(R.string.mod_remark);
        binding.editNotesMsg.setText(R.string.remark_hint);
        binding.editTv.setText(remark);
        binding.trueBtn.setText(R.string.contain_bt);
        binding.closeImg.setOnClickListener(view -> dismiss());
        binding.trueBtn.setOnClickListener(view -> {
            dismiss();
            onItemClickListener.onClickListenerBtn(classParentId, binding.editTv.getText().toString());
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
