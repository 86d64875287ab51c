/*
 * Stand-in for the MTX framework's AbstractWorldScene2d, written from this project's calls: a group
 * of the world's actors over a background image.
 */
package com.moribitotech.mtx.scene2d;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public abstract class AbstractWorldScene2d extends Group {

    public AbstractWorldScene2d(float x, float y, float width, float height) {
        setBounds(x, y, width, height);
    }

    /**
     * Puts the region behind every actor of the world, filling it when fillParent is set.
     */
    public void setBackgroundTexture(TextureRegion region, Scaling scaling, boolean fillParent, boolean touchable) {
        Image background = new Image(region);
        background.setScaling(scaling);
        background.setFillParent(fillParent);
        background.setTouchable(touchable ? Touchable.enabled : Touchable.disabled);
        addActorAt(0, background);
    }
}
