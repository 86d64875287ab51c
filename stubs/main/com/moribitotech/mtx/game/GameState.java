/*
 * Stand-in for the MTX framework's GameState, written from this project's calls.
 */
package com.moribitotech.mtx.game;

public enum GameState {
    GAME_RUNNING
}
