/*
 * Runs LoginActivity under Robolectric with cleared preferences and an empty
 * UserApplication.TOKEN, then drives its views by id. The login test registers a fresh phone
 * number through HttpHelper. It then checks that bad input is rejected, that a wrong password
 * clears the stored token, and that a correct one stores the server token, shows a toast and
 * starts MainActivity. The second test covers the register link, both back paths and the WeChat
 * button's checks.
 */
package com.example.adtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.example.adtest.util.HttpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    Application app;
    LoginActivity login;

    /** Text of the latest toast: Toast.makeText's, or the message view of utilcodex's ToastUtils toast. */
    static String toast() {
        // Idling first lets toasts posted to the main looper be shown before the latest one is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A toast with no custom view gives its text through the shadow. Otherwise the text is
        // read from the message TextView in its view.
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast().toString();
        return ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static String phone() {
        // nextInt(899999999) gives 0 to 899999998, so the suffix runs from 100000000 to 999999998
        // and the number always has 11 digits. It is random so each run registers an unused
        // number.
        return "13" + (100000000 + new Random().nextInt(899999999));
    }

    static String started() {
        // Reads activities started through the application, so starts from any context are seen.
        // Returns null when none is queued.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ((UserApplication) app).init();
        SPUtils.getInstance().clear();
        // TOKEN is static, so it is reset explicitly and every test starts logged out.
        UserApplication.TOKEN = "";
        login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
    }

    private void submit(String phone, String pwd) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, pwd);
        login.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void phoneLoginChecksInputAndStoresServerToken() {
        String phone = phone(), pwd = "secret1";
        String[] registered = new String[1];
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("pwd", pwd);
        // Registers the number first so the later login has a real account. An error throws
        // AssertionError on the main thread.
        HttpHelper.postForm("https://app.drama.example/apiRegister", form, new HttpHelper.HttpCallback<String>() {
            public void onSuccess(String r) { registered[0] = JSON.parseObject(r).getString("token"); }
            public void onError(Exception e) { throw new AssertionError(e); }
        });
        Await.until("registration", () -> registered[0] != null);

        // A 7-digit phone is expected to be rejected locally with a toast, before any request.
        submit("1234567", pwd);
        assertEquals("手机号无效", toast());
        // A 5-character password is expected to fail the 6-character minimum.
        submit(phone, "12345");
        assertEquals("密码长度不足6位,请重新输入", toast());

        // The token is seeded with "old" so the test can show that a failed login empties it.
        SPUtils.getInstance().put("key_user_token", "old");
        submit(phone, "wrong99");
        // The failure toast comes only after a network round trip, so it is polled for.
        Await.until("1001 toast", () -> "登录失败:密码错误".equals(toast()));
        assertEquals("", SPUtils.getInstance().getString("key_user_token"));

        submit(phone, pwd);
        // The activity is expected to finish itself after a successful login, which is what
        // isFinishing shows.
        Await.until("login", login::isFinishing);
        assertEquals(registered[0], SPUtils.getInstance().getString("key_user_token"));
        assertEquals(registered[0], UserApplication.TOKEN);
        assertEquals(app.getString(R.string.login_success), toast());
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void registerLinkBackAndWeChatButton() {
        login.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterActivity.class.getName(), started());

        // Seeded with -1 so the test can see that both the back press and the back view write 0
        // before starting MainActivity.
        SPUtils.getInstance().put("key_open_index", -1);
        login.onBackPressed();
        assertEquals(0, SPUtils.getInstance().getInt("key_open_index", -1));
        assertEquals(MainActivity.class.getName(), started());
        SPUtils.getInstance().put("key_open_index", -1);
        login.findViewById(R.id.tv_back).performClick();
        assertEquals(0, SPUtils.getInstance().getInt("key_open_index", -1));
        assertEquals(MainActivity.class.getName(), started());

        // Without the privacy box ticked, the WeChat button only asks for agreement. Once it is
        // ticked, the check for an installed WeChat app fails under Robolectric.
        login.findViewById(R.id.login_button_wx).performClick();
        assertEquals("请先阅读和同意用户协议", toast());
        login.findViewById(R.id.cb_privacy).performClick();
        login.findViewById(R.id.login_button_wx).performClick();
        assertEquals("请先安装微信应用", toast());
    }
}
