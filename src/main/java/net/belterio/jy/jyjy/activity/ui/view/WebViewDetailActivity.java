package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ActivityWebViewDetailBinding;

/**
 * Borrowed minimal version (the start part owns this screen): shows the page at the "url" extra
 * under the "title" extra.
 */
public class WebViewDetailActivity extends BaseActivity {

    private ActivityWebViewDetailBinding binding;

    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, WebViewDetailActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view_detail);
        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        binding.tvBack.setOnClickListener(v -> finish());
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
