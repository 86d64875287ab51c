/*
 * Contents of one board square: empty, a man or king per player, or NULL.
 */
package com.gallalia.maroc;

public enum PieceType {
    EMPTY_SQUARE,
    PLAYER_1_NORMAL,
    PLAYER_2_NORMAL,
    PLAYER_1_KING,
    PLAYER_2_KING,
    NULL;
}
