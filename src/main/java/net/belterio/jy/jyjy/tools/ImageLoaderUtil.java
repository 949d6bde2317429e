/*
 * Wraps Glide loading of a URL into an ImageView. Every overload funnels into the six-argument
 * method, which turns off memory and disk caching and sets the placeholder and error images. For
 * example, showImageView(context, url, view) passes DEFAULT_RESID, and the four-argument form then
 * uses it as both placeholder and error image, with no listener.
 */
package net.belterio.jy.jyjy.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

import net.belterio.jy.jyjy.R;

/**
 * Glide图片缓存框架的工具类
 */
public class ImageLoaderUtil {

    /**
     * Placeholder and error image used by the three-argument overload.
     */
    public static final int DEFAULT_RESID = R.drawable.refreshing;

    private static final String TAG = ImageLoaderUtil.class.getSimpleName();

    /**
     * 显示图片到view，三种状态
     *
     * @param context             上下文
     * @param urlPath             图片路径
     * @param imageView           视图
     * @param placeholderResId    占位图
     * @param errorResId          失败占位图
     * @param requestListener     请求监听
     */
    public static void showImageView(Context context, String urlPath, final ImageView imageView, int placeholderResId, int errorResId, RequestListener requestListener) {
        // Both branches build the same request, and the listener is attached only when one is
        // given. Because both caches are skipped, every call fetches the image again from urlPath.
        if (requestListener == null) {
            ((RequestBuilder) Glide.with(context)
                    .load(urlPath)
                    .skipMemoryCache(true)  // 不使用内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE)  //不使用磁盘缓存
                    .placeholder(placeholderResId)  //占位图
                    .error(errorResId))  //失败占位图
                    .into(imageView);
        } else {
            ((RequestBuilder) Glide.with(context)
                    .load(urlPath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(placeholderResId)
                    .error(errorResId))
                    .listener(requestListener)
                    .into(imageView);
        }

    }

    /**
     * 显示图片到view
     *
     * @param context
     * @param urlPath
     * @param imageView
     */
    public static void showImageView(Context context, String urlPath, final ImageView imageView, int defImgResId) {
        showImageView(context, urlPath, imageView, defImgResId, defImgResId, null);
    }

    public static void showImageView(Context context, String urlPath, final ImageView imageView) {
        showImageView(context, urlPath, imageView, DEFAULT_RESID);
    }

    /**
     * Passes -1 as both the placeholder and the error resource id instead of DEFAULT_RESID.
     */
    public static void showCateImageView(Context context, String urlPath, final ImageView imageView) {
        showImageView(context, urlPath, imageView, -1);
    }
}
