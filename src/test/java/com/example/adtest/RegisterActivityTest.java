/*
 * Checks RegisterActivity's input validation and its register flow through HttpHelper. submit
 * builds a fresh activity, types the phone and both passwords through LoginActivityTest.type and
 * taps the button; the test then reads the resulting toast. The checks run in order: empty phone,
 * short password, mismatched passwords, then a successful register that stores a token and
 * finishes. Last, a second register with the same phone is refused and leaves the stored token
 * empty.
 */
package com.example.adtest;

import static com.example.adtest.LoginActivityTest.toast;
import static com.example.adtest.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Each call builds a new activity, so no text or state from an earlier submit carries over.
     */
    private RegisterActivity submit(String phone, String pwd, String pwd2) {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().get();
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pwd, pwd);
        type(a, R.id.et_pwd_2, pwd2);
        a.findViewById(R.id.login_button).performClick();
        return a;
    }

    @Test
    public void registerChecksInputStoresTokenAndRefusesSamePhone() {
        ((UserApplication) RuntimeEnvironment.getApplication()).init();
        SPUtils.getInstance().clear();
        // A fresh phone is needed so that the first complete submit succeeds and the repeat one
        // gets the already-registered answer.
        String phone = LoginActivityTest.phone();
        submit("", "secret1", "secret1");
        assertEquals("手机号无效", toast());
        submit(phone, "abc", "abc");
        assertEquals("密码长度不足6位,请重新输入", toast());
        RegisterActivity a = submit(phone, "secret1", "secret2");
        assertEquals("两次输入的密码不相同,请确认", toast());
        assertFalse(a.isFinishing());

        RegisterActivity ok = submit(phone, "secret1", "secret1");
        Await.until("register", ok::isFinishing);
        assertFalse(SPUtils.getInstance().getString("key_user_token").isEmpty());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_success), toast());

        RegisterActivity again = submit(phone, "secret1", "secret1");
        // The refusal arrives asynchronously, so the test polls for the toast text instead of
        // reading it at once.
        Await.until("1001 toast", () -> "注册失败:该手机号已注册".equals(toast()));
        assertEquals("", SPUtils.getInstance().getString("key_user_token"));
        assertFalse(again.isFinishing());
        again.findViewById(R.id.tv_back).performClick();
        assertTrue(again.isFinishing());
    }
}
