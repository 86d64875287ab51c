/*
 * Sets up the 8×8 starting position. createBoard resets the game flags and move history, then
 * fills the grid: squares whose row and column share parity stay empty, and the rest hold player 1
 * in columns 0–2 and player 2 in columns 5–7, twelve pieces each.
 */
package com.gallalia.maroc;

import java.util.ArrayList;

public class BoardEight extends Board {


    public BoardEight() {
        pieces = new PieceType[COLS][ROWS];
        createBoard();
    }

    @Override
    public void createBoard() {

        gameOver = false;
        hasPieceSelected = false;

        moveHistory = new ArrayList<Move>();
        if(Settings.mode == Settings.Mode.STANDARD || Settings.mode == Settings.Mode.GIVEAWAY) {
            for (int row = 0; row < ROWS; row++) {
                for (int col = 0; col < COLS; col++) {
                    // Example: (0,1) has differing parity and column 1, so it gets player 1; (0,5)
                    // gets player 2.
                    if(row%2 == col%2){
                        pieces[row][col] = PieceType.EMPTY_SQUARE;
                    }
                    else if (col < 3) {
                        pieces[row][col] = PieceType.PLAYER_1_NORMAL;
                    } else if (col > 4) {
                        pieces[row][col] = PieceType.PLAYER_2_NORMAL;
                    }
                    else
                    {
                        pieces[row][col] = PieceType.EMPTY_SQUARE;
                    }
                }
            }
        }
    }

    @Override
    public int getPositionValue(int col, int row) {
        // Every square scores the same, 1.
        return 1;
    }
}
