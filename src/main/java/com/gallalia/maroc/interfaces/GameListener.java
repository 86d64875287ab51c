/*
 * Callbacks from board logic to the screen layer: sprite updates after a reset, move, undo or
 * capture, undo requests, dialogs, AI state and AI moves. GameManager implements it and forwards
 * reset, undo and the thinking query to WorldGameLayer.
 */
package com.gallalia.maroc.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gallalia.maroc.DialogType;
import com.gallalia.maroc.Move;
import com.gallalia.maroc.PieceSprite;

public interface GameListener
{
    public void updatePieceSpriteAfterReset();
    public void updatePieceSpriteAfterMove(PieceSprite clone, int turn, int moveNum);
    public void updatePieceSpriteAfterUndo(PieceSprite clone, int turn, int moveNum);
    public void updatePieceSpriteAfterSeized(PieceSprite clone, int currentPlayerTurn, int depth);
    public boolean undo();
    public void showDialog(DialogType type);
    public boolean isThinking();
    public void addAnimation(Image prevAnimator);
    
    public void cpuMove(Move topMove);
}
