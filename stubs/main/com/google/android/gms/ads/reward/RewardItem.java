/*
 * Stand-in for Google's ad SDK, written from this project's calls.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
