/*
 * Shows the page named by the intent's url extra in a WebView, keeping every link inside that
 * view. A loading label is swapped for the page once progress reaches 100. A new intent to a
 * running instance reloads with its url, and page script can close the screen through the object
 * exposed as "android".
 */
package com.example.adtest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.example.adtest.databinding.ActivityWebBinding;

public class WebActivity extends AppCompatActivity {


    private String url;

    private View root;
    private WebView webView;
    private Handler mHandler;
    private ActivityWebBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupWebView, since the clients it installs use mBinding
        // and webView.
        mBinding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initView();

        this.mHandler = new Handler();

        webView = mBinding.webView;
        setupWebView();

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            performIntent();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            url = intent.getStringExtra("url");
            performIntent();
        }
    }

    private void performIntent() {
        loadView();
    }


    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 是否允许执行JS，可按需设置
        webSettings.setDomStorageEnabled(true); // 设置可以使用localStorage
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式，可按需设置
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false); // 设置不显示缩放控件（一般在页面上都有一个放大缩小，防止重复显示）

        webView.setWebViewClient(new WebViewClient() {

            // Every navigation is loaded in this same WebView; returning true keeps the system
            // from handing the link to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shows the view again if an earlier main-frame error hid it.
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // An error of the page itself hides the WebView until the next page start or full
                // progress shows it again; a failed image or script leaves it shown.
                if (request.isForMainFrame()) {
                    webView.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only full progress hides the loading label, so it stays visible through partial
                // loads.
                if (newProgress == 100) {
                    mBinding.tvLoading.setVisibility(View.GONE);
                    mBinding.webView.setVisibility(View.VISIBLE);

                }
            }
        });
        // Page JavaScript reaches the interface as window.android, and only methods marked
        // @JavascriptInterface are callable.
        webView.addJavascriptInterface(new WebInterface(), "android");
    }


    /**
     * These settings are reapplied before each load: file access stays on, but file pages are
     * blocked from reaching other file or network origins.
     */
    private void loadView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.loadUrl(url);
    }

    private void initView() {
    }


    public class WebInterface {

        private static final String TAG = "WebInterface";

        /**
         * Called from page script; it finishes this activity and so closes the page view.
         */
        @JavascriptInterface
        public void goBack() {
            // 关闭当前Activity
            finish();
        }
    }
}
