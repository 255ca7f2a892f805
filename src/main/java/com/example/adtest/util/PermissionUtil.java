/*
 * Requests Android runtime permissions and reports the outcome to a callback. Builder.request
 * stores the callback in sCallbackMap under its request code and checks which permissions are
 * missing. It then either reports success at once or asks for them, first showing a rationale
 * dialog when the system suggests one and a message was given. The activity must pass its
 * permission result to handlePermissionResult with the same code, which sorts the denials, calls
 * exactly one callback method and removes the entry. Without that call, or with no callback set, a
 * request that went to the system reports nothing.
 */
package com.example.adtest.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限工具类，用于动态申请和处理Android应用权限
 */
public class PermissionUtil {
    private static final String TAG = "PermissionUtils";

    // 默认请求码
    private static final int DEFAULT_REQUEST_CODE = 10086;

    // 权限回调映射表
    private static final Map<Integer, PermissionCallback> sCallbackMap = new HashMap<>();

    /**
     * 检查权限状态
     * @param context 上下文
     * @param permissions 要检查的权限数组
     * @return 未授权的权限列表
     */
    public static List<String> checkPermissions(Context context, String... permissions) {
        // Keeps the input order; an empty argument list gives an empty result.
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    /**
     * 请求多个权限
     * @param activity 上下文Activity
     * @param requestCode 请求码
     * @param permissions 需要请求的权限列表
     * @param rationaleTitle 权限说明标题
     * @param rationaleMessage 权限说明内容
     */
    private static void requestPermissions(Activity activity, int requestCode, List<String> permissions,
                                           String rationaleTitle, String rationaleMessage) {
        // A single permission that wants a rationale is enough to show the dialog for the whole
        // list.
        boolean shouldShowRationale = false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                shouldShowRationale = true;
                break;
            }
        }

        // Without a message, the dialog is skipped even when a rationale is suggested.
        if (shouldShowRationale && rationaleMessage != null) {
            // 显示权限说明对话框
            new AlertDialog.Builder(activity)
                    .setTitle(rationaleTitle != null ? rationaleTitle : "权限请求")
                    .setMessage(rationaleMessage)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming asks the system for the same missing permissions; the
                            // answer arrives later through handlePermissionResult.
                            ActivityCompat.requestPermissions(
                                    activity, permissions.toArray(new String[0]), requestCode);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // 告知用户权限被拒绝
                            if (sCallbackMap.containsKey(requestCode)) {
                                // Cancelling reports every requested permission as denied and ends
                                // the request without asking the system.
                                PermissionCallback callback = sCallbackMap.get(requestCode);
                                callback.onPermissionDenied(permissions);
                                sCallbackMap.remove(requestCode);
                            }
                        }
                    })
                    .create()
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);
        }
    }

    /**
     * 处理权限请求结果
     * @param requestCode 请求码
     * @param permissions 请求的权限数组
     * @param grantResults 授权结果数组
     * @param activity 上下文Activity
     * @param rationaleTitle 权限说明标题
     * @param rationaleMessage 权限说明内容
     * @param showDeniedDialog 是否显示被拒绝提示
     */
    public static void handlePermissionResult(int requestCode, String[] permissions,
                                              int[] grantResults, Activity activity,
                                              String rationaleTitle, String rationaleMessage,
                                              boolean showDeniedDialog) {
        // Results for codes with no registered callback are ignored, including codes that were
        // already handled.
        if (!sCallbackMap.containsKey(requestCode)) {
            return;
        }

        PermissionCallback callback = sCallbackMap.get(requestCode);
        List<String> deniedPermissions = new ArrayList<>();
        List<String> permanentlyDeniedPermissions = new ArrayList<>();

        // grantResults must be at least as long as permissions, since each index is read from both
        // arrays.
        for (int i = 0; i < permissions.length; i++) {
            // A denied permission for which shouldShowRequestPermissionRationale returns false
            // also counts as permanently denied; for example, CAMERA granted and RECORD_AUDIO
            // denied with a rationale still suggested gives onPermissionDenied with RECORD_AUDIO
            // only.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
                // 检查是否被永久拒绝（勾选了"不再询问"）
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    permanentlyDeniedPermissions.add(permissions[i]);
                }
            }
        }

        // Empty results mean the request was interrupted: nothing was granted.
        if (deniedPermissions.isEmpty() && grantResults.length > 0) {
            callback.onPermissionGranted();
        } else {
            // Permanent denials take precedence: when any exist, only
            // onPermissionDeniedPermanently is called, with just those permissions, and the other
            // denials are not reported.
            if (!permanentlyDeniedPermissions.isEmpty()) {
                callback.onPermissionDeniedPermanently(permanentlyDeniedPermissions);

                // The settings dialog reuses the rationale title and message.
                if (showDeniedDialog && rationaleMessage != null) {
                    // 显示永久拒绝权限的提示，引导用户去设置中开启
                    showPermissionDeniedDialog(activity, rationaleTitle, rationaleMessage);
                }
            } else {
                // Also reached with empty results, which then report an empty denied list.
                callback.onPermissionDenied(deniedPermissions);
            }
        }

        // 处理完后移除回调
        sCallbackMap.remove(requestCode);
    }

    /**
     * 显示权限被拒绝的对话框
     * @param activity 上下文Activity
     * @param title 对话框标题
     * @param message 对话框内容
     */
    private static void showPermissionDeniedDialog(final Activity activity, String title, String message) {
        // Only the positive button acts; cancel just closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title != null ? title : "权限申请")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings(activity);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * 跳转到应用设置页面
     * @param context 上下文
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points system settings at this app's own details page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 检查是否拥有某个权限
     * @param context 上下文
     * @param permission 权限名称
     * @return 是否拥有权限
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查是否拥有多个权限
     * @param context 上下文
     * @param permissions 权限数组
     * @return 是否全部拥有权限
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first missing permission; an empty array returns true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否支持权限检查（Android 6.0及以上版本）
     * @return 是否支持
     */
    public static boolean isMarshmallow() {
        // Runtime permission requests exist from API level 23, which is the level this compares
        // against.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 权限回调接口
     */
    public interface PermissionCallback {
        /**
         * 所有权限都已获取
         */
        void onPermissionGranted();

        /**
         * 权限被拒绝
         * @param deniedPermissions 被拒绝的权限列表
         */
        void onPermissionDenied(List<String> deniedPermissions);

        /**
         * 权限被永久拒绝（勾选了"不再询问"）
         * @param permanentlyDeniedPermissions 被永久拒绝的权限列表
         */
        void onPermissionDeniedPermanently(List<String> permanentlyDeniedPermissions);
    }

    /**
     * 权限请求构建器，用于链式调用
     */
    public static class Builder {
        private final Activity mActivity;
        private int mRequestCode = DEFAULT_REQUEST_CODE;
        private String[] mPermissions;
        private PermissionCallback mCallback;
        private String mRationaleTitle;
        private String mRationaleMessage;
        private String mDeniedTitle;
        private String mDeniedMessage;
        private boolean mShowDeniedDialog = true;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        /**
         * 设置请求码
         */
        public Builder setRequestCode(int requestCode) {
            // Should differ from the code of any request still waiting for its result, since both
            // would share one map entry.
            mRequestCode = requestCode;
            return this;
        }

        /**
         * 设置需要请求的权限
         */
        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        /**
         * 设置权限回调
         */
        public Builder setCallback(PermissionCallback callback) {
            mCallback = callback;
            return this;
        }

        /**
         * 设置权限说明信息
         */
        public Builder setRationaleDialog(String title, String message) {
            mRationaleTitle = title;
            mRationaleMessage = message;
            return this;
        }

        /**
         * 设置权限被拒绝时的提示信息
         */
        public Builder setDeniedDialog(String title, String message) {
            mDeniedTitle = title;
            mDeniedMessage = message;
            return this;
        }

        /**
         * 设置是否显示权限被拒绝的对话框
         */
        public Builder setShowDeniedDialog(boolean show) {
            mShowDeniedDialog = show;
            return this;
        }

        /**
         * 开始请求权限
         */
        public void request() {
            // A missing or empty permission list only logs an error; the callback is never called.
            if (mPermissions == null || mPermissions.length == 0) {
                Log.e(TAG, "Permissions not set");
                return;
            }

            // 注册权限回调
            if (mCallback != null) {
                // Registered before the check so that handlePermissionResult can find it once the
                // system answers.
                sCallbackMap.put(mRequestCode, mCallback);
            }

            // 检查需要申请的权限
            List<String> deniedPermissions = checkPermissions(mActivity, mPermissions);

            // When everything is already granted, the callback runs at once and the entry is
            // removed, since no system result will follow.
            if (deniedPermissions.isEmpty()) {
                // 所有权限都已获取
                if (mCallback != null) {
                    mCallback.onPermissionGranted();
                }
                sCallbackMap.remove(mRequestCode);
            } else {
                // 申请权限
                requestPermissions(mActivity, mRequestCode, deniedPermissions, mRationaleTitle, mRationaleMessage);
            }
        }
    }
}
