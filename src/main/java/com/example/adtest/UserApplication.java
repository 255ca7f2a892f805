/*
 * Holds app-wide state in static fields and sets up the ad, short-drama, crash-report and WeChat
 * SDKs when init is called. onCreate itself does no setup, so init must run before anything reads
 * TOKEN, the unlock set or the view record. Per-drama view counts and unlocked drama ids live in
 * memory, are written to SPUtils on every change, and are read back by init. The drama list used
 * for next/previous navigation is an instance field set by updateDramaList, while the ad list,
 * user level and current drama id are static values set by callers.
 */
package com.example.adtest;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.IDJXPrivacyController;
import com.bytedance.sdk.djx.IDJXRouter;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.example.adtest.response.DJBean;
import com.example.adtest.response.VideoInfoBean;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class UserApplication extends Application {

    private static final String TAG = "UserApplication";
    public static final int USER_VIP = 1; //会员
    public static final int USER_NORMAL = -1; // 普通用户
    /**
     * Starts as USER_NORMAL, so isVIP is false until setUserLevel is given 1 or more.
     */
    private static int userLevel = USER_NORMAL;
    public static final String WX_APP_ID = "YOUR_WX_APP_ID"; // 微信 appid
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    private static IWXAPI mWxApi;
    public static final int playedCounts = 0;

    public boolean isADSDKReady; // 广告 SDK 是否已经初始化完毕

    /**
     * Ordered list that getNextDramaId and getPrevDramaId walk; it is null until updateDramaList
     * is called.
     */
    private List<DJBean> dramaList;
    public static String TOKEN = "";

    private static final String KEY_UNLOCKED_DRAMA = "key_unlocked_drama";

    /**
     * Ids of dramas the user has unlocked; init replaces it with the stored set, and every change
     * is saved back whole.
     */
    private static Set<String> unlockedDramaIds = new HashSet<>();

    public UserApplication() {
        isADSDKReady = false;
    }


    /**
     * Any level of USER_VIP or above counts, so USER_NORMAL (-1) and 0 both give false.
     */
    public static boolean isVIP() {
        return userLevel >= USER_VIP;
    }

    public static void setUserLevel(int userLevel) {
        UserApplication.userLevel = userLevel;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show up in
     * getRadonAd.
     */
    public static void updateAdList(List<VideoInfoBean.Ad> adlist) {
        adList = adlist;
    }

    /**
     * Picks a uniformly random entry with a fresh Random on each call, e.g. a size of 3 gives
     * index 0, 1 or 2; an empty or unset list gives null.
     */
    public static VideoInfoBean.Ad getRadonAd() {
        if (adList == null || adList.size() == 0) {
            return null;
        } else {
            // 随机取一个广告返回
            Random random = new Random();
            int index = random.nextInt(adList.size());
            return adList.get(index);
        }
    }

    private static List<VideoInfoBean.Ad> adList;

    /**
     * Maps a key to a view count; updateViewRecord saves the whole map as JSON under
     * key_view_record, and init parses it back.
     */
    public static HashMap<String, Integer> viewRecord = new HashMap<>();

    /**
     * Recreates the map if it is null, then writes the count and stores the full map as JSON, so
     * each call rewrites the whole saved record.
     */
    public static void updateViewRecord(String key, int counts) {
        if(viewRecord == null) {
            viewRecord = new HashMap<>();
        }
        viewRecord.put(key, counts);
        String jsonStr = JSONObject.toJSONString(viewRecord);
        SPUtils.getInstance().put("key_view_record", jsonStr);
    }
    
    /**
     * Unknown keys read as 0 rather than null, which avoids unboxing a missing value.
     */
    public static int getViewRecord(String key) {
        if(viewRecord == null) {
            viewRecord = new HashMap<>();
        }
        if(!viewRecord.containsKey(key)) {
            return 0;
        } else {
            return viewRecord.get(key);
        }
    }

    private static String sDramaId;

    public static void setCurrentDramaId(String dramaId) {
        sDramaId = dramaId;
    }
    public static String getCurrentDramaId() {
        return sDramaId;
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Order matters here: the ad SDK starts before the short-drama SDK. Utils.init runs before the
     * first SPUtils call because SPUtils reaches its storage through the application that Utils
     * holds.
     */
    public void init() {
        //初始化广告sdk
        initCSJSDK(this);
        // The short-drama SDK runs in debug mode, is treated as a new user, and is told teenager
        // mode is off.
        DJXSdkConfig config = new DJXSdkConfig.Builder()
                .debug(true)
                .newUser(true)
                .build();
        //可选(设置隐私管控)
        config.setPrivacyController(new IDJXPrivacyController() {
            @Override
            public boolean isTeenagerMode() {
                return false;
            }
        });
        //可选(监听路由点击)

        config.setRouter(new IDJXRouter() {
            @Override
            public void onLogin(IDJXService.IDJXCallback<Boolean> callback) {
                // Login requests from the SDK are only logged, and the callback is not invoked
                // here.
                Log.e(TAG, "onLogin...idjxCallback=" + callback);
            }
        });


        // Passes the named JSON settings file to the SDK along with the config built above.
        DJXSdk.init(this, "SDK_Setting_5712271.json", config);

        Utils.init(this);
        TOKEN = SPUtils.getInstance().getString("key_user_token");
        // Replaces the empty initial set with a mutable copy of the stored one (the stored set must
        // not be changed); updateDramaUnlockState later mutates and saves this copy.
        unlockedDramaIds = new HashSet<>(SPUtils.getInstance().getStringSet(KEY_UNLOCKED_DRAMA));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // If parsing throws, the stack trace is printed and viewRecord keeps its previous value.
        String json = SPUtils.getInstance().getString("key_view_record");
        try {
            viewRecord = JSONObject.parseObject(json, new TypeReference<HashMap<String, Integer>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        initWeChatAPI();
    }

    /**
     * Creates the WeChat API with signature checking on and registers the app id, so getWxApi
     * returns null until init has run.
     */
    private void initWeChatAPI() {
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
    }

    public static IWXAPI getWxApi() {
        return mWxApi;
    }

    /**
     * init csj
     */
    private void initCSJSDK(Application application) {
        // Initializes the ad SDK with the plain builder; this path does not call TTAdSdk.start.
        TTAdSdk.init(application,
                new TTAdConfig.Builder()
                        .appId("YOUR_CSJ_APP_ID")
                        .appName("短剧")
                        .titleBarTheme(1)
                        .allowShowNotify(true)//是否允许sdk展示通知栏提示
                        .supportMultiProcess(true)//是否支持多进程
                        .debug(true)
                        .build());
    }

    /**
     * 聚合广告 init
     */
    private void initMediationAdSdk(Context context) {
        // Initializes the ad SDK in mediation mode and starts it. The short-drama SDK is started
        // only after a successful start, and a failed start is ignored.
        TTAdSdk.init(context, buildConfig(context));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                // 短剧初始化
                DJXSdk.start(new DJXSdk.StartListener() {
                    @Override
                    public void onStartComplete(boolean b, String s, DJXError djxError) {
                        Log.d(TAG, "短剧初始化成功");
                    }
                });

            }

            @Override
            public void fail(int code, String msg) {
                // SDK 初始化失败
            }
        });

    }

    /**
     * Mediation config: single process, theme status 0, and the privacy rules from
     * getTTCustomController.
     */
    private TTAdConfig buildConfig(Context context) {

        return new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName("短剧")
                .useMediation(true)
                .debug(true)
                .themeStatus(0)
                .supportMultiProcess(false)
                .customController(getTTCustomController())
                .build();
    }

    private TTCustomController getTTCustomController() {
        // Grants the SDK access to location, phone state, Wi-Fi state, external storage writes and
        // the Android id, and allows personalized and programmatic ads.
        return new TTCustomController() {

            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return true;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return true;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {

                    /**
                     * 如果不允许个性化推荐投放，设置true，否则false
                     * @return  {@code true} 不允许个性化广告
                     *          {@code false} 允许个性化广告
                     */
                    @Override
                    public boolean isLimitPersonalAds() {
                        return false;
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return true;
                    }
                };
            }
        };
    }
    public void updateDramaList(List<DJBean> list) {
        this.dramaList = list;
    }

    /**
     * Finds the position of dramaId, then returns the id after it, staying on the last one. For
     * example, with ids [a, b, c], b gives c and c gives c. An id not in the list counts as
     * position 0 and gives b, and an empty or unset list gives "-1".
     */
    public String getNextDramaId(String dramaId) {
        if (dramaList == null || dramaList.size() == 0) {
            return "-1";
        }
        int index = 0;
        for (int i = 0; i < dramaList.size(); i++) {
            if (dramaList.get(i).getId().equals(dramaId)) {
                index = i;
                break;
            }
        }

        // 先向后移动一位
        index++;
        if (index >= dramaList.size()) { // 已经是最后一个了
            index = dramaList.size() - 1;
        }
        return dramaList.get(index).getId();
    }

    /**
     * Mirrors getNextDramaId: with [a, b, c], b gives a and a gives a. An id not in the list also
     * gives a, and an empty or unset list gives "-1".
     */
    public String getPrevDramaId(String dramaId) {
        if (dramaList == null || dramaList.size() == 0) {
            return "-1";
        }

        int index = 0;
        for (int i = 0; i < dramaList.size(); i++) {
            if (dramaList.get(i).getId().equals(dramaId)) {
                index = i;
                break;
            }
        }
        // 先前移动1位
        index--;
        if (index < 0) { // 已经是第一个了
            index = 0;
        }
        return dramaList.get(index).getId();
    }

    /**
     * Null or empty ids count as locked.
     */
    public static boolean isDramaUnlocked(String drama) {
        if(TextUtils.isEmpty(drama)) return false;
        return unlockedDramaIds.contains(drama);
    }

    /**
     * Adds or removes the id and saves the whole set each time, so removing an absent id still
     * rewrites storage.
     */
    public static void updateDramaUnlockState(String drama, boolean isSuccess) {
        if(isSuccess) {
            unlockedDramaIds.add(drama);
        } else {
            unlockedDramaIds.remove(drama);
        }
        SPUtils.getInstance().put(KEY_UNLOCKED_DRAMA, unlockedDramaIds);
    }
}
