/*
 * Checks runtime permissions and, before asking the system, shows an explanatory
 * WholeFunctionDialog whose texts are looked up by resource name through ResourceUtils. Two
 * requestPermission overloads build the same dialog from an Activity or a Fragment. Only camera,
 * audio recording and the two external storage permissions get their own texts. The right button
 * triggers the system request with the caller's request code, while the left button only shows a
 * toast. The constants give callers distinct codes for matching results in
 * onRequestPermissionsResult.
 */
package app.util;

import static app.util.ResourceUtils.getMipmap;
import static app.util.ResourceUtils.getString;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.core.app.ActivityCompat;
import com.kingnunu.cloudphone.R;

import com.smart.oem.basemodule.dialog.WholeFunctionDialog;

import java.util.Locale;

import util.ToastUtils;

public class PermissionUtils {
    /**
     * Callers pass one of codes 701 to 703 as requestCode, and the system returns it with the
     * result to identify which request finished.
     */
    public static final int PERMISSION_REQUEST_CODE_CAMERA = 701;
    public static final int PERMISSION_REQUEST_CODE_MIC = 702;
    public static final int PERMISSION_REQUEST_CODE_STORAGE = 703;
    
    // 权限检测封装
    public static boolean checkSelfPermission(Context context, String permission) {
        // Compares against PERMISSION_GRANTED, so a denial or any other state returns false.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
    
    // 权限申请封装
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        String thisPermission = "";
        String permissionNameStr = "";
        switch (permission){
            case Manifest.permission.CAMERA :
                // The inner getString returns a resource id resolved from the name, and
                // activity.getString then loads the text. A name missing from the app's package
                // resolves to id 0.
                thisPermission = activity.getString(getString(activity,"camera_permission_text"));
                permissionNameStr = activity.getString(getString(activity,"camera_permission_name"));
                break;
            case Manifest.permission.RECORD_AUDIO:
                thisPermission = activity.getString(getString(activity,"mic_permission_text"));
                permissionNameStr = activity.getString(getString(activity,"mic_permission_name"));
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            // Read and write storage share one text pair through the fall-through case.
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                thisPermission = activity.getString(getString(activity,"store_permission_text"));
                permissionNameStr = activity.getString(getString(activity,"store_permission_name"));
                break;
        }
        // The cast requires the activity to be a FragmentActivity, and any other Activity throws
        // ClassCastException here. thisPermission serves as a format pattern with the app name as
        // its argument, and permissionNameStr is highlighted inside the message.
        new WholeFunctionDialog.Builder((FragmentActivity) activity).setTitle(activity.getString(getString(activity,"permission_request_title")))
                .setTitleTextColor(activity.getColor(R.color.black))
                .setMsg(String.format(Locale.getDefault(),thisPermission,activity.getString(getString(activity,"app_name"))))
                .setMsgTextColor(activity.getColor(R.color.color_FF5B5B5B))
                .setNoticeGravity(Gravity.CENTER)
                .setHighlightText(permissionNameStr)
                .setHighlightColor(activity.getColor(R.color.black))
                .setBgColorResource(R.color.white)
                .setBgResource(getMipmap(activity,"tk1_bg"))
                .setIcon(R.drawable.icon_qxsq)
                .setLeftText(activity.getString(getString(activity,"think_twice")))
                .setRightText(activity.getString(getString(activity,"go_open")))
                .setNoticeText(activity.getString(getString(activity,"permission_notice")))
                .setLeftRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // Declining only informs the user; no request is made, so no result
                        // callback follows.
                        ToastUtils.showToast(activity.getString(getString(activity,"permission_no_grant_text")));
                    }
                })
                .setRightRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // ActivityCompat delivers the outcome to the activity's
                        // onRequestPermissionsResult with the same requestCode.
                        ActivityCompat.requestPermissions(activity,
                                new String[]{permission}, requestCode);
                    }
                }).show();
    }
    
    /**
     * Builds the same dialog as the Activity overload, resolving every string and color through
     * requireContext, which throws if the fragment is not attached.
     */
    public static void requestPermission(Fragment fragment, String permission, int requestCode) {
        String thisPermission = "";
        String permissionNameStr = "";
        switch (permission){
            case Manifest.permission.CAMERA :
                thisPermission = fragment.getString(getString(fragment.requireContext(),"camera_permission_text"));
                permissionNameStr = fragment.getString(getString(fragment.requireContext(),"camera_permission_name"));
                break;
            case Manifest.permission.RECORD_AUDIO:
                thisPermission = fragment.getString(getString(fragment.requireContext(),"mic_permission_text"));
                permissionNameStr = fragment.getString(getString(fragment.requireContext(),"mic_permission_name"));
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                thisPermission = fragment.getString(getString(fragment.requireContext(),"store_permission_text"));
                permissionNameStr = fragment.getString(getString(fragment.requireContext(),"store_permission_name"));
                break;
        }
        // requireActivity supplies the FragmentActivity that the builder needs, so no cast is used
        // here.
        new WholeFunctionDialog.Builder(fragment.requireActivity()).setTitle(fragment.getString(getString(fragment.requireContext(),"permission_request_title")))
                .setTitleTextColor(fragment.requireContext().getColor(R.color.black))
                .setMsg(String.format(Locale.getDefault(),thisPermission,fragment.getString(getString(fragment.requireContext(),"app_name"))))
                .setMsgTextColor(fragment.requireContext().getColor(R.color.color_FF5B5B5B))
                .setNoticeGravity(Gravity.CENTER)
                .setHighlightText(permissionNameStr)
                .setHighlightColor(fragment.requireContext().getColor(R.color.black))
                .setBgColorResource(R.color.white)
                .setBgResource(getMipmap(fragment.requireContext(),"tk1_bg"))
                .setIcon(R.drawable.icon_qxsq)
                .setLeftText(fragment.getString(getString(fragment.requireContext(),"think_twice")))
                .setRightText(fragment.getString(getString(fragment.requireContext(),"go_open")))
                .setNoticeText(fragment.getString(getString(fragment.requireContext(),"permission_notice")))
                .setLeftRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(fragment.getString(getString(fragment.requireContext(),"permission_no_grant_text")));
                    }
                })
                .setRightRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // Fragment.requestPermissions sends the result to this fragment's
                        // onRequestPermissionsResult.
                        fragment.requestPermissions(new String[]{permission},requestCode);
                    }
                }).show();
    }
}
