// Stand-in for the drama SDK's DJXSdk (not served by any registry here): init reads and keeps the settings
// asset (JSON) and the config; start marks the SDK started and reports success at once on the
// caller's thread; factory() makes widgets whose fragment only says what it stands for.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * In this stub, init wraps an unreadable or non-JSON asset in IllegalArgumentException. The
 * settings and config are kept where nothing reads them. start sets the flag before calling the
 * listener, so isStartSuccess is already true inside the callback. createDramaHome ignores its
 * params and makes a new text-only fragment each call.
 */
public final class DJXSdk {
    private static final WidgetFactory FACTORY = new WidgetFactory();
    private static JSONObject settings;
    private static DJXSdkConfig config;
    private static boolean started;

    public interface StartListener {
        void onStartComplete(boolean success, String errMsg, DJXError error);
    }

    public static void init(Context context, String settingsAssetName, DJXSdkConfig sdkConfig) {
        try (InputStream in = context.getAssets().open(settingsAssetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            settings = new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalArgumentException("cannot read drama SDK settings " + settingsAssetName, e);
        }
        config = sdkConfig;
    }

    public static void start(StartListener listener) {
        started = true;
        listener.onStartComplete(true, "", null);
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static WidgetFactory factory() {
        return FACTORY;
    }

    public static final class WidgetFactory {
        public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params) {
            Fragment fragment = new StandInFragment();
            return () -> fragment;
        }
    }

    public static class StandInFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText("drama SDK stand-in: drama home");
            return text;
        }
    }
}
