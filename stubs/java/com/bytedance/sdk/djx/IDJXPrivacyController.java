// Stand-in for the drama SDK's IDJXPrivacyController (not served by any registry here): the app's privacy
// answers.
package com.bytedance.sdk.djx;

public abstract class IDJXPrivacyController {
    public abstract boolean isTeenagerMode();
}
