/*
 * ArrayAdapter over the school search results that puts each DataDTO's name into the
 * school_name_tv view of the given row layout.
 */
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
 * The schools found by the join-class search, one name a row.
 */
public class SchoolListAdapter extends ArrayAdapter<JoinSchoolEntity.DataDTO> {
    /**
     * Kept here because ArrayAdapter's own copy is private; the layout must contain
     * school_name_tv.
     */
    private final int resource;

    public SchoolListAdapter(Context context, int resource, List<JoinSchoolEntity.DataDTO> schoolList) {
        super(context, resource, schoolList);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the caller's layout replaces ArrayAdapter's default text-only row.
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        TextView nameTv = convertView.findViewById(R.id.school_name_tv);
        // getItem is ArrayAdapter's and returns the DTO at that position.
        nameTv.setText(getItem(position).getName());
        return convertView;
    }
}
