/*
 * Stand-in for the MTX framework's AbstractScreen, written from this project's calls: a screen that
 * owns a Stage, takes input through it and draws it each frame.
 */
package com.moribitotech.mtx.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.moribitotech.mtx.game.AbstractGame;

public abstract class AbstractScreen implements Screen {
    private final AbstractGame game;
    private final Stage stage = new Stage();

    /**
     * screenName only names the screen for its callers.
     */
    public AbstractScreen(AbstractGame game, String screenName) {
        this.game = game;
    }

    public AbstractGame getGame() {
        return game;
    }

    public Stage getStage() {
        return stage;
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
