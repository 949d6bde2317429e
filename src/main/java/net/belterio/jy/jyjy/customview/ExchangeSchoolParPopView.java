/*
 * A drop-down list, built on XPopup's PartShadowPopupView, that lets the user pick one school from
 * a list of UserSchoolInfosDTO entries. onCreate binds the layout and gives the RecyclerView a
 * vertical LinearLayoutManager and an ExchangeSchoolAdapter over the constructor's list. It then
 * listens for the adapter's item taps. A tap dismisses the popup and then forwards the school name
 * the adapter reports to OnClickListener.
 */
package net.belterio.jy.jyjy.customview;

import android.content.Context;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.ExchangeSchoolAdapter;
import net.belterio.jy.jyjy.databinding.DialogExchangeSchoolBinding;
import net.belterio.jy.jyjy.entity.LoginMsgEntity;

public class ExchangeSchoolParPopView extends PartShadowPopupView {
    private Context context;
    private DialogExchangeSchoolBinding binding;
    private List<LoginMsgEntity.DataDTO.UserSchoolInfosDTO> dataList;
    public ExchangeSchoolParPopView.OnClickListener onClickListener;

    public ExchangeSchoolParPopView(Context context, List<LoginMsgEntity.DataDTO.UserSchoolInfosDTO> dataList, ExchangeSchoolParPopView.OnClickListener onClickListener) {
        super(context);
        this.context = context;
        // The list is held by reference and handed to the adapter in onCreate, so it must be
        // filled before the popup is first shown.
        this.dataList = dataList;
        this.onClickListener =  onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ExchangeSchoolAdapter adapter = new ExchangeSchoolAdapter(context, dataList);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemCLickListener(schoolName -> {
            dismiss();
            onClickListener.onSchoolNameListener(schoolName);
        });
    }

    public void setOnClickListener(ExchangeSchoolParPopView.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_exchange_school;
    }

    public interface OnClickListener{
        void onSchoolNameListener(String schoolName);
    }
}
