package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.JoinSchoolEntity;

/**
 * Borrowed minimal version (the classes part owns this class): the schools found by a search, one
 * name a row.
 */
public class SchoolListAdapter extends ArrayAdapter<JoinSchoolEntity.DataDTO> {
    private final int layoutId;

    public SchoolListAdapter(Context context, int layoutId, List<JoinSchoolEntity.DataDTO> schools) {
        super(context, layoutId, schools);
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        ((TextView) view.findViewById(R.id.school_name_tv)).setText(getItem(position).getName());
        return view;
    }
}
