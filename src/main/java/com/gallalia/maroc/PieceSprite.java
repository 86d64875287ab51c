/*
 * A scene2d actor drawing one checkers piece, sized 48 world units times the world size ratio,
 * with its texture picked by piece type. It remembers the row, column, screen position and type it
 * was created with, so revert can send it back to the start. setPieceType animates a change of
 * type, and revert animates the trip home.
 */
package com.gallalia.maroc;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.gallalia.maroc.interfaces.GameListener;
import com.moribitotech.mtx.scene2d.AbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

public class PieceSprite extends AbstractActorLight{
    private int row;
    private int col;
    private float default_posX;
    private float default_posY;
    private int default_row;
    private int default_col;
    private PieceType pieceType, default_pieceType;
    private MoveAction action = MoveAction.MOVE;
    private TextureRegion[][] textureRegions;
    private Actions move;
    private GameListener scene;

    public PieceSprite(GameListener scene, int row, int col, float posX, float posY, PieceType pieceType, TextureRegion[][] textureRegions) {
        super(textureRegions[0][0], true, posX, posY, AppSettings.getWorldSizeRatio() * 48f,
                AppSettings.getWorldSizeRatio() * 48f);

        this.textureRegions = textureRegions;
        this.pieceType = pieceType;
        this.default_row  = row;
        this.default_col = col;
        this.default_posX = posX;
        this.default_posY = posY;
        this.default_pieceType = pieceType;
        this.scene = scene;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getRow() {
        return row;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public int getCol() {
        return col;
    }
    /**
     * Ignores an unchanged type and EMPTY_SQUARE, so a sprite never takes on the empty type. On a
     * real change it jumps to scale 1.2, shrinks back to 1 over 0.3 seconds, and shows texture
     * [0][0] for either normal type and [0][1] for anything else, such as a king.
     */
    public void setPieceType(PieceType pieceType) {
        if (pieceType != this.pieceType && pieceType != PieceType.EMPTY_SQUARE) {
            this.pieceType = pieceType;
            //start slightly enlarged
            setScale(getFromScale());

            //shrink back to normal size
            this.addAction(Actions.scaleTo(getToScale(), getToScale(), 0.3f));

            if (pieceType == PieceType.PLAYER_1_NORMAL || pieceType == PieceType.PLAYER_2_NORMAL) {
                setTextureRegion(textureRegions[0][0], true);
            } else {
                setTextureRegion(textureRegions[0][1], true);
            }

        }
    }

    public PieceType getPieceType() {
        return this.pieceType;
    }
    /**
     * The motion time is taken from the current square before row and col are reset; resetting
     * first would pass equal start and end squares. The sprite is made visible again so a hidden
     * one reappears, and the texture is swapped without the scale effect setPieceType uses.
     */
    public void revert(){

        //move to default position
        final float time = Utility.getMotionDuration(this.row, this.default_row, this.col, this.default_col);

        this.row = default_row;
        this.col = default_col;
        this.pieceType = default_pieceType;

        if(pieceType == PieceType.PLAYER_1_NORMAL || pieceType == PieceType.PLAYER_2_NORMAL) {
            setTextureRegion(textureRegions[0][0], true);
        }
        else {
            setTextureRegion(textureRegions[0][1], true);
        }

        this.setVisible(true);
        this.addAction(Actions.moveTo(default_posX, default_posY, time, Interpolation.sineOut));
    }

    /**
     * Scale values for the pop effect: setPieceType starts at getFromScale and animates to
     * getToScale.
     */
    public float getFromScale(){
        return 1.2f;
    }
    public float getFromScaleCPU(){
        return 1.1f;
    }
    public float getToScale(){
        return 1f;
    }
}
