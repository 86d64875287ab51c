/*
 * Holds the game's options as static fields that Move and BoardEight read directly, so a change
 * takes effect on the next board or move without being passed around. load fills them from
 * SettingsManager preferences, falling back to the current values or given defaults, and save
 * writes them back under the same keys.
 */
package com.gallalia.maroc;

import com.moribitotech.mtx.managers.SettingsManager;

public class Settings {

    public static boolean soundEnabled = true;
    public static boolean forceJump = true;
    public static boolean longMove = true;
    public static boolean isPolishCheckers = true;
    public static boolean backwardMove;
    public static boolean playerFirst = true;
    public static GameType gameType = GameType.ONE_PLAYER;
    public static Level level = Level.INTERMEDIATE;
    public static Mode mode = Mode.STANDARD;
    public static BoardSize boardSize = BoardSize.EIGHT;

    //--------------------------------
    //methods
    //--------------------------------
    public static void load() {
        // Keys are fixed strings shared with save; backwardMove is stored under backwardjump, so
        // both methods must keep that key. gameType is neither loaded nor saved.
        soundEnabled = SettingsManager.getBooleanPrefValue("soundenabled", true);
        forceJump = SettingsManager.getBooleanPrefValue("forcejump", true);
        longMove = SettingsManager.getBooleanPrefValue("longmove", true);
        backwardMove = SettingsManager.getBooleanPrefValue("backwardjump", false);
        isPolishCheckers = SettingsManager.getBooleanPrefValue("polishcheckers", true);
        playerFirst = SettingsManager.getBooleanPrefValue("playerfirst", true);
        // Enum values are stored by name, and valueOf throws IllegalArgumentException for a stored
        // name that matches no constant, so renaming a constant breaks load for existing
        // preferences.
        level = Level.valueOf(SettingsManager.getStringPrefValue("level", level.toString()));
        mode = Mode.valueOf(SettingsManager.getStringPrefValue("mode", mode.toString()));
        boardSize = BoardSize.valueOf(SettingsManager.getStringPrefValue("boardsize", boardSize.toString()));
    }

    public static void save() {
        SettingsManager.setBooleanPrefValue("soundenabled", soundEnabled);
        SettingsManager.setBooleanPrefValue("forcejump", forceJump);
        SettingsManager.setBooleanPrefValue("longmove", longMove);
        SettingsManager.setBooleanPrefValue("backwardjump", backwardMove);
        SettingsManager.setBooleanPrefValue("polishcheckers", isPolishCheckers);
        SettingsManager.setBooleanPrefValue("playerfirst", playerFirst);
        SettingsManager.setStringPrefValue("level", level.toString());
        SettingsManager.setStringPrefValue("mode", mode.toString());
        SettingsManager.setStringPrefValue("boardsize", boardSize.toString());
    }

    //--------------------------------
    //enumeration
    //--------------------------------
    public enum Level {
        BEGINNER, INTERMEDIATE, EXPERT;
    }

    public enum Mode {
        STANDARD, GIVEAWAY;
    }

    /**
     * Only EIGHT exists, so Move's far-column test picks 7 for every value this enum can hold.
     */
    public enum BoardSize {
        EIGHT;
    }

    public enum GameType {
        ONE_PLAYER,
        TWO_PLAYER;
    }
}
