/*
 * When the Firebase instance ID token changes, the new token is fetched and logged, then passed to
 * sendRegistrationToServer, which does nothing with it.
 */
package com.norlatia.doabahagia;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // getToken() can return null if no token has been generated yet; the log then shows
        // "null".
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // The token is not sent anywhere.
    }
}
