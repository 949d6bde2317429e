/*
 * Lists classes as radio buttons and, on a tap, records the chosen class and opens either an
 * authentication or an identity screen. Selection is persisted through MMKVTools: onBindViewHolder
 * reads the stored position and chooseKey to decide which radio is checked, and the click handler
 * writes the position, class id and grade code. Each click also starts two independent requests:
 * one resolves the grade name from a dictionary to build join_class_name, the other returns a
 * boolean whose value picks the next activity.
 */
package net.belterio.jy.jyjy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.AuthenticationActivity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassIdentity;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ItemJoinClassRadioBinding;
import net.belterio.jy.jyjy.entity.BytypeEntity;
import net.belterio.jy.jyjy.entity.ClassGradeEntity;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinClassListAdapter extends RecyclerView.Adapter<JoinClassListAdapter.MyViewHolder> {
    /**
     * Shared by all rows, not kept per row; reloaded from storage at the start of each bind before
     * it is compared with the row's position.
     */
    private int index = -1;
    private OnItemClickListener onItemClickListener;
    private List<ClassGradeEntity.DataDTO> dataList;
    private Context context;
    /**
     * Set to the tapped class's name on click, then overwritten with the grade-prefixed name once
     * the dictionary reply arrives.
     */
    private String name;

    public JoinClassListAdapter(Context context, List<ClassGradeEntity.DataDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemJoinClassRadioBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_join_class_radio, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        index = MMKVTools.getInstance().getInteger(KeyName.radio_button_position, -1);
        // Without an alias the bare name is shown; otherwise the class_name format string combines
        // name and alias.
        if (TextUtils.isEmpty(dataList.get(position).getAlias())) {
            holder.binding.radio.setText(dataList.get(position).getName());
        } else {
            holder.binding.radio.setText(String.format(context.getString(R.string.class_name), dataList.get(position).getName(), dataList.get(position).getAlias()));
        }
        holder.binding.radio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            index = position;
        });
        // A row is checked only when the stored chooseKey equals its grade code and the stored
        // position equals its own; any mismatch unchecks it, so a recycled radio never keeps an
        // old state. chooseKey must already be stored, because equals is called on a value read
        // with a null default.
        if(MMKVTools.getInstance().getString("chooseKey",null).equals(dataList.get(position).getGradeDcode())){

            if (index == position) {
                holder.binding.radio.setChecked(true);
            } else {
                holder.binding.radio.setChecked(false);
            }
        }else {
            holder.binding.radio.setChecked(false);
        }
        holder.binding.radio.setOnClickListener(view -> {
            onItemClickListener.onItemClickListener(view, position);
            name = dataList.get(position).getName();
            initDictionary(dataList.get(position).getGradeDcode());
            // The position is saved so later binds can restore the checked radio; class id and
            // grade code are stored under their own keys.
            MMKVTools.getInstance().setInteger(KeyName.radio_button_position, position);
            MMKVTools.getInstance().setString(KeyName.join_class_id, String.valueOf(dataList.get(position).getId()));
            MMKVTools.getInstance().setString(KeyName.join_gradedCode, dataList.get(position).getGradeDcode());

            // This call and initDictionary complete in no fixed order, so join_class_name may be
            // written after the next activity has started. Only a non-null body moves on: false
            // data opens AuthenticationActivity with Constants.type_parent, true opens
            // JoinClassIdentity, and both receive the class's usePasscode flag.
            ApiService.create(Api.class).getIsteacher(MMKVTools.getInstance().getString(KeyName.token, null), "",MMKVTools.getInstance().getString(KeyName.schoolId,"")).enqueue(new Callback<SmaValidateEntity>() {
                @Override
                public void onResponse(Call<SmaValidateEntity> call, Response<SmaValidateEntity> response) {
                    if (response.body() != null) {
                        if (!response.body().isData()) {
                            AuthenticationActivity.actionStart(context, Constants.type_parent, dataList.get(position).isUsePasscode());
                        } else {
                            JoinClassIdentity.actionStart(context, dataList.get(position).isUsePasscode());
                        }
                        MMKVTools.getInstance().setString(KeyName.join_class_type, Constants.join_class_code);
                    }
                }

                @Override
                public void onFailure(Call<SmaValidateEntity> call, Throwable t) {
                    // A failure only shows a toast with the throwable's text; join_class_type is
                    // left unset.
                    Toast.makeText(context, "t:" + t, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    private void initDictionary(String gradeDcode) {
        // The name is copied now because a later click can change the field before this reply
        // arrives, and the reply itself overwrites it.
        final String className = name;
        //获取数据字典
        ApiService.create(Api.class).bytepeList2(MMKVTools.getInstance().getString(KeyName.token, null), Constants.GRADE).enqueue(new Callback<BytypeEntity>() {
            @Override
            public void onResponse(Call<BytypeEntity> call, Response<BytypeEntity> response) {
                if (response.body() != null && response.body().getCode().equals("SUCCESS")) {
                    for (BytypeEntity.DataDTO data : response.body().getData()) {
                        // Every matching dictionary entry is applied: with entry name G3 and class
                        // name C2 the stored value becomes G3C2, with no separator. If no code
                        // matches, name stays the bare class name and join_class_name keeps its
                        // earlier stored value.
                        if (gradeDcode.equals(data.getCode())) {
                            name = data.getName() + className;
                            MMKVTools.getInstance().setString(KeyName.join_class_name, name);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<BytypeEntity> call, Throwable t) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemJoinClassRadioBinding binding;

        public MyViewHolder(@NonNull ItemJoinClassRadioBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
