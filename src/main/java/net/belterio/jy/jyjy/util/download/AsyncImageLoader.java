/*
 * Loads bitmaps by URL in the background, with an in-memory LRU cache in front. On a hit,
 * loadDrawable returns the cached bitmap at once. On a miss it queues a LoadImageTask on the pool,
 * which fetches through loadImageFromUrl, caches a non-null result under the URL and hands it to a
 * Handler that calls the ImageCallback. The cache is static and shared by all instances, while
 * each instance owns its own pool.
 */
package net.belterio.jy.jyjy.util.download;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import androidx.collection.LruCache;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.common.NetConnection;

public class AsyncImageLoader {
	private static final String TAG = "AsyncImageLoader";

    private static AsyncImageLoader mImageLoader = null;

    private static LruCache<String, Bitmap> mMemoryCache;

    /**
     * Creates one shared instance on first call, with the default pool of up to 10 threads and 80
     * queued tasks.
     */
    public static AsyncImageLoader getInstance() {
        if (mImageLoader == null) {
            mImageLoader = new AsyncImageLoader();
        }
        return mImageLoader;
    }

    private ThreadPoolExecutor mPoolExecutor; // 线程池

    // 核心2个线程，最多10个线程，非核心线程超时为3秒，工作队列大小为80，拒绝策略是DiscardOldestPolicy
    public AsyncImageLoader() {
        this(10, 80);
    }

    // 自定义最多线程，和工作队列，核心为2个线程，非核心线程超时时间为3秒，拒绝策略是DiscardOldestPolicy
    public AsyncImageLoader(int maxPoolSize, int queueSize) {
        this(2, maxPoolSize, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(
                queueSize), new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    // 自定义定义核心线程，非核心线程，线程超时时间，队列，拒绝策略
    public AsyncImageLoader(int corePoolSize, int maximumPoolSize,
                            long keepAliveTime, TimeUnit unit,
                            BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
        initMemoryCache();

        mPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
                keepAliveTime, unit, workQueue, handler);
    }

    /**
     * Sizes the cache in KB at one eighth of the heap limit; e.g. a 256 MB limit gives 262144 KB
     * and a 32768 KB cache. Only the first instance creates the cache; later ones keep it.
     */
    private void initMemoryCache() {
        // 获取到可用内存的最大值，使用内存超出这个值会引起OutOfMemory异常。
        // LruCache通过构造函数传入缓存值，以KB为单位。
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // 使用最大可用内存值的1/8作为缓存的大小。
        int cacheSize = maxMemory / 8;
        Log.d("AsyncImageLoader", "maxMemory=" + maxMemory + "; cacheSize="
                + cacheSize);

        if (mMemoryCache == null) {
            mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
                // Counts each entry in KB so it matches the KB capacity; a bitmap of 4000000 bytes
                // counts as 3906.
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // 重写此方法来衡量每张图片的大小，默认返回图片数量。
                    return bitmap.getByteCount() / 1024;
                }
            };
        }
    }

    // 添加图片到内存缓存
    private static void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry for the key is kept and the new bitmap is dropped; the lookup also
        // marks that entry as recently used.
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    // 从内存缓存中取图片
    private static Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }
	// 先查内存缓存，没有则通过网络加载图片
    public Bitmap loadDrawable(final int width, final String imageUrl, final ImageCallback imageCallback) {
		Bitmap bitmap = getBitmapFromMemCache(imageUrl);
		Log.d("AsyncImageLoader", "loadDrawable->getBitmapFromMemCache bitmap=" + bitmap);
		// A recycled cached bitmap counts as a miss, so the caller gets null now and the bitmap
		// later through the callback.
		if (bitmap == null || bitmap.isRecycled()) {
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, and the callback runs on that thread.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                        Bitmap bitmap = (Bitmap) message.obj;
                        imageCallback.imageLoaded(bitmap, imageUrl);
                }
            };
			LoadImageTask task = new LoadImageTask(imageUrl, handler, width );
			// With the defaults, once 10 threads are busy and 80 tasks wait, DiscardOldestPolicy
			// drops the oldest queued task, and that task's callback never fires.
			mPoolExecutor.execute(task);
			bitmap = null;
		} else {
			Log.d("AsyncImageLoader", "bitmap!=null");
		}
		return bitmap;
	}
     
	// 加载图片任务
    private final static class LoadImageTask implements Runnable {
        private Handler mHandler;
        private String mPath;
        private int width;

		public LoadImageTask(String imgPath, Handler handler, int width) {
            Log.d(TAG, "imgPath=" + imgPath);
            mHandler = handler;
            mPath = imgPath;
            this.width = width;
        }

        @Override
        public void run() {
            try {
            	Bitmap bitmap = loadImageFromUrl(mPath, width);
            	// If loading failed, bitmap is null; it is not cached and the callback receives
            	// null for that URL.
            	if (bitmap != null) {
            		addBitmapToMemoryCache(mPath, bitmap);
            	}
                Message message = mHandler.obtainMessage(0, bitmap);
                mHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 从网络上取得图片，结果为空时最多重试5次，出现异常则不再重试
    public static Bitmap loadImageFromUrl(String url, int width) {
    	Bitmap result = null;
    	// Up to five attempts: a null result sleeps 3 s and tries again, while a bitmap or an
    	// exception reaches the break. E.g. null, null, bitmap returns the bitmap after 6 s of
    	// waits; five nulls return null after 15 s.
    	for (int i = 0; i < 5; i++) {
    		try {
    			result = NetConnection.getHttpBitmap( url ,width);
    			if (result == null) {
    				Thread.sleep(3000);
    				Log.e("loadImageFromUrl", "bitmap is null ["+ url +"]");
    				continue;
    			}else {
    				Log.e("loadImageFromUrl", "bitmap not null ["+ url +"]");
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    			Log.e("loadImageFromUrl", "network is not available ");
    			
    		}
    		break;
    	}
    	return result;
    }
      
    // 加载图片
    public static  Bitmap cycleloadImage(String url, int width){
    	// Waits 500 ms, then makes at most two attempts with a 3 s pause after each null; an
    	// exception ends the attempts and returns whatever result holds.
    	Bitmap result = null;
    	try {
    		Thread.sleep(500);
    		for (int i = 0; i < 2; i++) {
		    	result = NetConnection.getHttpBitmap(url ,width);
		    	if (result == null) {
		    		Thread.sleep(3000);
		    		Log.e("loadImageFromUrl", "bitmap is null ["+ url +"]");
		    		continue;
		    	}
		    	Log.e("loadImageFromUrl", "bitmap not null ["+ url +"]");
		    	break;
    		}
	    } catch (Exception e) {
			e.printStackTrace();
			Log.e("loadImageFromUrl", "network is not available ");
			retryCount++;
			if (retryCount > 3) {
				return result;
			}
	    }
    	return result;
    }
    static int retryCount = 0 ;
     
// 关闭线程池
    public void shutdown() {
        // With the default DiscardOldestPolicy, tasks queued by loadDrawable after this are
        // dropped silently, so their callbacks never run.
        mPoolExecutor.shutdown();
    }
     
}
