/*
 * Receives the number of extra undos granted, passed as points.
 */
package com.gallalia.maroc.interfaces;

public interface RewardedAdsListener
{
    public void setExtraUndo(int points);
}
