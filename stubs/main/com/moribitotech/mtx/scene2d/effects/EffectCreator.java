/*
 * Stand-in for the MTX framework's EffectCreator, written from this project's calls: scale effects
 * for buttons.
 */
package com.moribitotech.mtx.scene2d.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class EffectCreator {

    /**
     * Scales the actor to scaleX, scaleY and back to the scale it had.
     */
    public static void create_SC_BTO(Actor actor, float scaleX, float scaleY, float duration, Action[] nextActions,
            boolean removeActor) {
        scaleAndBack(actor, scaleX, scaleY, actor.getScaleX(), actor.getScaleY(), duration, nextActions, removeActor);
    }

    /**
     * Scales the actor to scaleX, scaleY and back to normal size.
     */
    public static void create_SC_BTN(Actor actor, float scaleX, float scaleY, float duration, Action[] nextActions,
            boolean removeActor) {
        scaleAndBack(actor, scaleX, scaleY, 1f, 1f, duration, nextActions, removeActor);
    }

    private static void scaleAndBack(Actor actor, float scaleX, float scaleY, float backX, float backY,
            float duration, Action[] nextActions, boolean removeActor) {
        SequenceAction sequence = Actions.sequence(Actions.scaleTo(scaleX, scaleY, duration),
                Actions.scaleTo(backX, backY, duration));
        if (nextActions != null) {
            for (Action action : nextActions) {
                sequence.addAction(action);
            }
        }
        if (removeActor) {
            sequence.addAction(Actions.removeActor());
        }
        actor.addAction(sequence);
    }
}
