/*
 * Plays a looping animation through a scene2d Image. Each act call adds the frame time and puts
 * the key frame for that total into the image's drawable.
 */
package com.gallalia.maroc.models;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Image that plays its animation in a loop.
 */
public class EmojiAnimator extends Image {

    private final Animation animation;
    private float stateTime;

    public EmojiAnimator(Animation animation) {
        // The first frame builds the drawable as a TextureRegionDrawable, which act relies on when
        // it casts and updates it.
        super((TextureRegion) animation.getKeyFrame(0f));
        this.animation = animation;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        stateTime += delta;
        ((TextureRegionDrawable) getDrawable()).setRegion((TextureRegion) animation.getKeyFrame(stateTime, true));
    }
}
