/*
 * App id, display name and a settings config file name built around that id.
 */
package com.example.adtest.util;

public class DemoConst {

    public static final String APP_ID = "YOUR_APP_ID";

    public static final String APP_NAME ="短剧";

    public static final String SDK_SETTINGS_CONFIG = "SDK_Setting_YOUR_APP_ID.json";

}
