package com.easemob.chatuidemo.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import net.belterio.jy.jyjy.R;

/**
 * One picture on the whole screen: the local file "uri" when it is there, else the picture at
 * "remotepath". A tap closes it.
 */
public class ShowBigImage extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		ImageView image = (ImageView) findViewById(R.id.image);
		Uri uri = getIntent().getParcelableExtra("uri");
		String remotepath = getIntent().getStringExtra("remotepath");
		if (uri != null && uri.getPath() != null && new File(uri.getPath()).exists()) {
			image.setImageURI(uri);
		} else if (remotepath != null && remotepath.length() > 0) {
			Glide.with(this).load(remotepath).into(image);
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
