/*
 * Shows the main menu: a full-screen background and five MenuButtons. The two play buttons store
 * the game type in Settings and then build a GameScreen. The options button opens OptionsScreen,
 * and the last two hand the tap to the CheckersGame's AndroidListener. Every screen change goes
 * through open, which fades this screen out and the next one in.
 */
package com.gallalia.maroc.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gallalia.maroc.CheckersGame;
import com.gallalia.maroc.Settings;
import com.gallalia.maroc.assets.Assets;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;

public class MainMenuScreen extends AbstractScreen {

    public MainMenuScreen(AbstractGame game, String screenName) {
        super(game, screenName);

        Image background = new Image(Assets.mMainmenu);
        // The background is stretched to the whole screen, unlike the buttons, which take their
        // size from their regions.
        background.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
        getStage().addActor(background);

        getStage().addActor(new MenuButton(Assets.mOneplayer_button, 90, 470) {
            @Override
            public void onClick() {
                startGame(Settings.GameType.ONE_PLAYER);
            }
        });
        getStage().addActor(new MenuButton(Assets.mTwoplayer_button, 90, 370) {
            @Override
            public void onClick() {
                startGame(Settings.GameType.TWO_PLAYER);
            }
        });
        getStage().addActor(new MenuButton(Assets.mOptions_button, 90, 270) {
            @Override
            public void onClick() {
                open(new OptionsScreen(getGame(), "Options"));
            }
        });
        getStage().addActor(new MenuButton(Assets.mFb_button, 150, 150) {
            @Override
            public void onClick() {
                ((CheckersGame) getGame()).getAndroidListener().openFacebook();
            }
        });
        getStage().addActor(new MenuButton(Assets.mTwitter_button, 266, 150) {
            @Override
            public void onClick() {
                ((CheckersGame) getGame()).getAndroidListener().openTwitter();
            }
        });
    }

    /**
     * The type is stored first, so anything that reads Settings.gameType while the new screen is
     * built already sees the choice.
     */
    private void startGame(Settings.GameType type) {
        Settings.gameType = type;
        open(new GameScreen(getGame(), "Game"));
    }

    private void open(AbstractScreen next) {
        // Both fades last 0.2 seconds.
        getGame().setScreenWithTransition(this, Actions.fadeOut(0.2f), next, Actions.fadeIn(0.2f), true);
    }
}
