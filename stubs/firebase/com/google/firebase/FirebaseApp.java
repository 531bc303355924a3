// Stand-in for Firebase, which can't be had here: only what the app calls. Holds the
// application context that FirebaseInstanceId keeps its token in.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static Context applicationContext;

    public static void initializeApp(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
