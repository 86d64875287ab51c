/*
 * Which of the two players is to move.
 */
package com.gallalia.maroc;

public enum Turn {
    PLAYER_1,
    PLAYER_2;
}
