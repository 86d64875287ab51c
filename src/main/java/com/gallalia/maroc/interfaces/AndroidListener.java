/*
 * Callbacks that the shared game code makes into the platform layer for ads, links, social pages
 * and toast messages.
 */
package com.gallalia.maroc.interfaces;

/**
 * Platform hooks the core calls.
 */
public interface AndroidListener
{
    public boolean isVideoAdsLoaded();
    public void showInterstitial(int onstart);
    public boolean showMaybeInterstitial();
    public void openUri(String uri);
    public void openFacebook();
    public void openTwitter();
    public void makeToast(String text, int duration);
    public void showVideoAds();
}
