/*
 * Exposes methods to a WebView page through @JavascriptInterface so the page can read the login
 * token and current drama id, open the login screen, log out, open links, show a dialog, copy
 * text, save an image, start a payment and open the play screen. Bridge calls arrive off the main
 * thread, so UI work is posted to the main looper. openVideoHistoryActivity turns a 1-based
 * episode string into a 0-based index and calls goPlayDetailActivity, which fetches the drama's
 * info over HTTP, updates the user level and ad list in UserApplication, then starts
 * PlayDetailActivity with the fields it reads.
 */
package com.example.adtest.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.adtest.LoginActivity;
import com.example.adtest.PlayDetailActivity;
import com.example.adtest.UserApplication;
import com.example.adtest.response.VideoInfoBean;
import com.example.adtest.util.ClipboardUtil;
import com.example.adtest.util.HttpHelper;
import com.example.adtest.util.WeChatPayUtil;

public class WebAppInterface {

    private static final String TAG = "WebAppInterface";

    private Context context; // 上下文

    // 构造函数，用于初始化上下文
    public WebAppInterface(Context c) {
        context = c;
    }

    // 获取当前登录的TOKEN
    @JavascriptInterface
    public String getAuthToken() {
        return UserApplication.TOKEN;
    }

    // 获取当前短剧的ID
    @JavascriptInterface
    public String getCurrentDramaId() {
        return UserApplication.getCurrentDramaId();
    }

    // 显示登录页面
    @JavascriptInterface
    public void openLoginActivity() {
        // The login screen opens only when the stored key_open_index value is -1; otherwise the
        // call does nothing.
        if (SPUtils.getInstance().getInt("key_open_index") == -1) {
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }

    // 用外部应用打开链接
    @JavascriptInterface
    public void goUrl(String url) {
        // ACTION_VIEW with the parsed URI lets the system choose which app handles the link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ActivityUtils.startActivity(intent);
    }

    // 退出当前app登录
    @JavascriptInterface
    public void logout() {
        // Clearing both the in-memory token and the stored one means getAuthToken and the next app
        // launch both see no login.
        UserApplication.TOKEN = "";
        SPUtils.getInstance().put("key_user_token", "");
        SPUtils.getInstance().put("key_need_tip_login", true);
        ActivityUtils.startActivity(LoginActivity.class);
    }

    // 打开短剧播放页面
    @JavascriptInterface
    public void openVideoHistoryActivity(String djId, String playPos) {
        Log.d("WebView", "收到参数: djId=" + djId + ", playPos=" + playPos);
        // Integer.parseInt throws NumberFormatException on non-numeric input, and it is not caught
        // here; e.g. "3" becomes index 2.
        goPlayDetailActivity(djId, Integer.parseInt(playPos) -1);
    }

    @JavascriptInterface
    public void showTip(String content) {
        Log.e(TAG, "showTip");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示")
                .setMessage(content)
                .setCancelable(true)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // Bridge calls arrive on a background thread; the dialog is shown on the main thread.
        new Handler(Looper.getMainLooper()).post(builder::show);
    }

    public void goPlayDetailActivity(String djId, int playPos) {


        // Only djId is URI-encoded; the token is appended as it is.
        String detailUrl = "https://app.videoapp.example/getVideosinfo?token=" + UserApplication.TOKEN + "&id=" + Uri.encode(djId);


        HttpHelper.get(detailUrl, new HttpHelper.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Any exception from parsing or from the nested getters is caught below, and
                    // then no screen is opened.
                    VideoInfoBean playBean = JSON.parseObject(response, VideoInfoBean.class);


                    int userLevel = playBean.getUser().getUser_level();
                    UserApplication.setUserLevel(userLevel);
                    Log.d(TAG, "userLevel=" + userLevel);
                    UserApplication.updateAdList(playBean.getAd());

                    String baseUrl = playBean.getBase_path();
                    String pathName = playBean.getInfo().getPath_name();

                    Intent intent = new Intent(context, PlayDetailActivity.class);
                    intent.putExtra("id", playBean.getInfo().getId());
                    intent.putExtra("key_play_pos", playPos);
                    intent.putExtra("key_count", playBean.getInfo().getTotal_collection());
                    // With base path "b" and path name "p", the cover is "b/p/0.jpg" and key_path
                    // is "b/p".
                    intent.putExtra("key_cover_url", baseUrl + "/" + pathName + "/0.jpg");
                    intent.putExtra("key_title", playBean.getInfo().getTitle());
                    intent.putExtra("key_path", baseUrl + "/" + pathName);
                    intent.putExtra("key_detail", playBean.getInfo().getDetail());
                    intent.putExtra("key_biean", playBean.getInfo().getBeian());
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Request failures are ignored, so the page gets no signal that nothing opened.
            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 微信支付
     */
    @JavascriptInterface
    public void wxPay(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        // The five payment fields from the page are passed unchanged to WeChatPayUtil.pay along
        // with a fixed app id string.
        WeChatPayUtil.pay(context, "YOUR_WECHAT_APP_ID", partnerId, prepayId, nonceStr, timeStamp, sign);
    }

    /**
     * 剪切板内容复制
     */
    @JavascriptInterface
    public void copyToClipboard(String text) {
        // The copy is posted to the main looper, like the dialog in showTip.
        new Handler(Looper.getMainLooper()).post(() -> ClipboardUtil.copyToClipboard(context, text));
    }

    /**
     * 下载并保存图片到相册
     */
    @JavascriptInterface
    public void downloadImageToGallery(String url) {
        // The file name is built by HttpHelper from the "videoapp" prefix; the callbacks only
        // report success or failure with a toast.
        String fileName = HttpHelper.generateFileName("videoapp");
        HttpHelper.downloadAndSaveImage(context, url, fileName, new HttpHelper.HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                Toast.makeText(context, "成功保存到相册", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(context, "保存到相册失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
