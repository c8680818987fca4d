package com.norlatia.doabahagia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android's launcher does; run it with mvn -q test -Dtest=LaunchApp. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /** Resolves the manifest's MAIN/LAUNCHER activity and starts it. */
    static Activity launch() throws ClassNotFoundException {
        return open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Resolves the app's activity that the manifest registers for the intent and starts it. */
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        intent.setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        return start(intent.setClassName(app, info.name));
    }

    /** Starts the activity that an intent names, as Android does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The intent that the splash's continue button sends, once it shows. */
    static Intent homeIntent() throws ClassNotFoundException {
        Activity splash = launch();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        splash.findViewById(R.id.button).performClick();
        return started(splash);
    }

    static HomeActivity home() throws ClassNotFoundException {
        return start(homeIntent());
    }

    /** The up arrow is handled, and goes to Home (Robolectric leaves navigateUpTo itself empty). */
    static void assertUpGoesHome(Activity activity) {
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(HomeActivity.class.getName(), activity.getParentActivityIntent().getComponent().getClassName());
    }

    /** The view under root that shows the text, or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    @Test
    public void start() throws Exception {
        System.out.println("Showing: " + launch().getClass().getSimpleName());
    }
}
