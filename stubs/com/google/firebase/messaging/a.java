// Stand-in for the push SDK's message class: a sender, a data payload and an optional notification.
package com.google.firebase.messaging;

import java.util.Map;

public class a {
    public static final String FROM = "from";
    public static final String BODY = "notification.body";

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public a(String from, Map<String, String> data, String body) {
        this.from = from;
        this.data = data;
        this.notification = body == null ? null : new Notification(body);
    }

    /** The sender. */
    public String a() {
        return from;
    }

    /** The data payload. */
    public Map<String, String> b() {
        return data;
    }

    /** The notification, or null when the message has none. */
    public Notification c() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        /** The body. */
        public String a() {
            return body;
        }
    }
}
