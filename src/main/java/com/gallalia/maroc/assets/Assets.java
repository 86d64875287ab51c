/*
 * Loads the game's textures, atlas regions, font, skin, animations and sounds into public static
 * fields that other classes read directly. loadAll is the entry point: it first drops the cached
 * skin and atlas references, then runs each loader in turn. loadButtons and loadAnimations pull
 * regions through the lazily created atlas, while the full-screen images are separate textures.
 * The skin can be created by either getSkin or loadSkin, but only loadSkin applies linear
 * filtering and the world-size font scale, so whichever runs first decides that setup.
 */
package com.gallalia.maroc.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.moribitotech.mtx.asset.AbstractAssets;
import com.moribitotech.mtx.interfaces.IAssets;
import com.moribitotech.mtx.settings.AppSettings;

public class Assets extends AbstractAssets implements IAssets {

	public static BitmapFont font;
	
	public static TextureRegion mMainmenu;
	public static TextureRegion mOptions;
	public static TextureRegion mGameboard_8;
	public static TextureRegion mMenu_button;
	public static TextureRegion mOneplayer_button;
	public static TextureRegion mTwoplayer_button;
	public static TextureRegion mUndo;
	public static TextureRegion mReset;
	public static TextureRegion mSoundOn;
	public static TextureRegion mSoundOff;
	public static TextureRegion mBack;
	public static TextureRegion mStart_button;
	public static TextureRegion mOptions_button;
	public static TextureRegion mFb_button;
	public static TextureRegion mTwitter_button;
	public static TextureRegion mTipImage;
	public static TextureRegion mUndoCounterBack;
	/**
	 * Indexed [row][column], as returned by TextureRegion.split.
	 */
	public static TextureRegion[][] player_back;
	public static TextureRegion[][] players;
	
	public static TextureRegion[][] piece_red;
	public static TextureRegion[][] piece_green;
	
	public static TextureRegion mCloseButton;
	public static TextureRegion playerFirst;
	public static TextureRegion androidFirst;
	
	public static TextureRegion mInfoButton;
	
	public static Skin skin;
	public static Animation winEmoji;
	public static Animation loseEmoji;
	
	static final String FILE_IMAGE_ATLAS = "gfx/atlas.pack";

	private static final String FILE_UI_SKIN = "skin/uiskin.json";
	
	public static Sound moveFx;
	public static Sound clickFx;
	public static Sound chatFx;
	
	public static Texture loadTexture (String file){
		return new Texture(Gdx.files.internal(file));
	}

	public static TextureAtlas getAtlas() {
		// Loaded once and cached; releaseResources clears the cache so the next call reads the pack
		// file again.
		if (imageAtlas == null) {

			imageAtlas = new TextureAtlas(Gdx.files.internal(FILE_IMAGE_ATLAS));
		}

		return imageAtlas;
	}
	
    public static TextureAtlas imageAtlas = null;
    
    @Override
    public Skin getSkin() {

        if (skin == null) {
            FileHandle skinFile = Gdx.files.internal(FILE_UI_SKIN);

            skin = new Skin(skinFile);
        }

        return skin;
    }
    
	@Override
	public void loadAll() {
		
        // Clearing the caches first makes getAtlas and loadSkin build new objects instead of
        // keeping ones from an earlier load.
        releaseResources();
        
		loadImages();
		loadButtons();
		loadFonts();
		loadAnimations();
		loadSkin();
		loadSoundsAndMusics();
	}
    
	private static void releaseResources() {
		skin = null;
		imageAtlas = null;
	}
	
	@Override
	public void loadFonts() {
		font = new BitmapFont(Gdx.files.internal("font/JackStory.fnt"),
				false);
		// Linear filtering on the font page smooths glyphs when they are drawn scaled.
		font.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	@Override
	public void loadAnimations() {
		TextureRegion emojiStrip = getAtlas().findRegion("win");
		TextureRegion[] emojiFrames = new TextureRegion[3];

		// Cuts the strip into three equal frames from left to right. The width is divided before
		// multiplying, so a 290 px strip gives 96 px frames at x 0, 96 and 192, and its last 2 px
		// are unused.
		for (int i = 0; i < 3; i++) {
			emojiFrames[i] = new TextureRegion(emojiStrip, emojiStrip.getRegionWidth()/3 * i, 0,
					emojiStrip.getRegionWidth()/3, emojiStrip.getRegionHeight());
		}

		// Each frame shows for 0.4 s; the lose strip below uses six frames at 0.3 s each.
		winEmoji = new Animation(0.4f, emojiFrames);
		
		emojiStrip = getAtlas().findRegion("lose");
		emojiFrames = new TextureRegion[6];

		for (int i = 0; i < 6; i++) {
			emojiFrames[i] = new TextureRegion(emojiStrip, emojiStrip.getRegionWidth()/6 * i, 0,
					emojiStrip.getRegionWidth()/6, emojiStrip.getRegionHeight());
		}

		loseEmoji = new Animation(0.3f, emojiFrames);
	}

	@Override
	public void loadSkin() {
		// Skipped when getSkin has already built the skin, in which case the filter and scale
		// below are not applied.
		if (skin == null) {
            FileHandle skinFile = Gdx.files.internal(FILE_UI_SKIN);
            skin = new Skin(skinFile);

            skin.getFont("default-font")
                .getRegion()
                .getTexture()
                    .setFilter(TextureFilter.Linear, TextureFilter.Linear);
            
            // Scales every later use of default-font from this skin by
            // AppSettings.getWorldSizeRatio().
            skin.getFont("default-font").getData().setScale(AppSettings.getWorldSizeRatio());
		}
	}

	@Override
	public void loadImages() {
		
		// Each region is the top-left 480x800 pixels of its own texture, loaded outside the atlas.
		mMainmenu = new TextureRegion(loadTexture("gfx/main-menu.jpg"), 0, 0, 480, 800);
		mGameboard_8 = new TextureRegion(loadTexture("gfx/board-8.jpg"), 0, 0, 480, 800);
		mOptions = new TextureRegion(loadTexture("gfx/options.jpg"), 0, 0, 480, 800);
				
		mMainmenu.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mOptions.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mGameboard_8.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	@Override
	public void loadTextureAtlas() {
		
	}
	
	public void loadButtons()
	{
		// Every getAtlas call after the first returns the cached atlas, so all these lookups read
		// one pack file.
		mOneplayer_button = getAtlas().findRegion("one-player-button");
		mTwoplayer_button = getAtlas().findRegion("two-player-button");
		mOptions_button = getAtlas().findRegion("options-button");
		mFb_button = getAtlas().findRegion("small-button-facebook");
		mTwitter_button = getAtlas().findRegion("small-button-twitter");
		
		mStart_button = getAtlas().findRegion("start-button");
		mMenu_button = getAtlas().findRegion("menu-button");
		
		mTipImage = getAtlas().findRegion("tip");
		mUndoCounterBack = getAtlas().findRegion("count-back");
		mBack = getAtlas().findRegion("misc-back");
		mUndo = getAtlas().findRegion("misc-undo");
		mReset = getAtlas().findRegion("misc-reset");
		
		// split(64, 64) returns tiles as [row][column]; the first two tiles of the first row
		// become the sound-on and sound-off icons.
		TextureRegion temp[][] = getAtlas().findRegion("misc-sound").split(64, 64);
		mSoundOn = temp[0][0];
		mSoundOff = temp[0][1];
		
		// Piece sheets are kept as whole grids of 48x48 tiles rather than as single regions.
		piece_green = getAtlas().findRegion("piece_green").split(48, 48);
		piece_red = getAtlas().findRegion("piece_red").split(48, 48);
		
		temp = getAtlas().findRegion("who-first-two").split(64, 64);
		playerFirst = temp[0][0];
		androidFirst = temp[0][1];
		
		mInfoButton = getAtlas().findRegion("info-button"); 
		
		mCloseButton = getAtlas().findRegion("close");
		player_back = getAtlas().findRegion("player-back").split(100, 100);
		
		players = getAtlas().findRegion("players").split(64, 64);
	}

	@Override
    public void loadSoundsAndMusics() {

        // Sounds are created through Gdx.audio, so the audio backend must be ready when loadAll
        // runs.
        FileHandle soundFile = Gdx.files.internal("mfx/move.mp3");
        moveFx = Gdx.audio.newSound(soundFile);
        
        soundFile = Gdx.files.internal("mfx/click.mp3");
        clickFx = Gdx.audio.newSound(soundFile);
        
        soundFile = Gdx.files.internal("mfx/chat.wav");
        chatFx = Gdx.audio.newSound(soundFile);
    }
}
