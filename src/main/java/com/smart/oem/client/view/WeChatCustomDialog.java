/*
 * Dialog that shows a QR code image loaded with Glide from the "url" argument, with a close button
 * and a save button. Saving checks the storage write permission, writes the displayed bitmap as a
 * JPEG into DCIM/MyAlbums/<app name>, then broadcasts a media scan so gallery apps pick up the
 * file.
 */
package com.smart.oem.client.view;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.dialog.BaseDialogFragment;
import com.smart.oem.sdk.plus.ui.utils.DateFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import app.util.PermissionUtils;
import util.ToastUtils;

import app.databinding.WechatCustomDialogBinding;

//微信二维码
public class WeChatCustomDialog extends BaseDialogFragment {

    private WechatCustomDialogBinding binding;

    @Override
    public Dialog dialog() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_wechat_custom, null, false);
        Dialog dialog = getBaseDialog();
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        // Without arguments no image is requested, and a later save finds no drawable and does
        // nothing.
        if (getArguments() != null) {
            String url = getArguments().getString("url", "");
            Glide.with(getContext()).asBitmap().load(url).into(binding.imgCode);
        }
        binding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBitmap();
            }
        });
        return dialog;
    }

    public void saveBitmap() {
        int checkSelfPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean b = checkSelfPermission == PackageManager.PERMISSION_GRANTED;

        // Without the permission, this only asks for it and returns; the user has to tap save
        // again after granting it.
        if (!b) {
            PermissionUtils.requestPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionUtils.PERMISSION_REQUEST_CODE_STORAGE);
            return;
        }

        Drawable drawable = binding.imgCode.getDrawable();
        // Nothing is saved while the image is still loading or after it failed to load.
        if (drawable == null) return;
        // The cast relies on the asBitmap request, whose result is put into the ImageView as a
        // BitmapDrawable.
        Bitmap b2 = ((BitmapDrawable) drawable).getBitmap();
        File fileDir = new File(android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "MyAlbums/" + getActivity().getString(com.umeng.umzid.R.string.app_name));

        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // File names are a timestamp to the second, so two saves within the same second write to
        // the same file.
        String fileName = DateFormatter.dataForStr(new Date(), "yyyyMMddHHmmss") + ".jpg";
        File file = new File(fileDir, fileName);

        try {
            FileOutputStream foutStream = new FileOutputStream(file);
            // JPEG at quality 100. The success toast appears only after the stream is flushed and
            // closed without an IOException.
            b2.compress(Bitmap.CompressFormat.JPEG, 100, foutStream);
            foutStream.flush();
            foutStream.close();
            ToastUtils.showToast(getString(R.string.do_work_suc));
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure, the method returns before the media scan broadcast.
            return;
        }
        String fileName1 = file.getAbsolutePath();
        Intent in = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(fileName1));
        in.setData(uri);
        // The scan broadcast makes the new file visible to gallery apps.
        getContext().sendBroadcast(in);

    }
}
