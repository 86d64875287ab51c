/*
 * A board-area scene2d world that draws the eight-square board as its background when settings
 * choose that size, and advances its actions only while the game manager reports the game as
 * running.
 */
package com.gallalia.maroc.world;

import com.badlogic.gdx.utils.Scaling;
import com.gallalia.maroc.Settings;
import com.gallalia.maroc.assets.Assets;
import com.gallalia.maroc.managers.GameManager;
import com.moribitotech.mtx.game.GameState;
import com.moribitotech.mtx.scene2d.AbstractWorldScene2d;

public class World extends AbstractWorldScene2d {
	
	GameManager gameManager;

	public World(GameManager manager, float x, float y, float width, float height) {
		super( x, y, width, height);
		this.gameManager = manager;
		
		// Other board sizes get no background texture here.
		if(Settings.boardSize == Settings.BoardSize.EIGHT){
			setBackgroundTexture(Assets.mGameboard_8, Scaling.stretch, true, false);
        }
	}
	
	@Override
	public void act(float delta) {
		// Skipping super.act freezes all child actions in any other game state.
		if(gameManager.getGameState() == GameState.GAME_RUNNING){
			super.act(delta);
		}
	}
}
