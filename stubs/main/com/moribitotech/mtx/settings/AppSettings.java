/*
 * Stand-in for the MTX framework's AppSettings, written from this project's calls: the screen size
 * and its ratios to the 480 by 800 that the backgrounds are made for.
 */
package com.moribitotech.mtx.settings;

import com.badlogic.gdx.Gdx;

public class AppSettings {
    public static float SCREEN_W = 480f;
    public static float SCREEN_H = 800f;

    public static void setUp() {
        SCREEN_W = Gdx.graphics.getWidth();
        SCREEN_H = Gdx.graphics.getHeight();
    }

    public static float getWorldPositionXRatio() {
        return SCREEN_W / 480f;
    }

    public static float getWorldPositionYRatio() {
        return SCREEN_H / 800f;
    }

    /**
     * The smaller ratio, so that sizes fit both ways.
     */
    public static float getWorldSizeRatio() {
        return Math.min(getWorldPositionXRatio(), getWorldPositionYRatio());
    }
}
