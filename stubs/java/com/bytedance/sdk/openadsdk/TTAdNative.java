// Stand-in for the ad SDK's TTAdNative (not served by any registry here): a splash-ad load answers at once,
// on the caller's thread, through onSplashLoadFail that no ad was filled.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    private static final int NO_AD_FILLED = 20001;

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeoutMs) {
        listener.onSplashLoadFail(new CSJAdError(NO_AD_FILLED, "no ad filled (ad SDK stand-in)"));
    }
}
