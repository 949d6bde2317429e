package net.belterio.jy.jyjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import net.belterio.jy.jyjy.R;

/**
 * The "uploading" dialog shown while pictures are sent to the server.
 */
public class UploadFileDialog extends Dialog {

    public UploadFileDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_file);
    }
}
