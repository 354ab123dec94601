/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (its library is not served here):
 * only the transport factory supplier that the app's Firebase setup fills.
 */
package com.google.firebase.messaging;

import java.util.function.Supplier;

public class FirebaseMessaging {

    /** Answers the app's transport factory, null until one is set. */
    public static Supplier<Object> transportFactory = () -> null;
}
