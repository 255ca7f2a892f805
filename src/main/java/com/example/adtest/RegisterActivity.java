/*
 * Registers an account with a phone number and a password entered twice. The register button
 * checks, in order, the phone format, a password length of at least 6 and that both passwords
 * match, stopping at the first failure with a toast. Only then does it post the phone and password
 * as a form. A result code of 1000 stores the returned token under key_user_token and closes the
 * screen, and 1001 clears that stored token and shows the server's error.
 */
package com.example.adtest;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.adtest.databinding.ActivityRegisterBinding;
import com.example.adtest.util.HongRiUtil;
import com.example.adtest.util.HttpHelper;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends AppCompatActivity {
    private static final String TAG = "RegisterActivity";
    private ActivityRegisterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRegisterBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        binding.tvBack.setOnClickListener(this::onClick);

        // 设置注册按钮点击事件
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //验证手机号码格式
                String phone = binding.etPhone.getText().toString();
                // The phone format rule lives in HongRiUtil and is applied before any other check.
                boolean result = HongRiUtil.isValidChineseMobile(phone);
                if (!result) {
                    ToastUtils.showShort("手机号无效");
                    return;
                }
                String pwd = binding.etPwd.getText().toString();
                // Counts characters, so a 5-character password is rejected and a 6-character one
                // passes.
                if (pwd.length() < 6) {
                    ToastUtils.showShort("密码长度不足6位,请重新输入");
                    return;
                }
                String pwd2 = binding.etPwd2.getText().toString();
                if (!TextUtils.equals(pwd, pwd2)) {
                    ToastUtils.showShort("两次输入的密码不相同,请确认");
                    return;
                }

                //访问注册接口
                Map<String, String> params = new HashMap<>();
                params.put("phone", phone);
                params.put("pwd", pwd);
                //手机号+密码
                HttpHelper.postForm("https://app.drama.example/apiRegister", params, new HttpHelper.HttpCallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        //注册成功保存token
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(json);
                            int code = jsonObject.getIntValue("result");
                            // Codes other than 1000 and 1001 are ignored, leaving the stored token
                            // and the screen as they were.
                            if (code == 1000) {
                                String token = jsonObject.getString("token");
                                SPUtils.getInstance().put("key_user_token", token);
                                ToastUtils.showShort(R.string.register_success);
                                finish();
                            } else if (code == 1001) {
                                String errorMsg = jsonObject.getString("error");
                                SPUtils.getInstance().put("key_user_token", "");
                                ToastUtils.showShort("注册失败:" + errorMsg);
                            }
                        } catch (Exception e) {
                            // A malformed response only prints the error; the user sees no toast.
                            System.out.println("JSON 解析出错: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Network failures are only logged, so the screen stays open for another
                        // try.
                        Log.e(TAG, "register error, msg=" + e.getMessage());
                    }
                });

            }
        });

    }


    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_back) {
            finish();
        }
    }
}
