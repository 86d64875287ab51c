/*
 * Kinds of dialog: wins, losses, new game, abandon, leave, disconnect, plus NULL.
 */
package com.gallalia.maroc;

public enum DialogType {
    YOU_WIN,
    YOU_LOSE,
    PLAYER1_WIN,
    PLAYER2_WIN,
    NEW_GAME,
    ABANDON,
    LEFT,
    DISCONNECT,
    NULL
}
