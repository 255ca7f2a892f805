// Stand-in for the ad SDK's MediationPrivacyConfig (not served by any registry here): the app's
// personalised-ad answers.
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig {
    public abstract boolean isLimitPersonalAds();

    public abstract boolean isProgrammaticRecommend();
}
