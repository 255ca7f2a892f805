/*
 * Feeds payment and login responses straight into WXEntryActivity.onResp. The tests then check the
 * toast shown, whether the activity finishes and, for login, the saved token and the next screen.
 * Setup clears preferences, empties the static token and reruns the application's init, so each
 * test starts logged out. toast() and started() come from LoginActivityTest.
 */
package com.example.adtest;

import static com.example.adtest.LoginActivityTest.started;
import static com.example.adtest.LoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.lanmeza.wl.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear();
        UserApplication.TOKEN = "";
        ((UserApplication) app).init();
    }

    /**
     * A new activity goes through create, start and resume; onResp is then called on it directly,
     * as when the activity receives a response.
     */
    private WXEntryActivity answer(BaseResp resp) {
        WXEntryActivity a = Robolectric.buildActivity(WXEntryActivity.class, new Intent(app, WXEntryActivity.class)).setup().get();
        a.onResp(resp);
        return a;
    }

    @Test
    public void payResultsToastAndFinish() {
        // codes[i] pairs with texts[i]. ERR_COMM shows the failure text followed by its numeric
        // code.
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM};
        String[] texts = {"支付成功", "支付取消", "支付失败，错误码: " + BaseResp.ErrCode.ERR_COMM};
        for (int i = 0; i < codes.length; i++) {
            PayResp pay = new PayResp();
            pay.errCode = codes[i];
            WXEntryActivity a = answer(pay);
            assertEquals(texts[i], toast());
            assertTrue(a.isFinishing());
        }
    }

    /**
     * The code abc is exchanged through the server asynchronously, so the test waits for the
     * activity to finish. The token saved under key_user_token must match UserApplication.TOKEN,
     * and MainActivity must start. A cancelled auth also finishes the activity, with its own
     * toast.
     */
    @Test
    public void authCodeLogsInThroughWeChatAndServer() {
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "abc";
        WXEntryActivity a = answer(auth);
        Await.until("WeChat login", a::isFinishing);
        String token = SPUtils.getInstance().getString("key_user_token");
        assertFalse(token.isEmpty());
        assertEquals(token, UserApplication.TOKEN);
        assertEquals(app.getString(R.string.login_success), toast());
        assertEquals(MainActivity.class.getName(), started());

        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity b = answer(cancel);
        Await.until("cancel", b::isFinishing);
        assertEquals("用户取消登录", toast());
    }
}
