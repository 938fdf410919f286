/* Stand-in for the Firebase Kotlin entry point. */
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();
}
