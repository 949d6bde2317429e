/*
 * Shows a single message passed in the extra "message": its title, its content and, for messages
 * of type "COVERIMGUPDATE" that carry a URL, an image. The image is loaded through a Volley
 * ImageLoader backed by the shared BitmapCache. The request queue is created along with the layout
 * and stopped when the activity is destroyed.
 */
package net.belterio.jy.jyjy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.MessageDetail;
import net.belterio.jy.jyjy.util.BitmapCache;

public class MessageDetailActivity extends BaseActivity {

	/** 消息 */
	private MessageDetail msg;
	/** 图片加载器 */
	private ImageLoader imageLoader;
	/** 请求队列 */
	private RequestQueue requestQueue;

	@Override
	protected void setMainView() {
		setContentView(R.layout.message_detail_layout);
		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue, BitmapCache.getInstance());
	}

	@Override
	protected void initParams() {
		msg = (MessageDetail) getIntent().getSerializableExtra("message");
		// A missing message closes the screen.
		if (msg == null) {
			finish();
		}
	}

	@Override
	protected void setView() {
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {// 返回

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		((TextView) findViewById(R.id.title)).setText(msg.TITLE);
		((TextView) findViewById(R.id.content)).setText(msg.CONTENT);
		
		ImageView imgv = (ImageView) findViewById(R.id.image);
		// The image view is shown only when both conditions hold, with default_avatar passed as
		// the fallback image; otherwise it is removed from the layout.
		if (msg.URL != null && "COVERIMGUPDATE".equals(msg.MSGTYPE)) {
			BitmapCache.setImagegetBitmapByUrl(msg.URL,(NetworkImageView) findViewById(R.id.image), imageLoader, R.drawable.default_avatar);
			imgv.setVisibility(View.VISIBLE);
		}else{
			imgv.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// The queue is stopped so it does not keep running after the screen is gone.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}

}
