/*
 * Action kinds; PieceSprite starts each sprite at MOVE.
 */
package com.gallalia.maroc;

public enum MoveAction {
    MOVE,
    UNDO,
    SEIZED,
    NULL;
}
