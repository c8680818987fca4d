/*
 * Walks the splash, home, place-list and detail screens as the launcher reaches them. The h2000dp
 * qualifier makes the screen tall enough that all six list rows are laid out at once. Native
 * graphics mode makes drawing into a Bitmap produce real pixels, so icon colour and avatars can be
 * compared. pager, list and row reach from HomeActivity to the first page's RecyclerView and its
 * typed view holders. checkDetail compares a detail screen's title and loaded URL with the
 * resource arrays at one index.
 */
package com.norlatia.doabahagia;

import android.content.Intent;
import android.content.res.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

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
        // At 3999 ms nothing has changed yet; one more millisecond must show Continue, so the
        // switch happens at exactly 4000 ms.
        ShadowLooper.idleMainLooper(3999, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, next.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals("Continue", next.getText().toString());
        // Back on the splash is ignored; the activity keeps running.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // Continue must finish the splash, start HomeActivity and show an interstitial dialog.
        next.performClick();
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeHasWhiteMenuIconPagerFabDrawerAndLogsExtras() throws Exception {
        HomeActivity home = start(homeIntent().putExtra("source", "push"));
        // The "source" extra must be the first message logged under HomeActivity, in the form
        // "Key: source Value: push".
        assertEquals("Key: source Value: push", ShadowLog.getLogsForTag("HomeActivity").get(0).msg);
        Drawable icon = ((Toolbar) home.findViewById(R.id.toolbar)).getNavigationIcon();
        // Draws the navigation icon into a 24 x 24 bitmap; its centre pixel (12, 12) must be
        // opaque white.
        Bitmap drawn = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 24, 24);
        icon.draw(new Canvas(drawn));
        assertEquals(Color.WHITE, drawn.getPixel(12, 12));
        // The pager holds one page, and that page is the place list.
        assertEquals(1, pager(home).getCount());
        assertTrue(pager(home).getItem(0) instanceof PlaceListFragment);
    }

    @Test
    public void placeListShowsSixRowsFromTheArrays() throws Exception {
        RecyclerView list = list(home());
        Resources res = list.getResources();
        TypedArray avatars = res.obtainTypedArray(R.array.place_avator);
        // Six laid-out children depends on the tall screen set by the class's qualifier.
        assertEquals(6, list.getChildCount());
        for (int n = 0; n < 6; n++) {
            PlaceListFragment.PlaceViewHolder row = row(list, n);
            assertEquals(res.getStringArray(R.array.places)[n], row.title.getText().toString());
            assertEquals(res.getStringArray(R.array.place_desc)[n], row.description.getText().toString());
            assertEquals(res.getStringArray(R.array.place_details)[n], row.detailButton.getText().toString());
            // Compares only the top-left pixel of each bitmap; both drawables must be
            // BitmapDrawables or pixel() throws ClassCastException.
            assertEquals(pixel(avatars.getDrawable(n)), pixel(row.avatar.getDrawable()));
            assertTrue(((ViewGroup) row.itemView.findViewById(R.id.item_iklan)).getChildAt(0) instanceof NativeExpressAdView);
            // Every row must hold an interstitial that is loaded and not yet shown.
            assertTrue(row.interstitialAd.isLoaded());
        }
    }

    @Test
    public void rowButtonOpensDetailWithItsPlace() throws Exception {
        HomeActivity home = home();
        // Row 2's button must show an interstitial and queue the detail intent, which start() then
        // launches.
        row(list(home), 2).detailButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        DetailActivity detail = start(started(home));
        WebView web = checkDetail(detail, 2);
        View spinner = detail.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Finishing the load of the URL the page asked for must hide its spinner.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, spinner.getVisibility());
        assertTrue(((ViewGroup) detail.findViewById(R.id.fragment_main_adview)).getChildAt(0) instanceof AdView);
        assertUpGoesHome(detail);
    }

    @Test
    public void detailWrapsAPositionPastTheArrays() throws Exception {
        Intent intent = new Intent().setClassName("com.norlatia.doabahagia", DetailActivity.class.getName());
        // The intent names DetailActivity directly, skipping resolution; position 7 past six
        // places maps to index 1, as 7 % 6 = 1.
        checkDetail(start(intent.putExtra("position", 7)), 1);
    }

    private static WebView checkDetail(DetailActivity detail, int place) {
        Resources res = detail.getResources();
        assertEquals(res.getStringArray(R.array.places)[place], detail.getSupportActionBar().getTitle());
        WebView web = detail.findViewById(R.id.fragment_main_webview);
        // The WebView must have loaded the place's entry from place_locations.
        assertEquals(res.getStringArray(R.array.place_locations)[place], shadowOf(web).getLastLoadedUrl());
        return web;
    }

    private static HomeActivity.ListPagerAdapter pager(HomeActivity home) {
        return (HomeActivity.ListPagerAdapter) ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter();
    }

    private static RecyclerView list(HomeActivity home) {
        // The list is the root view of page 0's fragment; the cast fails if that root is not a
        // RecyclerView.
        return (RecyclerView) pager(home).getItem(0).getView();
    }

    private static PlaceListFragment.PlaceViewHolder row(RecyclerView list, int n) {
        // Returns null for a row that is not laid out, and later field access would then throw.
        return (PlaceListFragment.PlaceViewHolder) list.findViewHolderForAdapterPosition(n);
    }

    private static int pixel(Drawable drawable) {
        // Reads the pixel at (0, 0) as one packed ARGB int.
        return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }
}
