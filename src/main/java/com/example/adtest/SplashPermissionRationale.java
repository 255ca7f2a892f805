/*
 * Supplies a PermissionUtils rationale listener tied to SplashActivity, whose rationale callback
 * takes no action on the request it receives.
 */
package com.example.adtest;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

class SplashPermissionRationale implements PermissionUtils.OnRationaleListener {
    final SplashActivity splashActivity;

    SplashPermissionRationale(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
    }
}
