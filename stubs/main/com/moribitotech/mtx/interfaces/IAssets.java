/*
 * Stand-in for the MTX framework's IAssets, written from this project's calls.
 */
package com.moribitotech.mtx.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public interface IAssets {
    Skin getSkin();
    void loadAll();
    void loadFonts();
    void loadAnimations();
    void loadSkin();
    void loadImages();
    void loadTextureAtlas();
    void loadSoundsAndMusics();
}
