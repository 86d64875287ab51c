/*
 * Stand-in for the MTX framework's AbstractActorLight, written from this project's calls: an actor
 * that draws one texture region, scaled about its centre.
 */
package com.moribitotech.mtx.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class AbstractActorLight extends Actor {
    private TextureRegion textureRegion;
    private boolean isTextureRegionActive;

    public AbstractActorLight(TextureRegion textureRegion, boolean isTextureRegionActive, float posX, float posY,
            float width, float height) {
        setBounds(posX, posY, width, height);
        setOrigin(width / 2f, height / 2f);
        setTextureRegion(textureRegion, isTextureRegionActive);
    }

    public void setTextureRegion(TextureRegion textureRegion, boolean isTextureRegionActive) {
        this.textureRegion = textureRegion;
        this.isTextureRegionActive = isTextureRegionActive;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isTextureRegionActive && textureRegion != null) {
            Color color = getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                    getScaleX(), getScaleY(), getRotation());
        }
    }
}
