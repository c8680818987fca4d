/*
 * Full-screen splash that starts loading an interstitial, then after 4000 ms swaps the progress
 * bar for a continue button. Tapping it finishes the splash, starts HomeActivity and shows the
 * interstitial if its load has completed. The empty onBackPressed ignores Back, so the button is
 * the only way forward.
 */
package com.norlatia.doabahagia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private TextView continueButton;
    private InterstitialAd interstitialAd;

    /**
     * Nothing is shown if the load has not finished; there is no retry or wait.
     */
    public void showInterstitial(){
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }

    public void onBackPressed()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to be removed before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

//iklan interstisial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        continueButton = (TextView)findViewById(R.id.button);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() drops the splash from the back stack, so Back on the home screen does
                // not return here.
                finish();
                Intent mainIntent = new Intent(getBaseContext(), HomeActivity.class);
                startActivity(mainIntent);
                showInterstitial();
            }
        });

        // Posting on the button runs the Runnable on the UI thread after 4000 ms, which keeps the
        // button from being used before then.
        continueButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                continueButton.setVisibility(View.VISIBLE);
            }
        }, 4000);
    }
}
