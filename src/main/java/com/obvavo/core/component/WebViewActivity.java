/*
 * A bare web page screen: start packs url and title into intent extras, and onCreate reads them
 * back to set the title and load the page.
 */
package com.obvavo.core.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page at the "url" extra under the "title" extra.
 */
public class WebViewActivity extends Activity {
    public static void start(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null for a missing extra, so the title is then empty.
        setTitle(getIntent().getStringExtra("title"));
        // Made in code and set as the whole content view; no layout file is involved.
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
