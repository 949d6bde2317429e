/*
 * Loads the page at the "url" extra in a WebView with JavaScript and DOM storage on, and shows the
 * "title" extra above it. A main-frame load error hides the WebView and shows the network view.
 * The reload button clears that view and loads the same address again. Back steps through the page
 * history before closing the screen. The static starters set the extras; only actionStart2
 * supplies a title, so the other two leave the title view empty.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ActivityWebViewDetailBinding;

/**
 * Shows one web page (an article, a banner link, an app, the privacy policy …) with the title it
 * is given. When the page can't be loaded, the network view with its reload button takes its
 * place.
 */
public class WebViewDetailActivity extends BaseActivity {

    private ActivityWebViewDetailBinding binding;
    private String url;

    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, WebViewDetailActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The activityType extra is stored with the intent, but onCreate reads only url and title.
     */
    public static void actionStart(Context context, String url, String activityType) {
        Intent intent = new Intent(context, WebViewDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("activityType", activityType);
        context.startActivity(intent);
    }

    public static void actionStart2(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view_detail);
        url = getIntent().getStringExtra("url");
        binding.tvTitle.setText(getIntent().getStringExtra("title"));

        WebSettings settings = binding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the page itself swaps in the network view. Failed images,
                // scripts or other subresources leave the page showing.
                if (request.isForMainFrame()) {
                    binding.webview.setVisibility(View.GONE);
                    binding.networkConstrainlayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // The back arrow goes through onBackPressed and so first steps back in the web history.
        // tvBack closes the screen directly.
        binding.goBack.setOnClickListener(view -> onBackPressed());
        binding.tvBack.setOnClickListener(view -> finish());
        binding.reloadBtn.setOnClickListener(view -> load());
        load();
    }

    /**
     * load first resets both views, so a reload after an error shows the WebView again. If the
     * load fails again, onReceivedError hides it once more.
     */
    private void load() {
        binding.networkConstrainlayout.setVisibility(View.GONE);
        binding.webview.setVisibility(View.VISIBLE);
        // With no url extra, nothing is loaded and the WebView stays blank.
        if (url != null) {
            binding.webview.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // While the WebView has history, back returns to the previous page instead of closing the
        // activity.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
