/*
 * Provides one shared HTTP helper for the whole process, held in s_HttpUtil and created lazily by
 * whichever factory method is called first. Subclasses supply get and post, each in a callback
 * form and a blocking form. Downloads go through a Downloader that each instance creates on its
 * first download.
 */
package net.belterio.jy.jyjy.util.http;

import java.util.Map;

public abstract class HttpUtil {
	private static HttpUtil s_HttpUtil=null;
	
	public static HttpUtil getInstance(){
		if(s_HttpUtil==null){
			s_HttpUtil=new OkHttpUtil();
		}
		
		return s_HttpUtil;
	}
	
	/**
	 * Creates an HttpUtilImpl only if no instance exists yet. After getInstance() or
	 * newOkHttpUtil() has run, this returns the existing OkHttpUtil.
	 */
	public static HttpUtil newHttpUtilImpl(){
		if(s_HttpUtil==null){
			s_HttpUtil=new HttpUtilImpl();
		}
		return s_HttpUtil;
	}
	
	public static HttpUtil newOkHttpUtil(){
		if(s_HttpUtil==null){
			s_HttpUtil=new OkHttpUtil();
		}
		return s_HttpUtil;
	}
	
	public abstract void get(String urlPath,Map<String, String> params,OnJsonResponse onJsonResponse);
	public abstract String get(String urlPath,Map<String, String> params);
	public abstract void post(String urlPath,Map<String, String> body,OnJsonResponse onJsonResponse);
	public abstract String post(String urlPath,Map<String, String> body);
	public abstract void stop();
	public abstract void test();
	private static final String TAG=HttpUtil.class.getSimpleName();

	public static final int HTTP_SUCCESS=0;
	public static final int HTTP_FAIL=-1;
	
	private Downloader mDownloader=null;

	public static interface OnJsonResponse{
		public int onJsonReceived(String urlStr,int errCode,String jsonStr);
	}

    /**
     * The downloader exists only after the first download. Before that, pauseDownload and
     * resumeDownload return false, getDownloadOptions returns null and setDownloadOptions is
     * ignored, so options can only be set once a download has started.
     */
    public int download(String urlPath, String file_StorePath, Downloader.OnFileResponse onFileResponse){
    	if(mDownloader==null){
    		mDownloader=new HttpDownloader();
    	}
    	return mDownloader.download(urlPath, file_StorePath, onFileResponse);
    }
    
    public boolean pauseDownload(int id){
    	if(mDownloader==null){return false;}
    	return mDownloader.pauseDownload(id);
    }
    
    public boolean resumeDownload(int id){
    	if(mDownloader==null){return false;}
    	return mDownloader.resumeDownload(id);
    }
    
    public DownloadOptions getDownloadOptions(){
    	return (mDownloader==null)? null:mDownloader.getDownloadOptions();
    }
    
    public void setDownloadOptions(DownloadOptions downloadOptions){
    	if(mDownloader!=null){
    		mDownloader.setDownloadOptions(downloadOptions);
    	}
    }
}
