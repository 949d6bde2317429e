/*
 * Fills a picture grid from mDataList, decoding each picture from its file at a reduced size and
 * showing it as selected when mSelectedList holds the same object or path. A tap on a cell's
 * toggle is passed to OnItemClickListener with the position, the toggle's new state and the mark
 * button. The adapter itself never edits mSelectedList or redraws the mark after a tap, so that is
 * left to the listener.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import java.util.ArrayList;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.ImageItem;

/**
 * The picture grid of AlbumActivity: each cell shows a thumbnail of one device picture, with a
 * toggle over it and a mark showing whether the picture is in the selection.
 */
public class AlbumGridViewAdapter extends CustomAdapterBase {

    /** Longest side, in pixels, of a cell's thumbnail. */
    private static final int THUMB_SIDE = 200;

    private Context mContext;
    /**
     * May be null, which getCount reports as an empty grid, so getView only reads it when it is
     * non-null.
     */
    private ArrayList<ImageItem> mDataList;
    private ArrayList<ImageItem> mSelectedList;
    /**
     * While null, toggle taps go unreported, though the toggle still flips on screen.
     */
    private OnItemClickListener mOnItemClickListener;

    public AlbumGridViewAdapter(Context context, ArrayList<ImageItem> dataList,
                                ArrayList<ImageItem> selectedList) {
        mContext = context;
        mDataList = dataList;
        mSelectedList = selectedList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.plugin_camera_select_imageview, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
            holder.chooseBt = (Button) convertView.findViewById(R.id.choosedbt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageItem item = mDataList.get(position);
        // The picture is decoded on the calling thread at every bind, with no cache, so a cell
        // scrolled back into view reads its file again.
        Bitmap thumb = decodeThumb(item.imagePath);
        if (thumb != null) {
            holder.imageView.setImageBitmap(thumb);
        } else {
            // Used when the path is null or the file cannot be decoded.
            holder.imageView.setImageResource(R.drawable.plugin_camera_no_pictures);
        }
        boolean selected = isSelected(item);
        // Clearing any checked-change listener first keeps this programmatic setChecked from being
        // reported as a user change.
        holder.toggleButton.setOnCheckedChangeListener(null);
        holder.toggleButton.setChecked(selected);
        holder.chooseBt.setVisibility(View.VISIBLE);
        // The mark follows the selection list, not the toggle, so a recycled cell never keeps the
        // previous picture's mark.
        holder.chooseBt.setBackgroundResource(selected ? R.drawable.pic_checked : R.drawable.pic_unchecked);
        // A new listener at each bind replaces the one for the cell's old position. CompoundButton
        // toggles before running onClick, so isChecked() already gives the state after the tap.
        holder.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.toggleButton, position,
                            holder.toggleButton.isChecked(), holder.chooseBt);
                }
            }
        });
        return convertView;
    }

    /** A picture counts as selected when the selection holds it or a picture of the same file. */
    private boolean isSelected(ImageItem item) {
        if (mSelectedList == null) {
            return false;
        }
        for (ImageItem selected : mSelectedList) {
            // Path equality lets a fresh ImageItem for the same file match a selected one; an item
            // with a null path matches only itself.
            if (selected == item || (item.imagePath != null && item.imagePath.equals(selected.imagePath))) {
                return true;
            }
        }
        return false;
    }

    private static Bitmap decodeThumb(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longest side divided by it is at most THUMB_SIDE. A
        // 4000x3000 picture gives 2000, 1000, 500, 250, 125, so the sample is 32 and the bitmap is
        // about 125 pixels on its long side.
        while (Math.max(options.outWidth, options.outHeight) / sample > THUMB_SIDE) {
            sample *= 2;
        }
        // A fresh Options object turns inJustDecodeBounds off again, so this pass returns real
        // pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static class ViewHolder {
        ImageView imageView;
        ToggleButton toggleButton;
        Button chooseBt;
    }

    public interface OnItemClickListener {
        void onItemClick(ToggleButton toggleButton, int position, boolean isChecked, Button chooseBt);
    }
}
