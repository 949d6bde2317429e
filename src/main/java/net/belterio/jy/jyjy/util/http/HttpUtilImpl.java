package net.belterio.jy.jyjy.util.http;

import android.os.Handler;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.belterio.jy.jyjy.util.Logger;

/**
 * Queues URL-keyed requests for a background polling thread. Each callback is posted to the
 * Handler of the thread that constructed this object.
 */
public class HttpUtilImpl extends HttpUtil{
	private static final String TAG=HttpUtilImpl.class.getSimpleName();
	/**
	 * Keyed by URL, so a second post to the same URL before the worker polls replaces the earlier
	 * callback.
	 */
	private HashMap<String, OnJsonResponse> m_JsonRequestList = new HashMap<String,OnJsonResponse>();
	/** The body of each queued request, keyed and replaced along with m_JsonRequestList. */
	private HashMap<String, Map<String, String>> m_JsonBodyList = new HashMap<String, Map<String, String>>();
	private Thread   	m_JsonThread=null;
	private volatile boolean  	m_isJsonThreadEnabled=true;
	private final Runnable	m_JsonLoop;
	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so construct this on a
	 * thread that has one (for example, the main thread).
	 */
	private Handler      m_Handler=new Handler();

	protected HttpUtilImpl(){
		m_JsonThread=new Thread(){
            public void run() {
            	// The worker polls every 500 ms. It takes the queued requests under the queue lock
            	// and reads them outside it, so post() does not wait on a request in progress.
            	while (m_isJsonThreadEnabled) {
                    HashMap<String, OnJsonResponse> requests;
                    HashMap<String, Map<String, String>> bodies;
                    synchronized (m_JsonRequestList) {
                    	requests=new HashMap<String, OnJsonResponse>(m_JsonRequestList);
                    	m_JsonRequestList.clear();
                    	bodies=new HashMap<String, Map<String, String>>(m_JsonBodyList);
                    	m_JsonBodyList.clear();
                    }
                    Iterator<String> iter=requests.keySet().iterator();
                    while(iter.hasNext()){
                    	String request=iter.next();
                    	String response= getResponse(request, bodies.get(request));
                    	OnJsonResponse onJsonResponse=requests.get(request);
                    	onJsonRequestResult(onJsonResponse,request,response);
                    	// Removing through the iterator avoids ConcurrentModificationException
                    	// while the map is being walked.
                    	iter.remove();
                    }
                    try {
						sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
                }
                super.run();
            }
		};
		m_JsonLoop=m_JsonThread;
	}
	
	@Override
	public void post(String urlPath,Map<String, String> body,OnJsonResponse onJsonResponse) {
		 synchronized (m_JsonRequestList) {
			 m_JsonRequestList.put(urlPath, onJsonResponse);
			 m_JsonBodyList.put(urlPath, body);
		}
		 synchronized (this) {
			 // A Java thread cannot be started twice, so a terminated or stopped one is replaced. A thread
			 // that is not alive and not terminated is still NEW and can be started.
			 if(m_JsonThread==null || m_JsonThread.getState()==Thread.State.TERMINATED){
				 m_isJsonThreadEnabled=true;
				 m_JsonThread=new Thread(m_JsonLoop);
				 m_JsonThread.start();
			 }else if(!m_JsonThread.isAlive()){
				 m_JsonThread.start();
			 }
		}
	}

	@Override
	public String post(String urlPath,Map<String, String> body) {
		Logger.d(TAG,"post","Not Implenmented!!!");
		return null;
	}

	@Override
	public void get(String urlPath,Map<String, String> params, OnJsonResponse onJsonResponse) {
		Logger.d(TAG,"get","Not Implenmented!!!");
		
	}

	@Override
	public String get(String urlPath,Map<String, String> params) {
		Logger.d(TAG,"get","Not Implenmented!!!");
		return null;
	}

	@Override
	public void stop() {
		synchronized (this) {
			m_JsonThread=null;
			m_isJsonThreadEnabled=false;
		}
	}
    
	private static final int BUFFER_SIZE=1024;
	private String getResponse(String request, Map<String, String> body){
		StringBuffer sb = new StringBuffer();
		BufferedInputStream bis = null;
		BufferedReader reader = null;
		char[] buffer = new char[BUFFER_SIZE];
		HttpURLConnection urlConn = null;
		try {
			URL url = new URL(request);
			urlConn = (HttpURLConnection)url.openConnection();
			// Only the read timeout is set; the connect timeout keeps the connection default.
			urlConn.setReadTimeout(5 * 1000);
			// A non-empty body goes out as a form (application/x-www-form-urlencoded, UTF-8) in a POST.
			if(body != null && !body.isEmpty()){
				StringBuilder form = new StringBuilder();
				for(Map.Entry<String, String> field : body.entrySet()){
					if(form.length() > 0){
						form.append('&');
					}
					form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=');
					if(field.getValue() != null){
						form.append(URLEncoder.encode(field.getValue(), "UTF-8"));
					}
				}
				urlConn.setRequestMethod("POST");
				urlConn.setDoOutput(true);
				urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = urlConn.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			bis = new BufferedInputStream(urlConn.getInputStream());
			reader = new BufferedReader(new InputStreamReader(bis, "UTF-8"));
			int len;
			while((len = reader.read(buffer,0, BUFFER_SIZE)) != -1){
				sb.append(buffer, 0, len);
				
				String message="sb.length:" + sb.length() + ",sb.capacity:" + sb.capacity();
				Log.v(TAG,message);
			}
		} catch (Exception e) {
			// On any failure null is returned, not what was read so far.
			e.printStackTrace();
			return null;
		}finally{
			if(reader != null){
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
				}
			}
			if(urlConn != null){
				urlConn.disconnect();
			}
		}
		String strResponse=sb.toString();
		String message="Response received length:"+strResponse.length();
		Log.v(TAG,message);
		return sb.toString();
	}

	@Override
	public void test() {
		
	}

    /**
     * The error code passed on is HTTP_SUCCESS with the response, or HTTP_FAIL with null after a
     * failure.
     */
    private void onJsonRequestResult(final OnJsonResponse onJsonResponse,final String urlStr,final String jsonStr){
    	m_Handler.post(new Runnable() {
			@Override
			public void run() {
				onJsonResponse.onJsonReceived(urlStr, jsonStr != null ? HttpUtil.HTTP_SUCCESS : HttpUtil.HTTP_FAIL, jsonStr);
			}
		});
    }
}
