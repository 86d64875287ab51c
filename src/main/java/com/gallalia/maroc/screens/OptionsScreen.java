/*
 * Copies Settings into toggle buttons and two one-of-many rows when built. It writes them all back
 * only when the menu button is tapped, then saves and fades to a new MainMenuScreen, so leaving
 * any other way drops those edits. The first-player button is different: it changes
 * Settings.playerFirst at once. An info button puts a tip group on the stage, and the tip's own
 * close button removes it again.
 */
package com.gallalia.maroc.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.gallalia.maroc.Settings;
import com.gallalia.maroc.assets.Assets;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * The player's choices of Settings, saved when the menu button leaves the screen.
 */
public class OptionsScreen extends AbstractScreen {

    private final TextButton sound;
    private final TextButton forceJump;
    private final TextButton longMove;
    private final TextButton backwardMove;
    private final TextButton polishCheckers;
    /**
     * Level and mode buttons are added in values() order, so a checked index maps straight back to
     * its enum constant.
     */
    private final ButtonGroup<TextButton> level;
    private final ButtonGroup<TextButton> mode;

    public OptionsScreen(AbstractGame game, String screenName) {
        super(game, screenName);

        Image background = new Image(Assets.mOptions);
        background.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
        getStage().addActor(background);

        sound = button("Sound", Settings.soundEnabled, 60, 620, 360);
        forceJump = button("Compulsory capture", Settings.forceJump, 60, 570, 360);
        longMove = button("Long king moves", Settings.longMove, 60, 520, 360);
        backwardMove = button("Backward captures", Settings.backwardMove, 60, 470, 360);
        polishCheckers = button("Polish rule", Settings.isPolishCheckers, 60, 420, 360);
        // Level and mode each take one row, at y 350 and 300.
        level = choice(Settings.Level.values(), Settings.level, 350);
        mode = choice(Settings.Mode.values(), Settings.mode, 300);

        getStage().addActor(new MenuButton(Settings.playerFirst ? Assets.playerFirst : Assets.androidFirst, 100, 200) {
            @Override
            public void onClick() {
                // This flag is set immediately rather than on the menu tap. It reaches storage
                // only when Settings.save runs.
                Settings.playerFirst = !Settings.playerFirst;
                setDrawable(new TextureRegionDrawable(Settings.playerFirst ? Assets.playerFirst : Assets.androidFirst));
            }
        });

        // The tip stays until its close button is tapped.
        final Group tip = new Group();
        Image tipImage = new Image(Assets.mTipImage);
        tipImage.setBounds(40 * AppSettings.getWorldPositionXRatio(), 250 * AppSettings.getWorldPositionYRatio(),
                400 * AppSettings.getWorldSizeRatio(), 300 * AppSettings.getWorldSizeRatio());
        tip.addActor(tipImage);
        // At 384, 494 the close button sits near the top right of the tip image, which spans x 40
        // to 440 and y 250 to 550 of the layout.
        tip.addActor(new MenuButton(Assets.mCloseButton, 384, 494) {
            @Override
            public void onClick() {
                tip.remove();
            }
        });
        getStage().addActor(new MenuButton(Assets.mInfoButton, 316, 200) {
            @Override
            public void onClick() {
                getStage().addActor(tip);
            }
        });

        getStage().addActor(new MenuButton(Assets.mMenu_button, 90, 100) {
            @Override
            public void onClick() {
                // Every control is read here in one go, so nothing on this screen changes Settings
                // before this tap except the first-player button.
                Settings.soundEnabled = sound.isChecked();
                Settings.forceJump = forceJump.isChecked();
                Settings.longMove = longMove.isChecked();
                Settings.backwardMove = backwardMove.isChecked();
                Settings.isPolishCheckers = polishCheckers.isChecked();
                // getCheckedIndex gives the checked button's place in the group. For example, the
                // second level button checked yields values()[1].
                Settings.level = Settings.Level.values()[level.getCheckedIndex()];
                Settings.mode = Settings.Mode.values()[mode.getCheckedIndex()];
                // Saved only after every field is assigned, so the stored options match the
                // screen.
                Settings.save();
                getGame().setScreenWithTransition(OptionsScreen.this, Actions.fadeOut(0.2f),
                        new MainMenuScreen(getGame(), "MainMenu"), Actions.fadeIn(0.2f), true);
            }
        });
    }

    /**
     * A skin button at x, y of the 480 by 800 layout that stays checked or not when tapped.
     */
    private TextButton button(String text, boolean checked, float x, float y, float width) {
        TextButton button = new TextButton(text, Assets.skin);
        button.setChecked(checked);
        // Width and height use the position ratios, not the size ratio, so buttons stretch with
        // the screen's aspect. At an X ratio of 1.5, a 360-wide button becomes 540.
        button.setBounds(x * AppSettings.getWorldPositionXRatio(), y * AppSettings.getWorldPositionYRatio(),
                width * AppSettings.getWorldPositionXRatio(), 40 * AppSettings.getWorldPositionYRatio());
        getStage().addActor(button);
        return button;
    }

    /**
     * One button for each value, in a row, of which one is checked.
     */
    private ButtonGroup<TextButton> choice(Enum<?>[] values, Enum<?> chosen, float y) {
        ButtonGroup<TextButton> group = new ButtonGroup<TextButton>();
        // Splits the 360-wide row evenly. With three values, each button is 120 wide, at x 60, 180
        // and 300, because ordinal equals the value's place in values().
        float width = 360f / values.length;
        for (Enum<?> value : values) {
            // Only the button whose value is the current setting starts checked.
            group.add(button(value.toString(), value == chosen, 60 + width * value.ordinal(), y, width));
        }
        return group;
    }
}
