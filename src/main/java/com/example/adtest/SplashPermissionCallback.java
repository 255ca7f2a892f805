/*
 * Adapts PermissionUtils' full callback for SplashActivity. On a grant it moves on through goMain;
 * on a denial it opens the app's settings page and logs both denied lists.
 */
package com.example.adtest;

import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

class SplashPermissionCallback implements PermissionUtils.FullCallback {
    final SplashActivity splashActivity;

    SplashPermissionCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onGranted(List<String> permissionsGranted) {
        splashActivity.goMain();
    }

    @Override
    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
        // Send the user to the app settings page to grant permissions manually
        SplashActivity.openAppSettings(splashActivity);
        // Logs both lists after the settings page has been launched.
        Log.e("SplashActivity", "onDenied,permissionsDeniedForever=" + permissionsDeniedForever + ",permissionsDenied=" + permissionsDenied);
    }
}
