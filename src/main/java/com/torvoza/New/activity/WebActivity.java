/*
 * Shows a web page in a WebView, taking the address and title from the "url" and "title" intent
 * extras. initView configures the WebView and loads the page, falling back to a fixed address when
 * the url extra is absent. Back navigation steps through the page history before closing, while
 * the cancel button closes at once. The inner client hands certain links to other apps and cancels
 * loading on certificate errors.
 */
package com.torvoza.New.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.New.MainApplication;
import com.torvoza.New.utils.StatusBarUtil;
import com.cpic.team.basetools.base.BaseActivity;
import com.jingyu.print.R;

public class WebActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancle)
    TextView cancle;
    private String url;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected void getIntentData(Bundle bundle) {
        url = getIntent().getStringExtra("url");
        // On API 21 and up, this lets WebViews draw the whole document rather than only the
        // visible part; the platform requires the call before any WebView is created in the
        // process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    @Override
    protected void loadXml() {
        StatusBarUtil.setStatusTextColor(false, this);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        title.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Scripts and DOM storage are enabled, while all local-file access from the page is
        // disabled.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webView.setDrawingCacheEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        // Pages are always fetched from the network rather than from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an HTTPS page load some HTTP content, such as images.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new webViewClient());
        if (url != null)
            webView.loadUrl(url);
        else
            webView.loadUrl("http://www.baidu.com");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void registerListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the page without stepping back through the history.
                finish();
            }
        });
    }


    /**
     * 网页可后退时后退，否则关闭页面
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so onBackPressed does not also run. Other keys than
        // back leave the page open.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL with either of these two prefixes is handed to an external app. If no app can
            // take it, startActivity throws, a toast is shown, and returning false lets the
            // WebView try the URL itself.
            String weixinUrl = "weixin://wap/pay?";
            if ((url.startsWith(weixinUrl) || url.startsWith("http://weixin/wap/pay"))) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Toast.makeText(MainApplication.context, "没有安装微信", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            if (url.contains("platformapi/startapp")) {
                try {
                    // Parses an intent: URI into an Intent. Adding BROWSABLE and clearing the
                    // component means only activities that accept browser links can be started,
                    // not a class named in the URI.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning false lets the WebView load the URL, including after the intent above has
            // been started.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // Cancels the load on any certificate error, so such pages are not shown.
            handler.cancel();
        }
    }

}
