/*
 * Subclasses give a region, a layout position and onClick. The constructor scales the bounds to
 * the world, and each click runs the button effect, the optional sound, then onClick.
 */
package com.gallalia.maroc.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.gallalia.maroc.Settings;
import com.gallalia.maroc.assets.Assets;
import com.gallalia.maroc.managers.EffectManager;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Button of the screens: placed at x, y of the 480 by 800 layout, it shrinks when pressed and
 * clicks when the sound is on.
 */
public abstract class MenuButton extends Image {

    public MenuButton(TextureRegion region, float x, float y) {
        super(region);
        // Position uses the X and Y ratios, while size uses one ratio so the image keeps its
        // shape. For example, a 64 by 64 region at size ratio 1.5 becomes 96 by 96.
        setBounds(x * AppSettings.getWorldPositionXRatio(), y * AppSettings.getWorldPositionYRatio(),
                region.getRegionWidth() * AppSettings.getWorldSizeRatio(), region.getRegionHeight() * AppSettings.getWorldSizeRatio());
        // A centred origin makes any scale or rotation act around the middle rather than the
        // bottom left corner.
        setOrigin(Align.center);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                EffectManager.runGeneralButtonEffect(MenuButton.this);
                if (Settings.soundEnabled) {
                    Assets.clickFx.play();
                }
                // onClick runs last, so a handler that leaves the screen still gets the effect and
                // the sound.
                onClick();
            }
        });
    }

    public abstract void onClick();
}
