/*
 * Plays games end to end through Device, which taps screen points and runs frames under
 * Robolectric. start opens a game from the menu, tapSquare turns a square into a point, and the
 * finders pick actors by type, text or square. Settings are static and shared across tests, so
 * each test sets what it relies on. Ads are read from the "Ads" log tag and toasts from
 * ShadowToast. The layer's private board and game manager are reached by reflection to set up end
 * positions and to read whether the CPU is thinking.
 */
package com.gallalia.maroc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.gallalia.maroc.assets.Assets;
import com.gallalia.maroc.device.Device;
import com.gallalia.maroc.models.EmojiAnimator;
import com.gallalia.maroc.managers.GameManager;
import com.gallalia.maroc.screens.GameScreen;
import com.gallalia.maroc.screens.MainMenuScreen;
import com.gallalia.maroc.world.WorldGameLayer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Games played from the main menu with taps, as a player plays them.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own freshly started device.
     */
    private final Device device = Device.start();

    /**
     * Taps the one- or two-player button, runs half a second of frames for the screen change,
     * checks the screen and the game type, and returns the board layer.
     */
    private WorldGameLayer start(Settings.GameType type) throws Exception {
        // Settings are static, and load keeps what an earlier test left when nothing is saved.
        Settings.mode = Settings.Mode.STANDARD;
        device.tap(device.find(type == Settings.GameType.ONE_PLAYER ? Assets.mOneplayer_button : Assets.mTwoplayer_button));
        device.run(0.5f);
        assertTrue(device.screen() instanceof GameScreen);
        assertEquals(type, Settings.gameType);
        return device.find(actor -> actor instanceof WorldGameLayer);
    }

    /**
     * Rows run along x and columns run down from y = 640, 60 units a square, and the tap lands on
     * the centre; for example (2, 5) gives x = 150 and y = 640 - 330 = 310.
     */
    private void tapSquare(int row, int col) {
        device.tap((row + 0.5f) * 60, 640 - (col + 0.5f) * 60);
    }

    /**
     * Only visible sprites count, since captured ones are hidden; this returns null when nothing
     * stands on the square.
     */
    private PieceSprite piece(int row, int col) {
        return device.find(actor -> actor instanceof PieceSprite && actor.isVisible()
                && ((PieceSprite) actor).getRow() == row && ((PieceSprite) actor).getCol() == col);
    }

    /**
     * The undo counter is taken to be the first label whose whole text is digits.
     */
    private String undoCount() {
        return device.<Label>find(actor -> actor instanceof Label && ((Label) actor).getText().toString().matches("\\d+"))
                .getText().toString();
    }

    private TextButton button(String text) {
        return device.find(actor -> actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text));
    }

    private boolean shown(String text) {
        return device.find(actor -> actor instanceof Label && ((Label) actor).getText().toString().startsWith(text)) != null;
    }

    /**
     * Any "Ads" line starting with "interstitial" counts; the AppBrain builder logs under its own
     * tag and is not counted.
     */
    private boolean interstitialShown() {
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("interstitial"));
    }

    /**
     * Leaves player 2's man on (2, 5) and player 1's on (3, 4), so that the capture ends the game.
     */
    private void lastCapture(WorldGameLayer layer) throws Exception {
        // Only the model's squares are rewritten here; the sprites are left as they were.
        Field field = WorldGameLayer.class.getDeclaredField("board");
        field.setAccessible(true);
        PieceType[][] pieces = ((Board) field.get(layer)).pieces;
        for (PieceType[] column : pieces) {
            java.util.Arrays.fill(column, PieceType.EMPTY_SQUARE);
        }
        pieces[2][5] = PieceType.PLAYER_2_NORMAL;
        pieces[3][4] = PieceType.PLAYER_1_NORMAL;
        // Player 2 jumps from (2, 5) over (3, 4) to (4, 3) and leaves player 1 with no men, which
        // assumes it is player 2's turn.
        tapSquare(2, 5);
        tapSquare(4, 3);
    }

    @Test
    public void twoPlayersTakeTurnsAndCapture() throws Exception {
        start(Settings.GameType.TWO_PLAYER);
        // The players[0][1] image is expected at the start, and players[0][0] after player 2's
        // first move.
        assertNotNull(device.find(Assets.players[0][1]));
        PieceSprite moved = piece(2, 5);
        tapSquare(2, 5);
        tapSquare(3, 4);
        device.run(0.5f);
        assertEquals(moved, piece(3, 4));
        // Row 3 begins at x = 180, and once the move has run the sprite is expected 6 units inside
        // that square, at 186.
        assertEquals(60 * 3 + 6, moved.getX(), 0.01f);
        assertNotNull(device.find(Assets.players[0][0]));
        // player 1 answers, player 2 captures, and player 1 must capture back
        tapSquare(5, 2);
        tapSquare(4, 3);
        PieceSprite taken = piece(4, 3);
        tapSquare(3, 4);
        tapSquare(5, 2);
        device.run(0.5f);
        assertFalse(taken.isVisible());
        // A plain step is refused while player 1 has a capture, so the man is still found on (7,
        // 2).
        tapSquare(7, 2);
        tapSquare(6, 3);
        assertNotNull(piece(7, 2));
        // The capture from (6, 1) over (5, 2) lands on (4, 3) and removes the man that moved
        // first, which had jumped to (5, 2).
        tapSquare(6, 1);
        tapSquare(4, 3);
        device.run(0.5f);
        assertFalse(moved.isVisible());
        assertNotNull(piece(4, 3));
    }

    @Test
    public void theCpuMovesFirstAndAnswersAndUndoTakesBackItsReplyToo() throws Exception {
        Settings.level = Settings.Level.BEGINNER;
        Settings.playerFirst = false;
        WorldGameLayer layer = start(Settings.GameType.ONE_PLAYER);
        GameManager gameManager = (GameManager) getManager(layer);
        device.run(1f);
        // Eleven men are expected to remain in columns 0 to 2 after the CPU's opening move.
        assertEquals(11, countAtHome());
        String afterCpu = squares(layer);
        tapSquare(2, 5);
        tapSquare(3, 4);
        String afterPlayer = squares(layer);
        // Right after the player's move the CPU is thinking, and undo is refused until it has
        // replied.
        assertTrue(gameManager.isThinking());
        assertFalse(gameManager.undo());
        device.run(1f);
        assertFalse(gameManager.isThinking());
        assertNotEquals(afterPlayer, squares(layer));
        // One tap takes back both the CPU's reply and the player's move, so the squares match the
        // snapshot taken before the player moved, and the counter drops from 3 to 2.
        device.tap(device.find(Assets.mUndo));
        assertEquals(afterCpu, squares(layer));
        assertEquals("2", undoCount());
    }

    /**
     * Lists the row and column digits of each visible sprite in child order, so two snapshots are
     * equal only when the same sprites stand on the same squares.
     */
    private String squares(WorldGameLayer layer) {
        StringBuilder squares = new StringBuilder();
        for (Actor actor : layer.getChildren()) {
            if (actor instanceof PieceSprite && actor.isVisible()) {
                squares.append(((PieceSprite) actor).getRow()).append(((PieceSprite) actor).getCol()).append(' ');
            }
        }
        return squares.toString();
    }

    private int countAtHome() {
        int count = 0;
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 3; col++) {
                count += piece(row, col) != null ? 1 : 0;
            }
        }
        return count;
    }

    private Object getManager(WorldGameLayer layer) throws Exception {
        Field field = WorldGameLayer.class.getDeclaredField("gameManager");
        field.setAccessible(true);
        return field.get(layer);
    }

    @Test
    public void atZeroUndosTheRewardedVideoGivesThreeMore() throws Exception {
        start(Settings.GameType.TWO_PLAYER);
        // Three rounds use up the three undos. On the fourth tap the counter is at zero, so the
        // tap plays the rewarded video instead of undoing, which is why the man stays on (3, 4)
        // and the counter is back at 3.
        for (int i = 0; i < 4; i++) {
            tapSquare(2, 5);
            tapSquare(3, 4);
            device.tap(device.find(Assets.mUndo));
        }
        device.frame();
        assertNotNull(piece(3, 4));
        assertEquals("You have earned 3 extra undo!", ShadowToast.getTextOfLatestToast());
        assertEquals("3", undoCount());
    }

    @Test
    public void winningShowsTheDialogAndYesStartsAgainWithFreshUndos() throws Exception {
        WorldGameLayer layer = start(Settings.GameType.TWO_PLAYER);
        // One move and one undo leave the counter at 2, so reading 3 after Yes shows that the new
        // game starts with fresh undos.
        tapSquare(0, 5);
        tapSquare(1, 4);
        device.tap(device.find(Assets.mUndo));
        lastCapture(layer);
        assertTrue(shown("Player 2 Win!"));
        assertTrue(interstitialShown());
        EmojiAnimator emoji = device.find(actor -> actor instanceof EmojiAnimator);
        device.run(0.5f);
        // The animation loops, so after half a second the emoji must show winEmoji's frame at 0.5
        // seconds.
        assertEquals(Assets.winEmoji.getKeyFrame(0.5f, true), ((TextureRegionDrawable) emoji.getDrawable()).getRegion());
        device.tap(button("Yes"));
        device.run(0.8f);
        assertEquals("3", undoCount());
        assertNotNull(piece(2, 5));
        assertNull(piece(4, 3));
    }

    @Test
    public void inGiveawayRunningOutOfPiecesWinsAndNoLeavesToTheMenu() throws Exception {
        WorldGameLayer layer = start(Settings.GameType.ONE_PLAYER);
        // The mode is set after start because start resets it to STANDARD. The human plays player
        // 2's men, so player 1 winning by losing all its men is shown as a loss.
        Settings.mode = Settings.Mode.GIVEAWAY;
        lastCapture(layer);
        assertTrue(shown("You Lose!"));
        device.tap(button("No"));
        device.run(1f);
        assertTrue(device.screen() instanceof MainMenuScreen);
    }

    @Test
    public void resetStartsAgainAndBackLeavesWithOkOnly() throws Exception {
        start(Settings.GameType.TWO_PLAYER);
        tapSquare(0, 5);
        tapSquare(1, 4);
        device.tap(device.find(Assets.mReset));
        assertTrue(shown("Do you want to"));
        device.tap(button("Yes"));
        device.run(0.8f);
        assertNotNull(piece(0, 5));
        // Back asks with a single Ok button, so no Yes is found.
        device.tap(device.find(Assets.mBack));
        assertNull(button("Yes"));
        device.tap(button("Ok"));
        device.run(1f);
        assertTrue(device.screen() instanceof MainMenuScreen);
    }

    @Test
    public void theSoundButtonSwitchesTheSound() throws Exception {
        start(Settings.GameType.TWO_PLAYER);
        device.tap(device.find(Assets.mSoundOn));
        assertFalse(Settings.soundEnabled);
        assertNotNull(device.find(Assets.mSoundOff));
    }
}
