/*
 * Shows a single fixed web page in a WebView, hiding the progress bar when loading finishes.
 * Downloads started from the page are handed to other apps, and a banner ad is added below. No
 * intent extras are read, so every launch shows the same page.
 */
package com.norlatia.doabahagia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class NotificationActivity extends AppCompatActivity {

    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It reuses DetailActivity's layout, so the toolbar, progress bar, WebView and ad
        // container are looked up by the same ids.
        setContentView(R.layout.activity_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The up arrow is enabled, but no handler here acts on it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        WebView webView = (WebView) findViewById(R.id.fragment_main_webview);
        // JavaScript is enabled so that script-driven pages work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView view, String url){
                super.onPageFinished(view,url);
                // The progress bar is hidden on the first finished page load and stays hidden for
                // later navigation.
                progressBar.setVisibility(view.GONE);
            }
        });
        // The address is fixed in code.
        webView.loadUrl("http://blog.example/?m=1");
        // Downloads are not handled inside the WebView. Each one goes out as a VIEW intent for its
        // URL. With no app to take it, the download is dropped.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The download's URL becomes the intent data, so the system picks an app by that
                // URL.
                i.setData(Uri.parse(url));
                try {
                    startActivity(i);
                } catch (android.content.ActivityNotFoundException anfe) {
                    // No installed app opens this file type.
                }
            }
        });
        // The banner is created in code and placed in the layout's ad container, the same way
        // DetailActivity does it.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        RelativeLayout adcontainer = (RelativeLayout) findViewById(R.id.fragment_main_adview);
        adcontainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }
}
