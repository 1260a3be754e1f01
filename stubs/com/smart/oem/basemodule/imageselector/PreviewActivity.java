// Stand-in for the preview screen of the vendored open-source ImageSelector picker, which is not in
// the project and no registry serves. MainApplication names this class to leave it out of AutoSize,
// and the file upload screen opens it to preview one image: it shows the first image it is given.
package com.smart.oem.basemodule.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.ArrayList;

import preview.PreviewItem;

public class PreviewActivity extends Activity {

    public static void openActivity(Activity activity, ArrayList<PreviewItem> images, ArrayList<PreviewItem> selectImages, boolean isSingle) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        if (!images.isEmpty()) {
            intent.setData(images.get(0).getUri());
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        Uri uri = getIntent().getData();
        if (uri != null) {
            imageView.setImageURI(uri);
        }
        setContentView(imageView);
    }
}
