package net.belterio.jy.jyjy.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A picture picked, taken or shown: its local file (imagePath), its server copies (remoteUrl,
 * orgpicurl) and whether the camera took it. Lists of these travel in intents as Serializable, so
 * the bitmap is not serialized.
 */
public class ImageItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String imagePath;
	public String remoteUrl;
	public String orgpicurl;
	public boolean isFromCamera;
	private transient Bitmap bitmap;

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
