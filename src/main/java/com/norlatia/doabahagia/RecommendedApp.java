/*
 * Screen with a toolbar up arrow and one native express ad, full width and 400 dp high. The ad is
 * created in code, added to the layout's recommended container, and requested right away. No other
 * content is set up here.
 */
package com.norlatia.doabahagia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

public class RecommendedApp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The up arrow is enabled, but no handler here acts on it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        NativeExpressAdView mAdView = new NativeExpressAdView(this);
        // -1 stretches the ad to the full width
        mAdView.setAdSize(new AdSize(-1, 400));
        mAdView.setAdUnitId("YOUR_RECOMMENDED_AD_UNIT_ID");
        RelativeLayout ads = (RelativeLayout) findViewById(R.id.recommended);
        ads.addView(mAdView);
        AdRequest request = new AdRequest.Builder().build();
        mAdView.loadAd(request);
    }

}
