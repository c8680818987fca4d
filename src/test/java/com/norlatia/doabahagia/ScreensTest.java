package com.norlatia.doabahagia;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.i;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.norlatia.doabahagia.LaunchApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 4: splash, home, place list and detail, reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    @Test
    public void splashShowsContinueAfterFourSecondsThenOpensHome() throws Exception {
        SplashActivity splash = (SplashActivity) launch();
        assertNull(splash.getSupportActionBar());
        View spinner = splash.findViewById(R.id.progressBar);
        TextView next = splash.findViewById(R.id.button);
        assertEquals(View.GONE, next.getVisibility());
        ShadowLooper.idleMainLooper(3999, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals("Continue", next.getText().toString());
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        next.performClick();
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeHasWhiteMenuIconPagerFabDrawerAndLogsExtras() throws Exception {
        HomeActivity home = start(homeIntent().putExtra("source", "push"));
        assertTrue(ShadowLog.getLogsForTag("HomeActivity").stream()
                .anyMatch(log -> log.msg.equals("Key: source Value: push")));
        Drawable icon = ((Toolbar) home.findViewById(R.id.toolbar)).getNavigationIcon();
        Bitmap drawn = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 24, 24);
        icon.draw(new Canvas(drawn));
        assertEquals(Color.WHITE, drawn.getPixel(12, 12));
        ViewPager pager = home.findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(((HomeActivity.ListPagerAdapter) pager.getAdapter()).getItem(0) instanceof PlaceListFragment);
        assertNotNull(home.findViewById(R.id.fab));
        assertNotNull(home.findViewById(R.id.nav_view));
    }

    @Test
    public void placeListShowsSixRowsFromTheArrays() throws Exception {
        HomeActivity home = home();
        RecyclerView list = list(home);
        Resources res = home.getResources();
        TypedArray avatars = res.obtainTypedArray(R.array.place_avator);
        assertEquals(6, list.getChildCount());
        for (int n = 0; n < 6; n++) {
            PlaceListFragment.PlaceViewHolder row = row(list, n);
            assertEquals(res.getStringArray(R.array.places)[n], row.title.getText().toString());
            assertEquals(res.getStringArray(R.array.place_desc)[n], row.description.getText().toString());
            assertEquals(res.getStringArray(R.array.place_details)[n], row.detailButton.getText().toString());
            assertEquals(pixel(avatars.getDrawable(n)), pixel(row.avatar.getDrawable()));
            assertNotEquals(pixel(avatars.getDrawable((n + 1) % 6)), pixel(row.avatar.getDrawable()));
            assertTrue(((ViewGroup) row.itemView.findViewById(R.id.item_iklan)).getChildAt(0) instanceof i);
            assertTrue(row.interstitialAd.a());
        }
    }

    @Test
    public void rowButtonOpensDetailWithItsPlace() throws Exception {
        HomeActivity home = home();
        row(list(home), 2).detailButton.performClick();
        Intent intent = started(home);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        DetailActivity detail = start(intent);
        assertEquals(2, intent.getIntExtra("position", -1));
        WebView web = checkDetail(detail, 2);
        View spinner = detail.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, spinner.getVisibility());
        assertTrue(((ViewGroup) detail.findViewById(R.id.fragment_main_adview)).getChildAt(0) instanceof AdView);
        assertUpGoesHome(detail);
    }

    @Test
    public void detailWrapsAPositionPastTheArrays() throws Exception {
        Intent intent = new Intent().setClassName("com.norlatia.doabahagia", DetailActivity.class.getName());
        checkDetail(start(intent.putExtra("position", 7)), 1);
    }

    private static WebView checkDetail(DetailActivity detail, int place) {
        Resources res = detail.getResources();
        assertEquals(res.getStringArray(R.array.places)[place], detail.getSupportActionBar().getTitle());
        WebView web = detail.findViewById(R.id.fragment_main_webview);
        assertEquals(res.getStringArray(R.array.place_locations)[place], shadowOf(web).getLastLoadedUrl());
        return web;
    }

    private static RecyclerView list(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        return (RecyclerView) ((HomeActivity.ListPagerAdapter) pager.getAdapter()).getItem(0).getView();
    }

    private static PlaceListFragment.PlaceViewHolder row(RecyclerView list, int n) {
        return (PlaceListFragment.PlaceViewHolder) list.findViewHolderForAdapterPosition(n);
    }

    private static int pixel(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }
}
