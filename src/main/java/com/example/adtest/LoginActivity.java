/*
 * Signs a user in with a phone number and password, or hands off to the WeChat open SDK, and
 * renders an agreement line whose two bracketed titles open local HTML pages in WebActivity. A
 * successful form login stores the returned token both in SPUtils under key_user_token and in
 * UserApplication.TOKEN, then opens MainActivity and finishes. The back label and the system back
 * key both write 0 to key_open_index before starting MainActivity, which reads that value in
 * onResume to choose its tab.
 */
package com.example.adtest;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.adtest.databinding.ActivityLoginBinding;
import com.example.adtest.util.HongRiUtil;
import com.example.adtest.util.HttpHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";
    private ActivityLoginBinding binding;
    private Button loginButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initPriView must run after setContentView, because it looks up tv_user_privacy in the
        // inflated layout.
        initPriView();
        // The back label reuses the id-dispatching onClick below rather than a listener of its
        // own.
        binding.tvBack.setOnClickListener(this::onClick);

        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phone = binding.etPhone.getText().toString();
                // Validation runs before any request: an invalid phone or a password shorter than
                // six characters shows a toast and returns, so nothing is sent.
                if (!HongRiUtil.isValidChineseMobile(phone)) {
                    ToastUtils.showShort("手机号无效");
                    return;
                }
                String pwd = binding.etPwd.getText().toString();
                if (pwd.length() < 6) {
                    ToastUtils.showShort("密码长度不足6位,请重新输入");
                    return;
                }
                // The form carries the two fields phone and pwd; HttpHelper.postForm posts them
                // and reports back through the callback.
                Map<String, String> map = new HashMap<>();
                map.put("phone", phone);
                map.put("pwd", pwd);
                String url = "https://api.service.example/apiLogin ";
                HttpHelper.postForm(url, map, new HttpHelper.HttpCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            final JSONObject jsonObject = JSONObject.parseObject(response);
                            // getIntValue yields 0 when result is absent, so such a reply, like
                            // any code other than 1000 or 1001, ends with no toast and no
                            // navigation.
                            int result = jsonObject.getIntValue("result");
                            // Only result 1000 stores the token and leaves this screen; finish
                            // removes LoginActivity from the back stack after MainActivity is
                            // started.
                            if (result == 1000) {
                                String token = jsonObject.getString("token");
                                SPUtils.getInstance().put("key_user_token", token);
                                UserApplication.TOKEN = token;
                                ToastUtils.showShort(R.string.login_success);
                                ActivityUtils.startActivity(MainActivity.class);
                                finish();
                            } else if (result == 1001) {
                                String error = jsonObject.getString("error");
                                // On 1001 the saved token is overwritten with an empty string, and
                                // the error text from the reply is appended to the toast.
                                SPUtils.getInstance().put("key_user_token", "");
                                ToastUtils.showShort("登录失败:" + error);
                            }
                        } catch (Exception e) {
                            // A reply that is not JSON, or one that parses to null and then fails
                            // on getIntValue, lands here and shows a generic failure toast.
                            ToastUtils.showShort("登录失败");
                            System.out.println("JSON 解析出错: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Transport errors are only logged here; this path shows the user no
                        // toast.
                        Log.e(TAG, "register error, msg=" + e.getMessage());
                    }
                });

            }
        });
    }


    private void initPriView() {
        TextView priview = findViewById(R.id.tv_user_privacy);
        String protocolText = "我已阅读并同意《用户协议》和《隐私政策》";
        SpannableString spannableString = new SpannableString(protocolText);
        // 设置《用户协议》的点击
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("url", "file:///android_asset/web/user/agreement.html");
                startActivity(intent);
            }

            // 自定义文本样式
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call applies the default link look first; the lines after it replace
                // the colour, drop the underline and make the text bold.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1E90FF"));
                ds.setUnderlineText(false); // 取消下划线
                ds.setFakeBoldText(true);//字体加粗
            }
        };
        // Offsets count characters in protocolText: the first bracket sits at index 7, so 7 to 13
        // (end exclusive) covers the first bracketed title with its brackets; changing the text
        // means recomputing these offsets.
        spannableString.setSpan(clickableSpan1, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("url", "file:///android_asset/web/user/privacy.html");
                startActivity(intent);
            }

            // 自定义文本样式
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1E90FF"));
                ds.setUnderlineText(false); // 取消下划线
                ds.setFakeBoldText(true);//字体加粗
            }
        };
        // 14 to 20 covers the second bracketed title, which starts right after the single joining
        // character at index 13.
        spannableString.setSpan(clickableSpan2, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priview.setText(spannableString);
        // 设置 TextView 可点击
        priview.setMovementMethod(LinkMovementMethod.getInstance());
        // 去除点击时的背景色
        priview.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Dispatches on the view id; an id other than the three handled here does nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_register) {
            ActivityUtils.startActivity(RegisterActivity.class);
        } else if (id == R.id.tv_back) {
            // Writing 0 asks MainActivity to open its first tab when it resumes.
            SPUtils.getInstance().put("key_open_index", 0);
            ActivityUtils.startActivity(MainActivity.class);
        } else if (id == R.id.login_button_wx) {
            // WeChat login only proceeds once the privacy checkbox is ticked.
            CheckBox privacyCheckBox = findViewById(R.id.cb_privacy);
            if (!privacyCheckBox.isChecked()) {
                ToastUtils.showShort("请先阅读和同意用户协议");
                return;
            }
            startWeChatLogin();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; it requests tab 0 and starts MainActivity, the same path as
        // the back label.
        SPUtils.getInstance().put("key_open_index", 0);
        ActivityUtils.startActivity(MainActivity.class);
    }

    private void startWeChatLogin() {
        IWXAPI api = UserApplication.getWxApi();

        // If the WeChat app is missing, a toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信应用", Toast.LENGTH_SHORT).show();
            return;
        }
        // 构建微信登录请求
        final SendAuth.Req req = new SendAuth.Req();
        // The scope and state travel with the authorization request; sendReq hands it to the
        // WeChat client and this method does not wait for or handle the outcome.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login_demo";
        // 发送请求到微信客户端
        api.sendReq(req);
    }
}
