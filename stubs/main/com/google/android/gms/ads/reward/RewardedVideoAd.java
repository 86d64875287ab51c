/*
 * Stand-in for Google's ad SDK, written from this project's calls: a rewarded video that loads when
 * asked and, shown, logs itself and goes opened, started, rewarded and closed at once.
 */
package com.google.android.gms.ads.reward;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        loaded = true;
        listener.onRewardedVideoAdLoaded();
    }

    public void show() {
        loaded = false;
        Log.i("Ads", "rewarded video " + adUnitId + " shown");
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoAdClosed();
    }

    public void pause() {
        Log.i("Ads", "rewarded video paused");
    }

    public void resume() {
        Log.i("Ads", "rewarded video resumed");
    }

    public void destroy() {
        Log.i("Ads", "rewarded video destroyed");
    }
}
