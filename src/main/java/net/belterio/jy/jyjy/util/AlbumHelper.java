/*
 * Queries the media store for each picture's path and folder name, groups them into buckets in the
 * order met, and caches the result in a process-wide singleton. init must supply a context before
 * the first getImagesBucketList call, because buildBuckets queries through that resolver. Later
 * calls return the cache until refresh is true.
 */
package net.belterio.jy.jyjy.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.belterio.jy.jyjy.model.ImageBucket;
import net.belterio.jy.jyjy.model.ImageItem;

/**
 * Reads the device's pictures from the media store, grouped by folder (bucket).
 */
public class AlbumHelper {
    private static AlbumHelper instance;
    private ContentResolver resolver;
    /**
     * Insertion order is kept, so with the newest-first query, the folder holding the newest
     * picture comes first.
     */
    private final LinkedHashMap<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
    private boolean built = false;

    private AlbumHelper() {
    }

    public static synchronized AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /**
     * Only the first context's resolver is kept; later calls change nothing.
     */
    public void init(Context context) {
        if (resolver == null) {
            resolver = context.getContentResolver();
        }
    }

    /** The folders with their pictures, newest first; refresh reads the media store again. */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !built) {
            buildBuckets();
        }
        // Returns a new list, so a caller that changes it leaves the cache alone; the bucket
        // objects themselves are shared with the cache.
        return new ArrayList<ImageBucket>(buckets.values());
    }

    private void buildBuckets() {
        // Cleared first so that a refresh does not add every picture a second time.
        buckets.clear();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    String name = cursor.getString(1);
                    // Buckets are keyed by display name, so two folders with the same name in
                    // different places merge into one bucket.
                    ImageBucket bucket = buckets.get(name);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.bucketName = name;
                        bucket.imageList = new ArrayList<ImageItem>();
                        buckets.put(name, bucket);
                    }
                    ImageItem item = new ImageItem();
                    item.imagePath = path;
                    bucket.imageList.add(item);
                    bucket.count++;
                }
            } finally {
                cursor.close();
            }
        }
        // Set even when the query returned no cursor, so the empty result stays cached until a
        // refresh.
        built = true;
    }
}
