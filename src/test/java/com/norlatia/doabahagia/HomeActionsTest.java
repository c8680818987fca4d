/*
 * Drives the home screen's drawer, floating button, back-key exit dialog and recommended-apps
 * page, reaching home as a user does through LaunchApp.home(): splash, four seconds, then
 * Continue. The helpers pick, rateNow and confirmExit each perform one user gesture and assert its
 * visible effect. Each test then checks the intent the activity queued, read with started(), which
 * takes the next started intent off the list. Repeated calls therefore see later intents, so
 * checks must follow the order of the gestures.
 */
package com.norlatia.doabahagia;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.*;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.norlatia.doabahagia.LaunchApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 to 8: drawer, rate button, exit dialog and recommended apps, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeActionsTest {
    /**
     * Store link that both rate actions are expected to open when an app can take it.
     */
    private static final String MARKET = "market://details?id=com.norlatia.doabahagia";
    /**
     * Web fallback for the same listing; the fallback test registers a browser activity for
     * exactly this URL.
     */
    private static final String WEB = "http://play.google.com/store/apps/details?id=com.norlatia.doabahagia";

    @Test
    public void drawerItemsGoHomeRateAndRecommended() throws Exception {
        HomeActivity home = home();
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // The drawer must hold exactly three items, each with a non-empty title.
        assertEquals(3, menu.size());
        for (int n = 0; n < 3; n++) assertTrue(menu.getItem(n).getTitle().length() > 0);
        pick(home, R.id.home);
        // Null means picking the home item started no activity.
        assertNull(started(home));
        pick(home, R.id.rate);
        assertEquals(MARKET, started(home).getDataString());
        pick(home, R.id.iklan3);
        // start() loads the class named by the intent's component, so the recommended item's
        // intent must name one explicitly.
        RecommendedApp recommended = start(started(home));
        ViewGroup container = recommended.findViewById(R.id.recommended);
        View ad = container.getChildAt(0);
        assertTrue(ad instanceof NativeExpressAdView);
        // The ad spans the full screen width and is 400 dp tall; at density 2 that is 800 px.
        assertEquals(ad.getResources().getDisplayMetrics().widthPixels, ad.getWidth());
        assertEquals(Math.round(400 * ad.getResources().getDisplayMetrics().density), ad.getHeight());
        assertUpGoesHome(recommended);
    }

    @Test
    public void fabSnackbarRatesInTheStore() throws Exception {
        HomeActivity home = home();
        assertEquals(MARKET, rateNow(home));
    }

    @Test
    public void rateFallsBackToTheWebPageWhenNoAppTakesTheMarketLink() throws Exception {
        HomeActivity home = home();
        // Only the web URL gets a resolving activity here, so nothing handles the market link.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, which the app must catch and answer with the web link; this
        // must be set before the first tap.
        shadowOf(home.getApplication()).checkActivities(true);
        pick(home, R.id.rate);
        assertEquals(WEB, started(home).getDataString());
        assertEquals(WEB, rateNow(home));
    }

    @Test
    public void backAsksBeforeExitingAndExitShowsTheInterstitial() throws Exception {
        HomeActivity home = home();
        AlertDialog dialog = confirmExit(home);
        assertNotNull(find(dialog.getWindow().getDecorView(), "Exit Confirmation!"));
        assertNotNull(find(dialog.getWindow().getDecorView(), "Sure you want to exit app?"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, so the finish and the interstitial are in place
        // before the asserts.
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
        // Only a dialog other than the confirmation dialog passes, namely the interstitial that
        // InterstitialAd.show() opens.
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, interstitial);
        assertTrue(interstitial.isShowing());
    }

    @Test
    public void noOnlyClosesTheExitDialog() throws Exception {
        HomeActivity home = home();
        AlertDialog dialog = confirmExit(home);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        // The confirmation dialog is still the latest dialog, so no interstitial was opened.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** Taps the floating button, then the Snackbar's action; returns the link that it opens. */
    private static String rateNow(HomeActivity home) {
        // Searching from the decor view reaches the Snackbar wherever it is attached under the
        // window.
        View root = home.getWindow().getDecorView();
        home.findViewById(R.id.fab).performClick();
        // Lets the Snackbar's queued show run before its text is looked up.
        ShadowLooper.idleMainLooper();
        assertNotNull(find(root, "Rate us if you love this app."));
        // find() matches text exactly, case included, so the action label must read "RATE NOW".
        find(root, "RATE NOW").performClick();
        return started(home).getDataString();
    }

    /**
     * Expects back to show an AlertDialog; the cast fails if the latest dialog is of another type.
     */
    private static AlertDialog confirmExit(HomeActivity home) {
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens the drawer with the toolbar's home button and picks an item; the item is checked and the drawer closes. */
    private static void pick(HomeActivity home, int id) {
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        // Dispatches the toolbar's home button, which is expected to open the drawer.
        shadowOf(home).clickMenuItem(android.R.id.home);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        MenuItem item = menu.findItem(id);
        // Returns true only when an item with this id exists and its selection was handled.
        assertTrue(menu.performIdentifierAction(id, 0));
        assertTrue(item.isChecked());
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    /** Runs the drawer's slide, which Android runs from drawing. */
    private static void settle(DrawerLayout drawer) {
        // Fifty steps of 20 ms give one second of looper time; each computeScroll() advances the
        // drawer's slide, which nothing draws here, so it would otherwise never finish.
        for (int n = 0; n < 50; n++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }
}
