/*
 * Starts a WeChat payment from order fields supplied by the caller, using the API object held by
 * UserApplication.
 */
package com.example.adtest.util;

import android.content.Context;
import android.util.Log;

import com.example.adtest.UserApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeChatPayUtil {
    private static final String TAG = "WeChatPayUtil";

    public static void pay(Context context, String appId, String partnerId, String prepayId,
                           String nonceStr, String timeStamp, String sign) {
        IWXAPI api = UserApplication.getWxApi();
        // Returns with only a log line when the API is not set up or WeChat is not installed, so
        // the caller gets no signal either way.
        if (api == null) {
            Log.e(TAG, "微信API未初始化");
            return;
        }
        
        if (!api.isWXAppInstalled()) {
            Log.e(TAG, "未安装微信客户端");
            return;
        }

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;

        // The result tells whether the request was sent, not whether the payment succeeded, and is
        // only logged.
        boolean result = api.sendReq(req);
        Log.d(TAG, "调起微信支付结果: " + result);
    }
}
