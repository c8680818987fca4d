package com.norlatia.doabahagia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android's launcher does; run it with mvn -q test -Dtest=LaunchApp. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /** Resolves the manifest's MAIN/LAUNCHER activity and starts it. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(main, 0).activityInfo;
        main.setClassName(app, info.name);
        return Robolectric.buildActivity((Class<Activity>) Class.forName(info.name), main).setup().get();
    }

    @Test
    public void start() throws Exception {
        System.out.println("Showing: " + launch().getClass().getSimpleName());
    }
}
