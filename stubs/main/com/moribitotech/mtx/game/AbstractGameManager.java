/*
 * Stand-in for the MTX framework's AbstractGameManager, written from this project's calls: holds the
 * stage, the screen and the game state.
 */
package com.moribitotech.mtx.game;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.moribitotech.mtx.screen.AbstractScreen;

public abstract class AbstractGameManager {
    private final Stage stage;
    private final AbstractScreen screen;
    private GameState gameState;

    public AbstractGameManager(Stage stage, AbstractScreen screen) {
        this.stage = stage;
        this.screen = screen;
    }

    public Stage getStage() {
        return stage;
    }

    public AbstractScreen getScreen() {
        return screen;
    }

    public GameState getGameState() {
        return gameState;
    }

    public void setGameState(GameState gameState) {
        this.gameState = gameState;
    }
}
