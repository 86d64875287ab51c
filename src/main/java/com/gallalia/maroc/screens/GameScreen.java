/*
 * Builds the game screen: a GameManager on the stage, four buttons along the top, and an undo
 * count drawn over a small back image. Back and reset ask the manager for a dialog, and the sound
 * button flips Settings.soundEnabled and swaps its own icon. Undo spends one from the counter only
 * when the manager's undo succeeds. With the counter at zero it offers a rewarded video instead,
 * and setExtraUndo adds the points that reward brings.
 */
package com.gallalia.maroc.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.gallalia.maroc.CheckersGame;
import com.gallalia.maroc.DialogType;
import com.gallalia.maroc.Settings;
import com.gallalia.maroc.assets.Assets;
import com.gallalia.maroc.interfaces.AndroidListener;
import com.gallalia.maroc.managers.GameManager;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * The board with its back, reset, sound and undo buttons.
 */
public class GameScreen extends AbstractScreen {

    /**
     * Undos that a new game starts with.
     */
    private static final int UNDO_COUNT = 3;

    private final GameManager gameManager;
    private final Label undoLabel = new Label("", Assets.skin);
    private int undoCounter;

    public GameScreen(AbstractGame game, String screenName) {
        super(game, screenName);
        // The manager is built before any button, because their click handlers call it.
        gameManager = new GameManager(getStage(), this);

        getStage().addActor(new MenuButton(Assets.mBack, 10, 700) {
            @Override
            public void onClick() {
                gameManager.showDialog(DialogType.LEFT);
            }
        });
        getStage().addActor(new MenuButton(Assets.mReset, 90, 700) {
            @Override
            public void onClick() {
                gameManager.showDialog(DialogType.NEW_GAME);
            }
        });
        // The first icon follows the stored setting, so it is right when the screen opens.
        getStage().addActor(new MenuButton(Settings.soundEnabled ? Assets.mSoundOn : Assets.mSoundOff, 170, 700) {
            @Override
            public void onClick() {
                Settings.soundEnabled = !Settings.soundEnabled;
                setDrawable(new TextureRegionDrawable(Settings.soundEnabled ? Assets.mSoundOn : Assets.mSoundOff));
            }
        });
        getStage().addActor(new MenuButton(Assets.mUndo, 250, 700) {
            @Override
            public void onClick() {
                undo();
            }
        });

        // The count stands on its back at the undo button's top right corner.
        Image counterBack = new Image(Assets.mUndoCounterBack);
        // Layout coordinates are scaled to the world. With all ratios at 1 the back covers x 294
        // to 326 and y 740 to 772, which is the top right of the undo button placed at 250, 700.
        counterBack.setBounds(294 * AppSettings.getWorldPositionXRatio(), 740 * AppSettings.getWorldPositionYRatio(),
                32 * AppSettings.getWorldSizeRatio(), 32 * AppSettings.getWorldSizeRatio());
        undoLabel.setBounds(counterBack.getX(), counterBack.getY(), counterBack.getWidth(), counterBack.getHeight());
        undoLabel.setAlignment(Align.center);
        getStage().addActor(counterBack);
        getStage().addActor(undoLabel);
        // Sets both the field and the label's text, which starts empty.
        resetUndoCounter();
    }

    /**
     * Takes back the last move, with the CPU's reply, while undos are left; with none left it
     * shows a rewarded video when one is loaded.
     */
    private void undo() {
        AndroidListener androidListener = ((CheckersGame) getGame()).getAndroidListener();
        // The counter only drops from a value above zero, so it never goes below zero here. If no
        // video is loaded, the tap does nothing.
        if (undoCounter == 0) {
            if (androidListener.isVideoAdsLoaded()) {
                androidListener.showVideoAds();
            }
        } else if (gameManager.undo()) {
            setUndoCounter(undoCounter - 1);
        }
    }

    public void resetUndoCounter() {
        setUndoCounter(UNDO_COUNT);
    }

    public void setExtraUndo(int points) {
        setUndoCounter(undoCounter + points);
    }

    /**
     * All changes pass through here so the field and the label always agree. For example, 0 plus a
     * reward of 2 shows "2".
     */
    private void setUndoCounter(int count) {
        undoCounter = count;
        undoLabel.setText(String.valueOf(count));
    }
}
