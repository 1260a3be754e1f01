// Replacement for the picker screen (the image grid) of the vendored open-source ImageSelector
// picker, which is not in the project and no registry serves. It lists the device's pictures from
// MediaStore, newest first, once the storage permission is granted; a tap picks one, which goes
// through ClipImageActivity when the builder asked for a crop, and the chosen path comes back under
// ImageSelector.SELECT_RESULT. The app only asks for a single pick with camera and preview off, so
// those are all it does.
package com.smart.oem.basemodule.imageselector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import imageselector.ImageSelector;

public class ImageSelectorActivity extends Activity {
    private static final int REQUEST_PERMISSION = 1;
    private static final int REQUEST_CROP = 2;
    private static final String PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    public final ArrayList<String> images = new ArrayList<>();
    public GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.WHITE);
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setTextColor(Color.BLACK);
        empty.setGravity(Gravity.CENTER);
        grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setEmptyView(empty);
        grid.setOnItemClickListener((parent, view, position, id) -> pick(images.get(position)));
        root.addView(empty);
        root.addView(grid);
        setContentView(root);
        if (checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            requestPermissions(new String[]{PERMISSION}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            finish();
        }
    }

    private void loadImages() {
        images.clear();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    images.add(path);
                }
            }
        }
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        grid.setAdapter(new ArrayAdapter<String>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(ImageSelectorActivity.this).load(images.get(position)).override(size).into(image);
                return image;
            }
        });
    }

    private void pick(String path) {
        if (getIntent().getBooleanExtra(ImageSelector.IS_CROP, false)) {
            Intent intent = new Intent(this, ClipImageActivity.class);
            intent.putExtra(ClipImageActivity.IMAGE_PATH, path);
            intent.putExtra(ImageSelector.CROP_RATIO, getIntent().getFloatExtra(ImageSelector.CROP_RATIO, 1.0f));
            startActivityForResult(intent, REQUEST_CROP);
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        result.add(path);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, result));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished crop is the pick; a cancelled one leaves the grid open for another try.
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
