/*
 * Stand-in for Google's ad SDK, written from this project's calls: no ad is fetched or drawn.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
