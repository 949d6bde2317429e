package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import net.belterio.jy.jyjy.BaseActivity;

/**
 * Shows a web page with its title. Borrowed minimal copy (account part): only the call the
 * account screens make (agreement and privacy links); the start part owns this screen.
 */
public class WebViewDetailActivity extends BaseActivity {

    public static void actionStart2(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
