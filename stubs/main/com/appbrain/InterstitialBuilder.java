/*
 * Stand-in for AppBrain's InterstitialBuilder, written from this project's calls: logs the
 * interstitial it would show.
 */
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class InterstitialBuilder {
    public boolean maybeShow(Context context) {
        Log.i("AppBrain", "interstitial shown");
        return true;
    }
}
