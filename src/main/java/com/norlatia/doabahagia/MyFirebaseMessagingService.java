package com.norlatia.doabahagia;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Incoming messages are only logged. A message with no data and no notification payload logs just
 * its "From" line.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void a(com.google.firebase.messaging.a remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.a());

        // Check if message contains a data payload.
        if (remoteMessage.b().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.b());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.c() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.c().a());
        }
    }
}
