// Stand-in for the push-messaging registration that AndroidLauncher asks for: the push service
// can't be had here, so the request is only logged and no service is contacted.
package com.bravebex.race.fcrs.game;

import android.content.Context;
import android.util.Log;

public class MyCustomGCM {

    public static void myGCM(Context context, String appId, String appName) {
        Log.i("MyCustomGCM", "push registration asked for " + appId + " (" + appName + ")");
    }
}
