/*
 * Builds the game's actor tree and shows the end-of-match and leave prompts. The constructor calls
 * setUpWorld, which nests a full-screen WorldGameLayer inside a World and adds that to the stage.
 * Reset, undo and the thinking query are passed straight to that layer. showDialog raises
 * isDialogOpened and picks the message, emoji and buttons from the DialogType. Its result handler
 * either resets the board for a rematch or fades to the main menu, and clears the flag in both
 * cases.
 */
package com.gallalia.maroc.managers;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.gallalia.maroc.CheckersGame;
import com.gallalia.maroc.DialogType;
import com.gallalia.maroc.Move;
import com.gallalia.maroc.PieceSprite;
import com.gallalia.maroc.assets.Assets;
import com.gallalia.maroc.interfaces.GameListener;
import com.gallalia.maroc.models.EmojiAnimator;
import com.gallalia.maroc.screens.GameScreen;
import com.gallalia.maroc.screens.MainMenuScreen;
import com.gallalia.maroc.world.World;
import com.gallalia.maroc.world.WorldGameLayer;
import com.moribitotech.mtx.game.AbstractGameManager;
import com.moribitotech.mtx.interfaces.IGameManager;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;

public class GameManager extends AbstractGameManager implements IGameManager,GameListener{

    private WorldGameLayer gameWorld;
    private World world;
    
    /**
     * Set by showDialog and cleared in the dialog's result handler, so it is true while a prompt
     * waits for an answer.
     */
    public boolean isDialogOpened;
    
    public GameManager(Stage stage, GameScreen screen) {
        super(stage, screen);
        
        setUpWorld();
    }

    @Override
    public void startLevel(int level) {

    }

    @Override
    public void saveGame() {

    }

    @Override
    public void checkGameCondition() {

    }

    @Override
    public void setUpData() {

    }

    @Override
    public void setUpWorld() {
        // Both layers span the full AppSettings screen size from the origin; the game layer is a
        // child of World, so it is drawn and hit-tested inside it.
        world = new World(this, 0f, 0f, AppSettings.SCREEN_W, AppSettings.SCREEN_H);
        gameWorld = new WorldGameLayer(this, 0f, 0f, AppSettings.SCREEN_W, AppSettings.SCREEN_H);
        world.addActor(gameWorld);

        getStage().addActor(world);
    }

    @Override
    public void setUpPreManagers() {

    }

    @Override
    public void setUpPostManagers() {
        
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public void updatePieceSpriteAfterReset() {
        gameWorld.updatePieceSpriteAfterReset();
    }

    @Override
    public void updatePieceSpriteAfterMove(PieceSprite clone, int turn,
            int moveNum) {
        
    }

    @Override
    public void updatePieceSpriteAfterUndo(PieceSprite clone, int turn,
            int moveNum) {
        
    }

    @Override
    public void updatePieceSpriteAfterSeized(PieceSprite clone, int turn,
            int moveNum) {
        
    }

    @Override
    public boolean undo() {
        return gameWorld.undo();
    }

    @Override
    public void cpuMove(Move topMove) {
        
    }

    @Override
    public void showDialog(DialogType type) {
        isDialogOpened = true;
        
        EmojiAnimator ani = null;
        // This default text covers LEFT, NEW_GAME, DISCONNECT and any other type not matched
        // below; each case only replaces it.
        Label message = new Label("Do you want to\n abandon current match?", Assets.skin);
        
        switch(type)
        {
        // ABANDON, NEW_GAME and the four result types request an interstitial with argument 1 as
        // the dialog opens; LEFT does not.
        case ABANDON:
            ani = new EmojiAnimator(Assets.loseEmoji);
            message.setText("Not enough player!\nLeaving the match.");
            ((CheckersGame)getScreen().getGame()).getAndroidListener().showInterstitial(1);
            break;
        case LEFT:
            break;
        case NEW_GAME:
            ((CheckersGame)getScreen().getGame()).getAndroidListener().showInterstitial(1);
            break;
        case PLAYER1_WIN:
            ani = new EmojiAnimator(Assets.winEmoji);
            message.setText("Player 1 Win!\nDo you want to rematch?");
            ((CheckersGame)getScreen().getGame()).getAndroidListener().showInterstitial(1);
            break;
        case PLAYER2_WIN:
            ani = new EmojiAnimator(Assets.winEmoji);
            message.setText("Player 2 Win!\nDo you want to rematch?");
            ((CheckersGame)getScreen().getGame()).getAndroidListener().showInterstitial(1);
            break;
        case YOU_LOSE:
            ani = new EmojiAnimator(Assets.loseEmoji);
            message.setText("You Lose!\nDo you want to rematch?");
            ((CheckersGame)getScreen().getGame()).getAndroidListener().showInterstitial(1);
            break;
        case YOU_WIN:
            ani = new EmojiAnimator(Assets.winEmoji);
            message.setText("You Win!\nDo you want to rematch?");
            ((CheckersGame)getScreen().getGame()).getAndroidListener().showInterstitial(1);
            break;
        default:
            break;
        }
        
        message.setWrap(true);
        message.setFontScale(AppSettings.getWorldSizeRatio());
        message.setAlignment(Align.center);
        
        Dialog dialog = new Dialog("", Assets.skin, "dialog")
            {
                @Override
                protected void result(Object object)
                {
                    // Cleared before branching, so the flag drops for both answers.
                    isDialogOpened = false;
                    
                    // The Boolean comes from button or key: true from Yes or Enter, false from No,
                    // Ok, Escape or Enter where only Ok is shown.
                    if ((Boolean)object)
                    {
                        ((GameScreen)getScreen()).resetUndoCounter();
                        
                        // The undo counter resets at once, but the pieces are rebuilt 0.3 s later
                        // by a timer task outside this click handler.
                        Timer.schedule(new Timer.Task(){
                            @Override
                            public void run() {
                                updatePieceSpriteAfterReset();
                                
                            }}, 0.3f);
                    }
                    else
                    {
                        // Disabling touch on the root blocks further taps on the board while the
                        // transition runs.
                        getStage().getRoot().setTouchable(Touchable.disabled);
                        
                        final AbstractScreen nextScreen = new MainMenuScreen(getScreen().getGame(), "MainMenu");
                        
                        // The menu's stage starts fully transparent, so action2 fades it in from
                        // invisible.
                        nextScreen.getStage().addAction(Actions.fadeOut(0f));
                        
                        AlphaAction action = Actions.fadeOut(0.5f);
                        AlphaAction action2 = Actions.fadeIn(0.5f);
                        
                        // The old screen fades out over 0.5 s, then the menu fades in over 0.5 s.
                        getScreen().getGame().setScreenWithTransition(getScreen(), action, nextScreen, action2, true);
                        
                        // The extra interstitial on leaving is requested only on Android builds.
                        if(Gdx.app.getType() == Application.ApplicationType.Android)
                            ((CheckersGame)getScreen().getGame()).getAndroidListener().showInterstitial(1);
                    }
                }

                @Override
                public float getPrefWidth() {
                    // Preferred size is a 360x240 base scaled by the world position ratios; for
                    // example, it is 720x480 when both ratios are 2.
                    return AppSettings.getWorldPositionXRatio() * 360;
                }

                @Override
                public float getPrefHeight() {
                    return (AppSettings.getWorldPositionYRatio() * 240);
                }

            };
            
        // Button cells default to 75x40 base units, scaled the same way as the dialog size.
        dialog.getButtonTable().defaults().width(AppSettings.getWorldPositionXRatio() * 75);
        dialog.getButtonTable().defaults().height(AppSettings.getWorldPositionYRatio() * 40);
        
        dialog.padTop(AppSettings.getWorldSizeRatio()*20f).padBottom(AppSettings.getWorldSizeRatio()*20f);
        // Types without an emoji (LEFT, NEW_GAME, DISCONNECT and others) get only the message row.
        if(ani != null)
            dialog.getContentTable().add(ani).size(AppSettings.getWorldSizeRatio()*72, AppSettings.getWorldSizeRatio()*72).row();
        // The message wraps within a width of 300 units scaled by the world size ratio, and each
        // line is centred.
        dialog.getContentTable().add(message).width(AppSettings.getWorldSizeRatio()*300).row();
            
        dialog.getButtonTable().padTop(AppSettings.getWorldSizeRatio()*5f).padBottom(AppSettings.getWorldSizeRatio()*10f);
        TextButton btn1 = new TextButton("Yes", Assets.skin);
        btn1.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        
        // Yes, which answers true, is offered only for types that lead to a rematch; LEFT, ABANDON
        // and DISCONNECT show a single Ok instead.
        if(type != DialogType.LEFT
                && type != DialogType.ABANDON
                && type != DialogType.DISCONNECT)
            dialog.button(btn1, true);
        
        TextButton btn2 = new TextButton("No", Assets.skin);
        
        // The second button always answers false, so Ok and No both lead back to the main menu.
        if(type == DialogType.LEFT
                || type == DialogType.ABANDON
                || type == DialogType.DISCONNECT)
            btn2 = new TextButton("Ok", Assets.skin);
        btn2.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        
        dialog.button(btn2, false);
        // Enter answers as Yes where Yes is shown, and as Ok where only Ok is shown.
        dialog.key(Keys.ENTER, type != DialogType.LEFT
                && type != DialogType.ABANDON
                && type != DialogType.DISCONNECT).key(Keys.ESCAPE, false);
        
        // Layout is recomputed after the scaled fonts and cell sizes are set, so show places the
        // dialog using its final size.
        dialog.invalidateHierarchy();
        dialog.invalidate();
        dialog.layout();
        
        // Adds the dialog to the game stage above the world actors.
        dialog.show(getStage());
    }

    @Override
    public boolean isThinking() {
        return gameWorld.isThinking();
    }

    @Override
    public void addAnimation(Image prevAnimator) {
        
    }
}
