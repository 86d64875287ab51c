/*
 * Represents one piece's step from (fromRow, fromCol) to (toRow, toCol) on a PieceType grid
 * indexed [row][col], and can apply it and take it back. perform moves the piece, removes any
 * captured piece and promotes a man reaching its far column, recording jumpRow, jumpCol,
 * eatenPiece and isJustKing as it goes; undo reads those fields to restore the grid. Both methods
 * pick their branch from Settings.longMove and the piece's type, so an undo must run on the same
 * grid, under the same settings, after the matching perform.
 */
package com.gallalia.maroc;

import java.util.ArrayList;
import java.util.List;

public class Move {
    public ArrayList<Move> listOfJump = new ArrayList<Move>();
    public boolean isJustKing = false;
    public int fromRow, fromCol, toRow, toCol;
    /**
     * Square of the captured piece, written by perform and read by undo to put eatenPiece back.
     */
    int jumpRow, jumpCol;
    public boolean isJump;
    /**
     * Captured piece's type, or null when nothing was captured; undo resets it to null after
     * restoring.
     */
    PieceType eatenPiece;
    public boolean isUndo = false;
    /**
     * Square-and-type records of captured pieces, created empty by the four-argument constructor.
     */
    List<EatenPiece> eatenPieces;


    public Move(int fromRow, int fromCol, int toRow, int toCol) {
        this.fromRow = fromRow;
        this.fromCol = fromCol;
        this.toRow = toRow;
        this.toCol = toCol;
        eatenPieces = new ArrayList<EatenPiece>();
    }

    /**
     * Same as the four-argument form but presets isJump; perform still sets isJump itself when it
     * finds a capture.
     */
    public Move(int fromRow, int fromCol, int toRow, int toCol, boolean isJump) {
        this.fromRow = fromRow;
        this.fromCol = fromCol;
        this.toRow = toRow;
        this.toCol = toCol;
        this.isJump = isJump;
    }

    void perform(PieceType[][] pieces) {

        // The piece moves first, so the checks below read the moving piece at the destination, and
        // the origin is already empty.
        pieces[toRow][toCol] = pieces[fromRow][fromCol];
        pieces[fromRow][fromCol] = PieceType.EMPTY_SQUARE;

        // Pieces other than the two normal types may slide several squares and capture anywhere
        // along the diagonal when long moves are on; men, and every piece when long moves are off,
        // use the fixed two-square jump below.
        if (Settings.longMove && (pieces[toRow][toCol] != PieceType.PLAYER_1_NORMAL && pieces[toRow][toCol] != PieceType.PLAYER_2_NORMAL)) {

            //floating moves
            if (fromRow - toRow >= 2 || fromRow - toRow <= -2) {

                //<editor-fold desc="up + left">

                //up + left
                if (fromRow > toRow && fromCol > toCol) {
                    // Walks from the origin toward the destination, stopping before it, and
                    // removes the first occupied square found. Example: a king going from (5,5) to
                    // (2,2) checks (5,5), now empty, then (4,4) and (3,3); if (4,4) holds a piece,
                    // jumpRow and jumpCol become 4 and that piece is taken. If all are empty,
                    // eatenPiece stays null and the move is a plain slide.
                    int oRow = fromRow, oCol = fromCol;
                    while (oRow > toRow && oCol > toCol) {
                        if (pieces[oRow][oCol] != PieceType.EMPTY_SQUARE) {
                            jumpRow = oRow;
                            jumpCol = oCol;
                            isJump = true;
                            eatenPiece = pieces[jumpRow][jumpCol];
                            pieces[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;
                            break;
                        }
                        oRow -= 1;
                        oCol -= 1;
                    }
                }
                //</editor-fold>

                //<editor-fold desc="up + right">

                //up + right
                else if (fromRow > toRow && fromCol < toCol) {
                    // Same scan, with the row falling and the column rising at each step.
                    int oRow = fromRow, oCol = fromCol;
                    while (oRow > toRow && oCol < toCol) {
                        if (pieces[oRow][oCol] != PieceType.EMPTY_SQUARE) {
                            jumpRow = oRow;
                            jumpCol = oCol;
                            isJump = true;
                            eatenPiece = pieces[jumpRow][jumpCol];
                            pieces[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;
                            break;
                        }
                        oRow -= 1;
                        oCol += 1;
                    }
                }
                //</editor-fold>

                //<editor-fold desc="down + right">

                //down + right
                else if (fromRow < toRow && fromCol < toCol) {
                    // Same scan, with both row and column rising.
                    int oRow = fromRow, oCol = fromCol;
                    while (oRow < toRow && oCol < toCol) {
                        if (pieces[oRow][oCol] != PieceType.EMPTY_SQUARE) {
                            jumpRow = oRow;
                            jumpCol = oCol;
                            isJump = true;
                            eatenPiece = pieces[jumpRow][jumpCol];
                            pieces[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;
                            break;
                        }
                        oRow += 1;
                        oCol += 1;
                    }
                }
                //</editor-fold>

                //<editor-fold desc="down + left">

                //down + left
                else if (fromRow < toRow && fromCol > toCol) {
                    // Same scan, with the row rising and the column falling.
                    int oRow = fromRow, oCol = fromCol;
                    while (oRow < toRow && oCol > toCol) {
                        if (pieces[oRow][oCol] != PieceType.EMPTY_SQUARE) {
                            jumpRow = oRow;
                            jumpCol = oCol;
                            isJump = true;
                            eatenPiece = pieces[jumpRow][jumpCol];
                            pieces[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;
                            break;
                        }
                        oRow += 1;
                        oCol -= 1;
                    }
                }
                //</editor-fold>

            }
        } else {

            // A two-row move is a jump over the middle square, found by averaging: from (2,1) to
            // (4,3) the taken piece sits at (3,2). One-row moves leave jumpRow, jumpCol and
            // eatenPiece untouched.
            if (fromRow - toRow == 2 || fromRow - toRow == -2) {
                //adjust jump position
                jumpRow = (fromRow + toRow) / 2;
                jumpCol = (fromCol + toCol) / 2;
                eatenPiece = pieces[jumpRow][jumpCol];
                pieces[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;

                isJump = true;
            }
        }

        //check if player 2 has reached the top (col = 0)
        if (toCol == 0) {

            // Only a piece still of player 2's normal type on the destination is promoted, so a
            // king arriving here is left as it is.
            if (pieces[toRow][toCol] == PieceType.PLAYER_2_NORMAL) {

                // Under Polish rules a man reaching the far column by a jump stays a man; the
                // early return leaves isJustKing false, so undo has nothing to demote.
                if(Settings.isPolishCheckers && isJump) {
                    return;
                }

                pieces[toRow][toCol] = PieceType.PLAYER_2_KING;
                isJustKing = true;
            }
        }

        //check if player 1 has reached the bottom (col = 7)

        int lastCol = (Settings.boardSize == Settings.BoardSize.EIGHT) ? 7 : 9;

        if (toCol == lastCol) {

            if (pieces[toRow][toCol] == PieceType.PLAYER_1_NORMAL) {

                if(Settings.isPolishCheckers && isJump) {
                    return;
                }

                pieces[toRow][toCol] = PieceType.PLAYER_1_KING;
                isJustKing = true;

            }
        }
    }

    /**
     * Reverses perform: the piece returns to the origin, the destination is emptied, any recorded
     * capture is put back and a promotion is undone. When a capture is restored, isJump and
     * eatenPiece are cleared, so the same Move can be performed again.
     */
    void undo(PieceType[][] pieces) {

        pieces[fromRow][fromCol] = pieces[toRow][toCol];
        pieces[toRow][toCol] = PieceType.EMPTY_SQUARE;

        //------------------------------
        if (Settings.longMove && (pieces[fromRow][fromCol] != PieceType.PLAYER_1_NORMAL && pieces[fromRow][fromCol] != PieceType.PLAYER_2_NORMAL)) {

            //floating moves
            if (fromRow - toRow >= 2 || fromRow - toRow <= -2) {

                // A long slide that captured nothing leaves eatenPiece null, so there is nothing
                // to put back.
                if (eatenPiece != null) {

                    pieces[jumpRow][jumpCol] = eatenPiece;
                    eatenPiece = null;
                    isJump = false;
                }
            }
        } else {

            if (fromRow - toRow == 2 || fromRow - toRow == -2) {
                pieces[jumpRow][jumpCol] = eatenPiece;
                eatenPiece = null;
                isJump = false;
            }
        }
        //------------------------------


        if (isJustKing) {

            // Only a move that promoted is demoted; the column tests below pick which player's
            // king reverts.
            isJustKing = false;

            //check if player 2 was reached the top (col = 0)
            if (toCol == 0) {
                if (pieces[fromRow][fromCol] == PieceType.PLAYER_2_KING) {
                    //revert back to normal piece
                    pieces[fromRow][fromCol] = PieceType.PLAYER_2_NORMAL;
                }
            }
            //check if player 1 was reached the bottom (col = 7)
            int lastCol = (Settings.boardSize == Settings.BoardSize.EIGHT) ? 7 : 9;

            if (toCol == lastCol) {
                if (pieces[fromRow][fromCol] == PieceType.PLAYER_1_KING) {
                    //revert back to normal piece
                    pieces[fromRow][fromCol] = PieceType.PLAYER_1_NORMAL;
                }
            }
        }
    }

    //------------------------------
    @Override
    public String toString() {
        // Example: a move from (2,1) to (4,3) prints from:(2,1) to:(4,3).
        return "from:(" + fromRow + "," + fromCol + ") to:(" + toRow + "," + toCol + ")"
                ;
    }



    /**
     * One captured square and its former type; restore writes the type back and clear empties the
     * square, both on the grid passed in.
     */
    class EatenPiece {
        int row, col;
        PieceType type;

        EatenPiece(int r, int c, PieceType t) {
            row = r;
            col = c;
            type = t;
        }

        void restore(PieceType[][] pieceTypeBoard) {
            pieceTypeBoard[row][col] = type;
        }

        void clear(PieceType[][] pieceTypeBoard) {
            pieceTypeBoard[row][col] = PieceType.EMPTY_SQUARE;
        }
    }
}
