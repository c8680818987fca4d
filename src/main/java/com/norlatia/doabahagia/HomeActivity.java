/*
 * Main screen. It sets up a ViewPager holding the place list, a navigation drawer opened from the
 * toolbar's home button, a floating button offering a store rating, and an interstitial ad. The
 * interstitial starts loading in onCreate and is shown only when the user confirms exit, and only
 * if loading has finished by then. Both rating paths first try the market: scheme. When no app
 * handles that scheme they fall back to the web store page. showInterstitial and the drawer
 * handlers depend on onCreate having set the fields they use.
 */
package com.norlatia.doabahagia;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity{
    private DrawerLayout drawerLayout;
    private InterstitialAd interstitialAd;
    /**
     * The pager gets a single page, the place list, titled "List".
     */
    private void setupViewPager(ViewPager viewPager) {
        ListPagerAdapter adapter = new ListPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PlaceListFragment(), "List");
        viewPager.setAdapter(adapter);
    }

    /**
     * If the ad has not finished loading, nothing is shown, and the method does not wait for it.
     */
    public void showInterstitial(){
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }

    /**
     * Back no longer closes the screen directly. The activity only closes when the user picks
     * Exit, and "No" with a null listener just dismisses the dialog.
     */
    public void onBackPressed()
    {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("Exit Confirmation!")
                .setMessage("Sure you want to exit app?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showInterstitial();
                        // The qualified HomeActivity.super is needed inside the anonymous
                        // listener; a plain super would refer to the listener's own superclass.
                        HomeActivity.super.onBackPressed();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // getExtras() is null when the intent carries no extras, so the check keeps the loop from
        // throwing; each extra is only logged.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                Log.d("HomeActivity", "Key: " + key + " Value: " + value);

            }
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The menu icon is tinted white and set as the home indicator. Tapping it reaches
            // onOptionsItemSelected, which opens the drawer.
            VectorDrawableCompat drawerArrow = VectorDrawableCompat.create(getResources(), R.drawable.ic_menu, getTheme());
            drawerArrow.setTint(android.support.v4.content.res.ResourcesCompat.getColor(getResources(), R.color.white, getTheme()));
            actionBar.setHomeAsUpIndicator(drawerArrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(final MenuItem menuItem) {
                // Returning true below tells NavigationView the item was handled, so it stays
                // checked.
                menuItem.setChecked(true);

                int id = menuItem.getItemId();
                if (id == R.id.home) {
                    drawerLayout.closeDrawers();
                } else if (id == R.id.rate) {
                    final String appPackageName = getPackageName();
                    try {
                        // If no app handles the market: URI, startActivity throws
                        // ActivityNotFoundException and the catch opens the web store page
                        // instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                } else if (id == R.id.iklan3) {
                    startActivity(new Intent(HomeActivity.this, RecommendedApp.class));
                }

                // Every branch, including an unmatched id, ends here with the drawer closed.
                drawerLayout.closeDrawers();
                return true;
            }
        });


//iklan interstisial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Loading is asynchronous, so isLoaded() stays false until it completes, and an exit
        // before then shows no ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);



        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The snackbar only offers the rating action; the store is opened when "RATE NOW"
                // is tapped, using the same fallback as the drawer's rate item.
                Snackbar.make(view, "Rate us if you love this app.", Snackbar.LENGTH_LONG)
                        .setAction("RATE NOW", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final String appPackageName = getPackageName();
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="  + appPackageName)));
                                }
                            }
                        }).show();
            }
        });
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's home button, shown with the menu icon set in
        // onCreate. The event is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(Gravity.START);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fragments and titles are kept as parallel lists of equal length. getItem takes its index
     * straight from the pager, which only asks for positions below getCount().
     */
    static class ListPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * No notifyDataSetChanged call is made, so fragments must be added before the adapter is
         * attached to the pager, as setupViewPager does.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
