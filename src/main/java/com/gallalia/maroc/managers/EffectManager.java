/*
 * Press feedback for buttons: each method clears the actor's running actions, then starts an
 * EffectCreator effect at 0.9 scale over 0.1 s. A new press therefore replaces an unfinished
 * effect instead of queueing behind it.
 */
package com.gallalia.maroc.managers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.moribitotech.mtx.scene2d.effects.EffectCreator;

public class EffectManager {

    private static final float GENERAL_BUTTON_EFFECT_DURATION = 0.1f;
    private static final float GENERAL_BUTTON_SCALE = 0.9f;
    
    public static void runGeneralButtonEffect(Actor act)
    {
        act.clearActions();
        EffectCreator.create_SC_BTO(act, GENERAL_BUTTON_SCALE, GENERAL_BUTTON_SCALE, GENERAL_BUTTON_EFFECT_DURATION, null, false);
    }
    
    public static void runScaleButtonEffect(Actor act)
    {
        act.clearActions();
        EffectCreator.create_SC_BTN(act, GENERAL_BUTTON_SCALE, GENERAL_BUTTON_SCALE, GENERAL_BUTTON_EFFECT_DURATION, null, false);
    }
}
