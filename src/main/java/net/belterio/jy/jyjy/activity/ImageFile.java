/*
 * Lists the device's picture folders from AlbumHelper as "name (count)". The names list is built
 * in the same order as buckets, so a clicked list position indexes buckets directly.
 */
package net.belterio.jy.jyjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.ImageBucket;
import net.belterio.jy.jyjy.util.AlbumHelper;

/**
 * The device's picture folders, each with its number of pictures. Picking a folder goes back to
 * AlbumActivity with the extras this screen was started with and the folder's name, whose pictures
 * it then shows; cancel closes the screen.
 */
public class ImageFile extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_image_file);
        AlbumHelper helper = AlbumHelper.getHelper();
        // The helper is set up before asking it for folders.
        helper.init(getApplicationContext());
        List<ImageBucket> buckets = helper.getImagesBucketList(false);
        List<String> names = new ArrayList<String>();
        for (ImageBucket bucket : buckets) {
            // A folder named Camera holding 12 pictures shows as "Camera (12)".
            names.add(bucket.bucketName + " (" + bucket.count + ")");
        }
        ListView folderLv = (ListView) findViewById(R.id.image_file_lv);
        folderLv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        folderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copying the incoming intent keeps every extra this screen got; only the target
                // class and "bucket_name" change.
                Intent intent = new Intent(getIntent());
                intent.setClass(ImageFile.this, AlbumActivity.class);
                intent.putExtra("bucket_name", buckets.get(position).bucketName);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so going back from
                // AlbumActivity does not land on the folder list again.
                finish();
            }
        });
        findViewById(R.id.image_file_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
