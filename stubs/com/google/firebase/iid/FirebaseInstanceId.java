// Stand-in for the push SDK's FirebaseInstanceId: one instance whose token is made at random once.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    /** The single instance. */
    public static FirebaseInstanceId a() {
        return INSTANCE;
    }

    /** This install's token. */
    public String d() {
        return token;
    }
}
