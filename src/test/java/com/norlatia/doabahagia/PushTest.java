/*
 * Starts the notification page and the two push services through their manifest registrations,
 * then checks what they show or log. open() resolves the click action to an activity. run() finds
 * a service registered for an action and starts it with create, then startCommand. logs() reads
 * the log messages written under one tag. For the message service, the "from" and
 * "notification.body" extras become sender and body, and every other extra becomes a data entry.
 */
package com.norlatia.doabahagia;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.norlatia.doabahagia.LaunchApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 to 11: the notification page and the two push services, started through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void notificationClickOpensThePage() throws Exception {
        // If the manifest registers no activity for this action, resolveActivity returns null and
        // open() throws NullPointerException.
        NotificationActivity page = open(new Intent("com.norlatia.doabahagia.NOTIFICATION_CLICK"));
        WebView web = page.findViewById(R.id.fragment_main_webview);
        assertEquals("http://blog.example/?m=1", shadowOf(web).getLastLoadedUrl());
        View spinner = page.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Robolectric's WebView loads nothing, so the page-finished callback is called by hand; it
        // must hide the spinner.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://blog.example/?m=1");
        assertEquals(View.GONE, spinner.getVisibility());
        // The download listener is expected to turn a download into an ACTION_VIEW intent for the
        // file's URL.
        shadowOf(web).getDownloadListener().onDownloadStart("http://blog.example/doa.pdf", "", "", "application/pdf", 1);
        Intent download = started(page);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://blog.example/doa.pdf", download.getDataString());
        assertTrue(((ViewGroup) page.findViewById(R.id.fragment_main_adview)).getChildAt(0) instanceof AdView);
        assertUpGoesHome(page);
    }

    @Test
    public void tokenChangeLogsTheToken() throws Exception {
        run("com.google.firebase.INSTANCE_ID_EVENT", new Intent());
        // The token is made once per process by the single FirebaseInstanceId, so reading it again
        // gives the value the service logged.
        assertEquals(Arrays.asList("Refreshed token: " + FirebaseInstanceId.getInstance().getToken()), logs("MyFirebaseIIDService"));
    }

    @Test
    public void messageLogsSenderDataAndBody() throws Exception {
        // "doa" is neither sender nor body, so it lands in the data map, logged via Map.toString
        // as {doa=pagi}; the body becomes the notification.
        run("com.google.firebase.MESSAGING_EVENT", new Intent().putExtra("from", "sender-1")
                .putExtra("doa", "pagi").putExtra("notification.body", "Selamat pagi"));
        assertEquals(Arrays.asList("From: sender-1", "Message data payload: {doa=pagi}",
                "Message Notification Body: Selamat pagi"), logs("MyFirebaseMsgService"));
    }

    @Test
    public void messageWithNoDataAndNoNotificationLogsOnlyItsSender() throws Exception {
        // With no body the notification is null and the data map is empty, so the sender line is
        // the only line logged.
        run("com.google.firebase.MESSAGING_EVENT", new Intent().putExtra("from", "sender-2"));
        assertEquals(Arrays.asList("From: sender-2"), logs("MyFirebaseMsgService"));
    }

    /** Starts the service that the manifest registers for the action, as Android does. */
    @SuppressWarnings("unchecked")
    private static void run(String action, Intent intent) throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        intent.setAction(action).setPackage(app.getPackageName());
        // The first matching service is used; if none is registered, get(0) throws
        // IndexOutOfBoundsException.
        String name = app.getPackageManager().queryIntentServices(intent, 0).get(0).serviceInfo.name;
        // Create before startCommand mirrors Android's order; startCommand runs onStartCommand,
        // where the handling happens.
        Robolectric.buildService((Class<Service>) Class.forName(name), intent).create().startCommand(0, 1);
    }

    private static List<String> logs(String tag) {
        // Keeps only each entry's message text, in the order logged.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
