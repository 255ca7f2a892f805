// Stand-in for the ad SDK's AdSlot and its Builder (not served by any registry here): the request for an ad,
// keeping the values it is given.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private float expressViewWidth;
    private float expressViewHeight;
    private int imageWidth;
    private int imageHeight;

    public static class Builder {
        private final AdSlot adSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            adSlot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            adSlot.expressViewWidth = widthDp;
            adSlot.expressViewHeight = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            adSlot.imageWidth = widthPx;
            adSlot.imageHeight = heightPx;
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}
