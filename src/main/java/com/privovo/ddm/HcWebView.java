package com.privovo.ddm;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The game's WebView, made from the layout: JavaScript on, links open in the view itself.
 */
public class HcWebView extends WebView {

    /**
     * This is the only constructor, so the view is made from a layout and not from a Context
     * alone.
     */
    public HcWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link here keeps all navigation in this view; no
                // link is handed to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
