/*
 * Shows one place picked by the "position" intent extra. The place's name becomes the toolbar
 * title, and the matching entry of the place_locations array is loaded into a WebView. A progress
 * bar is hidden once the page finishes, and a banner ad is added below. A missing extra defaults
 * to 0, the first place.
 */
package com.norlatia.doabahagia;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class DetailActivity extends AppCompatActivity {

   private ProgressBar progressBar ;

   @Override
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The up arrow is shown in the toolbar; no handler here acts on it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       final int position = getIntent().getIntExtra("position", 0);
        Resources res = getResources();
        String[] places = res.getStringArray(R.array.places);
        // The modulo keeps the index inside the array, so with 6 places a position of 7 shows
        // index 1.
        getSupportActionBar().setTitle(places[position % places.length]);
        String[] locations = res.getStringArray(R.array.place_locations);
       progressBar = (ProgressBar)findViewById(R.id.progressBar);
       WebView webView = (WebView) findViewById(R.id.fragment_main_webview);
       // JavaScript is turned on so that script-driven pages render inside the view.
       webView.getSettings().setJavaScriptEnabled(true);
       webView.setWebViewClient(new WebViewClient(){
           public void onPageFinished(WebView view, String url){
               super.onPageFinished(view,url);
              // The client's only job is to hide the progress bar when a page load completes.
              progressBar.setVisibility(view.GONE);
           }
       });
       // The same modulo rule applies to the locations array, which is indexed separately from
       // places.
       webView.loadUrl(locations[position % locations.length]);
       AdView mAdView = new AdView(this);
       mAdView.setAdSize(AdSize.BANNER);
       mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
       RelativeLayout adcontainer = (RelativeLayout) findViewById(R.id.fragment_main_adview);
       // The ad view is built in code and placed into the container from the layout.
       adcontainer.addView(mAdView);
       AdRequest adRequest = new AdRequest.Builder().build();
       mAdView.loadAd(adRequest);

   }
}
