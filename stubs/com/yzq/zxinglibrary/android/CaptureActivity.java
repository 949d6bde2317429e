package com.yzq.zxinglibrary.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;
import java.io.InputStream;

import net.belterio.jy.jyjy.R;

/**
 * Stand-in for the zxing library's capture screen (com.yzq.zxinglibrary is served by no registry;
 * the camera is a device). It hands the text of a code back to the screen that started it, as the
 * library does: RESULT_OK with the text in the "codedContent" extra. The text comes from
 * {@link #handleDecode(Result)}, where the camera hands over what it decoded, or from a picture
 * picked from the album (when the "zxingConfig" extra allows it), which zxing's core decodes.
 * Back cancels.
 */
public class CaptureActivity extends AppCompatActivity {
    /** The extra that carries the scanned text back. */
    public static final String CODED_CONTENT = "codedContent";
    private static final int REQUEST_ALBUM = 0x51;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ZxingConfig config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        boolean showAlbum = config == null || config.isShowAlbum();
        findViewById(R.id.albumLayout).setVisibility(showAlbum ? View.VISIBLE : View.GONE);
        findViewById(R.id.albumLayout).setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_ALBUM);
        });
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
    }

    /** A code was decoded: its text goes back to the caller and the screen closes. */
    public void handleDecode(Result rawResult) {
        Intent data = new Intent();
        data.putExtra(CODED_CONTENT, rawResult.getText());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Result result = decode(data.getData());
            if (result == null) {
                Toast.makeText(this, "未发现二维码", Toast.LENGTH_SHORT).show();
            } else {
                handleDecode(result);
            }
        }
    }

    private Result decode(Uri uri) {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        }
    }
}
