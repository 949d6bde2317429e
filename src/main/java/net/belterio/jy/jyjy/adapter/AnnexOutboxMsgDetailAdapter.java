/*
 * Shows the attachments of a sent message, with document rows and image rows chosen by file
 * extension, in the same way as the inbox version. The difference is in image rows: a URL
 * containing "prvt" is first reduced to an object key by processImageUrl. It is then presigned for
 * GET through the OSS client, bucket and custom domain given to the constructor before Glide loads
 * it. Image rows record each image's stored URL once by id, building the gallery list passed on
 * click. File rows report their URL and name through openFileClick.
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

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.common.HttpMethod;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.entity.ImageEntity;
import net.belterio.jy.jyjy.entity.MsgOutboxEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;

public class AnnexOutboxMsgDetailAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is held by reference; item count and view types follow its current
     * contents.
     */
    private List<MsgOutboxEntity.DataBean.AttachmentListDTO> dataList;
    private Context context;
    private static final int VIEW_TYPE_IMG = 1;
    private static final int VIEW_TYPE_FILE = 2;

    /**
     * Holds stored image URLs in first-bind order; this is the list and index space given to
     * onViewImageListener.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Has one entry per attachment id, in step with imageList, and is used to skip duplicates and
     * find indices.
     */
    private List<ImageEntity> imageEntityList = new ArrayList<>();

    private OnClickListener onClickListener;

    /**
     * bucket, customDomain and oss are used only to presign image URLs that contain "prvt".
     */
    private String bucket;
    private String customDomain;
    private OSS oss;

    public AnnexOutboxMsgDetailAdapter(Context context, List<MsgOutboxEntity.DataBean.AttachmentListDTO> dataList,
                                       String bucket, String customDomain, OSS oss) {
        this.context = context;
        this.dataList = dataList;
        this.bucket = bucket;
        this.customDomain = customDomain;
        this.oss = oss;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        String fileType = dataList.get(position).getFileExt();
        // Matching is exact and case-sensitive; a null extension makes the String switch throw
        // NullPointerException.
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
        // getItemViewType returns only the two constants, so one of the inflating cases always
        // runs.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case VIEW_TYPE_IMG:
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

        String fileType = dataList.get(position).getFileExt();

        // Working out the type again keeps this branch in line with the holder created for the
        // position, so the casts are valid.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_IMG:
                // URLs without "prvt" pass through unchanged; the rest become the key of the
                // object inside bucket.
                String url = processImageUrl(dataList.get(position).getUrl(), customDomain);
                try {
                    // private objects are loaded through a presigned URL
                    if (url.contains("prvt")) {
                        // The key from processImageUrl is used as the object name within bucket.
                        GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucket, url);
                        // A new signed GET URL with expiration 1800 is produced on every bind, so
                        // a row that scrolls back in gets a fresh signature.
                        request.setExpiration(1800L);
                        request.setMethod(HttpMethod.GET);
                        url = oss.presignConstrainedObjectURL(request);
                    }
                    // Whether or not it was signed, the URL is loaded with a Referer header from
                    // Constants.feferer.
                    GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                            .addHeader("Referer", Constants.feferer)
                            .build());
                    Glide.with(context).load(glideUrl).into(((ViewHolderImg) holder).resource_img);

                    // The lists keep the stored URL, not the presigned one, so the image viewer
                    // receives the original address.
                    // Each image is recorded once, even when its row is bound again.
                    boolean known = false;
                    for (ImageEntity entity : imageEntityList) {
                        if (entity.getId() == dataList.get(position).getId()) {
                            known = true;
                            break;
                        }
                    }
                    if (!known) {
                        imageList.add(dataList.get(position).getUrl());
                        ImageEntity imageEntity = new ImageEntity();
                        imageEntity.setUrl(dataList.get(position).getUrl());
                        imageEntity.setId(dataList.get(position).getId());
                        imageEntityList.add(imageEntity);
                    }
                } catch (ClientException e) {
                    e.printStackTrace();
                }

                ((ViewHolderImg) holder).resource_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first entity with this id gives the image's index in imageList, and
                        // break limits the listener to one call.
                        for (int i = 0; i < imageEntityList.size(); i++) {
                            if (imageEntityList.get(i).getId() == dataList.get(position).getId()) {
                                onClickListener.onViewImageListener(i, imageList);
                                break;
                            }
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
                        // Gives the stored URL, not a presigned one, together with the display
                        // name.
                        onClickListener.openFileClick(dataList.get(position).getUrl(), dataList.get(position).getName());
                    }
                });
                break;
        }
    }

    // Turns a private object URL into its object key by stripping the custom domain and edge slashes
    private String processImageUrl(String imgUrl, String customDomain) {
        if (imgUrl.contains("prvt")) {
            // replaceFirst treats customDomain as a regular expression and removes only its first
            // match.
            imgUrl = imgUrl.replaceFirst(customDomain, "");
            if (imgUrl.startsWith("/")) {
                imgUrl = imgUrl.substring(1);
            }
            if (imgUrl.endsWith("/")) {
                imgUrl = imgUrl.substring(0, imgUrl.length() - 1);
            }
        }
        return imgUrl;
    }

    /**
     * Looks up the file row's icon, name, size and clickable container once, when the holder is
     * created.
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
     * The host implements these callbacks and must set them before rows are tapped, since clicks
     * call them directly.
     */
    public interface OnClickListener {
        void openFileClick(String url, String fileName);

        void onViewImageListener(int position, List<String> imageList);
    }
}
