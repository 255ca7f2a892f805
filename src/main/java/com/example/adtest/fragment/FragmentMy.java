/*
 * Shows the profile page in a WebView. onCreateView inflates the binding, applies
 * FragmentShopping's shared WebView setup with a bridge on the current context, then loads the
 * page. onBackPressed lets the host spend back presses on the WebView history held through
 * mBinding.
 */
package com.example.adtest.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.adtest.databinding.FragmentFourBinding;
import com.example.adtest.webview.WebAppInterface;

/**
 * 我的页：WebView 加载服务器上的 user.html，页面通过 window.android 调用 WebAppInterface。
 */
public class FragmentMy extends Fragment {

    /**
     * Set in onCreateView and never cleared here, so onBackPressed must null-check it when called
     * before the view exists.
     */
    private FragmentFourBinding mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent, ignoring the inflater and
        // container arguments. The returned root is attached by the fragment manager.
        mBinding = FragmentFourBinding.inflate(getLayoutInflater());
        FragmentShopping.setupWebView(mBinding.webView, mBinding.tvLoading, new WebAppInterface(getContext()));
        // setupWebView must run before loadUrl so the client, progress hook and bridge are in
        // place for the first page.
        mBinding.webView.loadUrl("http://app.dramahub.example/user.html");
        return mBinding.getRoot();
    }

    /**
     * MainActivity asks this first on back: true when the page went back in its history, false
     * when there is nothing to go back to (or the view is not created yet).
     */
    public boolean onBackPressed() {
        if (mBinding != null && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
            return true;
        }
        return false;
    }
}
