/*
 * Shows the shop page in a WebView and owns the WebView setup shared with FragmentMy. onCreateView
 * inflates the binding, passes the WebView, its loading label and a new bridge to setupWebView,
 * then loads the page. The static helper keeps no state of its own: each caller's views are held
 * only by the clients it installs on that WebView.
 */
package com.example.adtest.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.adtest.databinding.FragmentTwoBinding;
import com.example.adtest.webview.WebAppInterface;

/**
 * 商城页：WebView 加载服务器上的 shop.html，页面通过 window.android 调用 WebAppInterface。
 */
public class FragmentShopping extends Fragment {

    private FragmentTwoBinding mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentTwoBinding.inflate(getLayoutInflater());
        setupWebView(mBinding.webTwo, mBinding.tvLoading, new WebAppInterface(getContext()));
        mBinding.webTwo.loadUrl("http://app.dramahub.example/shop.html");
        return mBinding.getRoot();
    }

    /**
     * Same settings as WebActivity: links stay in the WebView, full progress hides the loading
     * text, and the bridge is registered as "android". FragmentMy uses it too.
     */
    static void setupWebView(WebView webView, View tvLoading, WebAppInterface bridge) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 允许执行JS
        webSettings.setDomStorageEnabled(true); // 可以使用localStorage
        // Loading the URL into the same view and returning true keeps every link navigation inside
        // this WebView instead of handing it to another app. The hook is not called for the
        // initial loadUrl.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the exact value 100 hides the label. Nothing here shows it again, so later
                // navigations load with the label gone.
                if (newProgress == 100) {
                    tvLoading.setVisibility(View.GONE);
                }
            }
        });
        // Methods of the bridge become reachable from page scripts as window.android. They can
        // only be called because JavaScript was enabled above.
        webView.addJavascriptInterface(bridge, "android");
    }
}
