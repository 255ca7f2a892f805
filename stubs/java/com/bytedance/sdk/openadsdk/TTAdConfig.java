// Stand-in for the ad SDK's TTAdConfig and its Builder (not served by any registry here): keeps the
// values it is given.
package com.bytedance.sdk.openadsdk;

/**
 * The builder writes straight into a single TTAdConfig, so build() returns that same object each
 * time and later setter calls still change it. This stub has no getters and checks no value.
 */
public final class TTAdConfig {
    private String appId;
    private String appName;
    private int titleBarTheme;
    private int themeStatus;
    private boolean allowShowNotify;
    private boolean supportMultiProcess;
    private boolean debug;
    private boolean useMediation;
    private TTCustomController customController;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder titleBarTheme(int titleBarTheme) {
            config.titleBarTheme = titleBarTheme;
            return this;
        }

        public Builder themeStatus(int themeStatus) {
            config.themeStatus = themeStatus;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            config.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            config.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            config.useMediation = useMediation;
            return this;
        }

        public Builder customController(TTCustomController customController) {
            config.customController = customController;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
