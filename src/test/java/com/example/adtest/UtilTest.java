/*
 * Checks small helpers: HongRiUtil's phone-number rule, PermissionUtil's checks and request
 * builder, ClipboardUtil's copy and read, and TToast before and after reset. Each test works on
 * the Robolectric application. Permissions are granted, and toasts, the clipboard, permission
 * requests and logs are read, through Robolectric shadows.
 */
package com.example.adtest;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.example.adtest.util.ClipboardUtil;
import com.example.adtest.util.HongRiUtil;
import com.example.adtest.util.PermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void phoneRule() {
        // Only an eleven-digit number starting with 1 and a second digit the rule accepts passes.
        // 129..., 239..., ten digits, twelve digits, empty and null are all rejected.
        assertTrue(HongRiUtil.isValidChineseMobile("13912345678"));
        assertFalse(HongRiUtil.isValidChineseMobile("12912345678"));
        assertFalse(HongRiUtil.isValidChineseMobile("23912345678"));
        assertFalse(HongRiUtil.isValidChineseMobile("1391234567"));
        assertFalse(HongRiUtil.isValidChineseMobile("139123456789"));
        assertFalse(HongRiUtil.isValidChineseMobile(""));
        assertFalse(HongRiUtil.isValidChineseMobile(null));
    }

    @Test
    public void permissionsCheckedAndRequested() {
        shadowOf(app).grantPermissions(CAMERA);
        // checkPermissions returns only the permissions not yet granted, here RECORD_AUDIO.
        assertEquals(Collections.singletonList(RECORD_AUDIO), PermissionUtil.checkPermissions(app, CAMERA, RECORD_AUDIO));
        assertTrue(PermissionUtil.hasPermission(app, CAMERA));
        assertFalse(PermissionUtil.hasPermission(app, RECORD_AUDIO));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] granted = {false};
        PermissionUtil.PermissionCallback cb = new PermissionUtil.PermissionCallback() {
            public void onPermissionGranted() { granted[0] = true; }
            public void onPermissionDenied(List<String> denied) { }
            public void onPermissionDeniedPermanently(List<String> denied) { }
        };
        // With every requested permission already granted, the callback fires at once.
        new PermissionUtil.Builder(activity).setPermissions(CAMERA).setCallback(cb).request();
        assertTrue(granted[0]);
        new PermissionUtil.Builder(activity).setPermissions(CAMERA, RECORD_AUDIO).request();
        // Only the missing permission goes into the system request, and the request is made even
        // without a callback.
        assertArrayEquals(new String[]{RECORD_AUDIO}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void clipboardCopyAndRead() {
        ClipboardUtil.copyToClipboard(app, "邀请码 tB42");
        assertEquals("文字已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        assertEquals("邀请码 tB42", ClipboardUtil.getFromClipboard(app));
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A clip holding a URI instead of text is read back as the URI string.
        cm.setPrimaryClip(ClipData.newRawUri("link", Uri.parse("https://www.example.com/invite")));
        assertEquals("https://www.example.com/invite", ClipboardUtil.getFromClipboard(app));
    }

    @Test
    public void tToastShowsThenLogsAfterReset() {
        TToast.show(app, "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // Before reset, a null context still shows a toast.
        TToast.show(null, "again");
        assertEquals("again", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        // After reset, a show with a null context adds no toast and instead logs the message at
        // INFO under the TToast tag.
        TToast.reset();
        TToast.show(null, "lost");
        assertEquals(shown, ShadowToast.shownToastCount());
        assertTrue(ShadowLog.getLogsForTag("TToast").stream()
                .anyMatch(l -> l.type == Log.INFO && l.msg.equals("toast msg: lost")));
    }
}
