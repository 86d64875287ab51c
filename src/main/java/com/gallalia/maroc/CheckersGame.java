package com.gallalia.maroc;

import com.badlogic.gdx.Gdx;
import com.gallalia.maroc.assets.Assets;
import com.gallalia.maroc.interfaces.AndroidListener;
import com.gallalia.maroc.interfaces.RewardedAdsListener;
import com.gallalia.maroc.screens.GameScreen;
import com.gallalia.maroc.screens.MainMenuScreen;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * The libGDX game: loads the settings and assets, then shows the main menu.
 */
public class CheckersGame extends AbstractGame implements RewardedAdsListener {

    private final AndroidListener androidListener;

    public CheckersGame(AndroidListener androidListener) {
        this.androidListener = androidListener;
    }

    public AndroidListener getAndroidListener() {
        return androidListener;
    }

    @Override
    public void create() {
        Settings.load();
        AppSettings.setUp();
        new Assets().loadAll();
        setScreen(new MainMenuScreen(this, "MainMenu"));
    }

    /**
     * The reward comes on Android's UI thread, so the undo counter is changed on the game's.
     */
    @Override
    public void setExtraUndo(final int points) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (getScreen() instanceof GameScreen) {
                    ((GameScreen) getScreen()).setExtraUndo(points);
                }
            }
        });
    }
}
