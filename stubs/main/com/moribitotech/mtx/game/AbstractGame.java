/*
 * Stand-in for the MTX framework's AbstractGame, written from this project's calls: a libGDX Game
 * that can change screens with a leaving and a coming action.
 */
package com.moribitotech.mtx.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.screen.AbstractScreen;

public abstract class AbstractGame extends Game {

    /**
     * Runs leaving on the current screen, then shows next and runs coming on it; the current
     * screen is disposed on the next frame when disposeCurrent is set.
     */
    public void setScreenWithTransition(final AbstractScreen current, Action leaving, final AbstractScreen next,
            final Action coming, final boolean disposeCurrent) {
        current.getStage().addAction(Actions.sequence(leaving, Actions.run(new Runnable() {
            @Override
            public void run() {
                setScreen(next);
                next.getStage().addAction(coming);
                if (disposeCurrent) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            current.dispose();
                        }
                    });
                }
            }
        })));
    }
}
