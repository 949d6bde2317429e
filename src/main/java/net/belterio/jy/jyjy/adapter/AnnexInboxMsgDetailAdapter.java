/*
 * Shows a message's attachments in a RecyclerView, using a document row or an image row for each
 * item based on its file extension. getItemViewType sends the seven office and PDF extensions to
 * the file layout and sends every other extension to the image layout. onBindViewHolder works out
 * the same type again to pick the holder cast and the binding branch. While binding, image rows
 * build two matching lists of image URLs and id/URL entities, and an image click hands these to
 * the listener as a gallery. File rows report their URL and name through openFileClick.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.entity.ImageEntity;
import net.belterio.jy.jyjy.entity.MsgInboxEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;

public class AnnexInboxMsgDetailAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is held by reference, so item count and view types follow whatever that
     * list contains when the RecyclerView asks.
     */
    private List<MsgInboxEntity.DataDTO.AttachmentListDTO> dataList;
    private Context context;
    /**
     * These two values are the only ones getItemViewType returns; onCreateViewHolder and
     * onBindViewHolder switch on them.
     */
    private static final int VIEW_TYPE_IMG = 1;
    private static final int VIEW_TYPE_FILE = 2;

    /**
     * Holds image URLs in the order their rows are first bound. This is the list given to
     * onViewImageListener, so the index passed with it points into this list.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Kept in step with imageList, with one entry per attachment id. It is used to skip duplicates
     * and to find an image's index by id.
     */
    private List<ImageEntity> imageEntityList = new ArrayList<>();

    private OnClickListener onClickListener;

    public AnnexInboxMsgDetailAdapter(Context context, List<MsgInboxEntity.DataDTO.AttachmentListDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Matching is exact and case-sensitive, so an extension such as "PDF" falls to the default
        // and is shown as an image. A null extension makes the String switch throw
        // NullPointerException.
        String fileType = dataList.get(position).getFileExt();
        switch (fileType) {
            case "docx":
            case "doc":
            case "ppt":
            case "pptx":
            case "pdf":
            case "xlsx":
            case "xls":
                return VIEW_TYPE_FILE;
            default:
                return VIEW_TYPE_IMG;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType produces only the two constants, so one of the two inflating cases runs
        // for every row.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case VIEW_TYPE_IMG:
                // Image rows use item_resource_layout2 and file rows use item_resources_layout.
                // Each holder looks up ids that belong to its own layout.
                viewHolder = new ViewHolderImg(LayoutInflater.from(context).inflate(R.layout.item_resource_layout2, parent, false));
                break;
            case VIEW_TYPE_FILE:
                viewHolder = new ViewHolderFile(LayoutInflater.from(context).inflate(R.layout.item_resources_layout, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The extension is read here only for the file branch, which uses it to choose an icon.
        String fileType = dataList.get(position).getFileExt();

        // Running getItemViewType again gives the same branch as the holder created for this
        // position, so the casts below match the holder's class.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_IMG:
                String url = dataList.get(position).getUrl();
                // The Glide request sends a Referer header with the value of Constants.feferer.
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("Referer", Constants.feferer)
                        .build());
                Glide.with(context).load(glideUrl).into(((ViewHolderImg) holder).resource_img);

                // An image is recorded only if no stored entity has its id, so binding the row
                // again while scrolling adds nothing. Example: binding A (image, id 5), B (doc)
                // and C (image, id 9) gives imageList [A.url, C.url], and binding A again leaves
                // it unchanged.
                boolean alreadyCollected = false;
                for (ImageEntity collected : imageEntityList) {
                    if (collected.getId() == dataList.get(position).getId()) {
                        alreadyCollected = true;
                    }
                }
                if (!alreadyCollected) {
                    imageList.add(dataList.get(position).getUrl());
                    ImageEntity imageEntity = new ImageEntity();
                    imageEntity.setUrl(dataList.get(position).getUrl());
                    imageEntity.setId(dataList.get(position).getId());
                    imageEntityList.add(imageEntity);
                }

                ((ViewHolderImg) holder).resource_img.setOnClickListener(view -> {
                    // Both lists are appended together, so the matching entity's index is also the
                    // image's index in imageList. With one entry per id, the listener fires once;
                    // in the example above, tapping C passes index 1.
                    for (int i = 0; i < imageEntityList.size(); i++) {
                        if (imageEntityList.get(i).getId() == dataList.get(position).getId()) {
                            onClickListener.onViewImageListener(i, imageList);
                        }
                    }
                });
                break;
            case VIEW_TYPE_FILE:
                switch (fileType) {
                    case "doc":
                    case "docx":
                        Glide.with(context).load(R.mipmap.message_icon_word).into(((ViewHolderFile) holder).icon_img);
                        break;
                    case "ppt":
                    case "pptx":
                        Glide.with(context).load(R.mipmap.message_icon_ppt).into(((ViewHolderFile) holder).icon_img);
                        break;
                    case "pdf":
                        Glide.with(context).load(R.mipmap.message_icon_pdf).into(((ViewHolderFile) holder).icon_img);
                        break;
                    case "xls":
                    case "xlsx":
                        Glide.with(context).load(R.mipmap.message_icon_excel).into(((ViewHolderFile) holder).icon_img);
                        break;
                    default:
                        break;
                }
                ((ViewHolderFile) holder).resource_tv.setText(dataList.get(position).getName());
                ((ViewHolderFile) holder).size_tv.setText(CustomUtils.getFileSize(dataList.get(position).getFileSizeB()));
                ((ViewHolderFile) holder).constraintLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the stored URL and display name; opening the file is left to the
                        // listener.
                        onClickListener.openFileClick(dataList.get(position).getUrl(), dataList.get(position).getName());
                    }
                });
                break;
        }
    }


    /**
     * Looks up the file row's icon, name text, size text and clickable container once, when the
     * holder is created.
     */
    public static class ViewHolderFile extends RecyclerView.ViewHolder {

        private ConstraintLayout constraintLayout;
        private ShapeableImageView icon_img;
        private TextView resource_tv;
        private TextView size_tv;

        public ViewHolderFile(@NonNull View itemView) {
            super(itemView);
            icon_img = itemView.findViewById(R.id.icon_img);
            resource_tv = itemView.findViewById(R.id.resource_tv);
            size_tv = itemView.findViewById(R.id.size_tv);
            constraintLayout = itemView.findViewById(R.id.msg_constarinlayout);
        }
    }

    /**
     * Holds the single image view of an image row.
     */
    public static class ViewHolderImg extends RecyclerView.ViewHolder {
        private ShapeableImageView resource_img;

        public ViewHolderImg(@NonNull View itemView) {
            super(itemView);
            resource_img = itemView.findViewById(R.id.resource_img);
        }
    }

    /**
     * The host implements these callbacks. Clicks call the listener directly, so
     * setOnClickListener must be called before any row can be tapped.
     */
    public interface OnClickListener {
        void openFileClick(String url, String fileName);

        /**
         * position is an index into imageList, which is the adapter's own list object rather than
         * a snapshot.
         */
        void onViewImageListener(int position, List<String> imageList);
    }
}
