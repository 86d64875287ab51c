/*
 * Checks the Board rules directly on a BoardEight, with no screen. setUp empties every square and
 * fixes the static Settings; each test then places a few pieces, may flip a setting, and checks
 * the legal moves, the squares after makeMove and undoMove, the winner or the CPU's choice.
 * makeMove returns true while the same side must keep capturing and false once the turn passes.
 * Player 2's men move toward column 0 and player 1's toward column 7.
 */
package com.gallalia.maroc;

import static com.gallalia.maroc.PieceType.EMPTY_SQUARE;
import static com.gallalia.maroc.PieceType.PLAYER_1_KING;
import static com.gallalia.maroc.PieceType.PLAYER_1_NORMAL;
import static com.gallalia.maroc.PieceType.PLAYER_2_KING;
import static com.gallalia.maroc.PieceType.PLAYER_2_NORMAL;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules of Board and Move, and the CPU's choice.
 */
public class RulesTest {

    private final BoardEight board = new BoardEight();

    @Before
    public void setUp() {
        Settings.forceJump = Settings.longMove = Settings.isPolishCheckers = true;
        Settings.backwardMove = false;
        Settings.mode = Settings.Mode.STANDARD;
        Settings.level = Settings.Level.BEGINNER;
        for (PieceType[] column : board.pieces) {
            Arrays.fill(column, EMPTY_SQUARE);
        }
    }

    /**
     * Looks the move up among the legal ones by its endpoints, so null means the move is not
     * legal.
     */
    private Move move(Turn player, int fromRow, int fromCol, int toRow, int toCol) {
        for (Move move : board.getLegalMoves(player)) {
            if (move.fromRow == fromRow && move.fromCol == fromCol && move.toRow == toRow && move.toCol == toCol) {
                return move;
            }
        }
        return null;
    }

    @Test
    public void aCaptureGoesOnWhileThePieceCanCaptureAndIsCompulsory() {
        board.pieces[2][5] = PLAYER_2_NORMAL;
        board.pieces[6][5] = PLAYER_2_NORMAL;
        board.pieces[3][4] = PLAYER_1_NORMAL;
        board.pieces[5][2] = PLAYER_1_NORMAL;
        // Compulsory capture leaves only the jump from (2, 5) to (4, 3); the second jump from
        // there to (6, 1) then ends the turn.
        assertEquals(1, board.getLegalMoves(Turn.PLAYER_2).size());
        assertTrue(board.makeMove(move(Turn.PLAYER_2, 2, 5, 4, 3)));
        assertEquals(EMPTY_SQUARE, board.pieces[3][4]);
        assertEquals(1, board.getLegalMoves(Turn.PLAYER_2).size());
        assertFalse(board.makeMove(move(Turn.PLAYER_2, 4, 3, 6, 1)));
        assertEquals(EMPTY_SQUARE, board.pieces[5][2]);

        Settings.forceJump = false;
        board.undoMove();
        board.undoMove();
        // With capture optional and both jumps undone, player 2 has four moves: (2, 5) to (1, 4)
        // or the jump to (4, 3), and (6, 5) to (5, 4) or to (7, 4).
        assertEquals(4, board.getLegalMoves(Turn.PLAYER_2).size());
    }

    @Test
    public void aFlyingKingSlidesAndCapturesTheFirstPieceOnItsPath() {
        board.pieces[0][7] = PLAYER_2_KING;
        board.pieces[3][4] = PLAYER_1_NORMAL;
        // Forced to capture, the king in the corner may land on any free square past (3, 4): (4,
        // 3), (5, 2), (6, 1) or (7, 0).
        assertEquals(4, board.getLegalMoves(Turn.PLAYER_2).size());
        board.makeMove(move(Turn.PLAYER_2, 0, 7, 6, 1));
        assertEquals(EMPTY_SQUARE, board.pieces[3][4]);
        assertEquals(PLAYER_2_KING, board.pieces[6][1]);

        board.undoMove();
        assertEquals(PLAYER_1_NORMAL, board.pieces[3][4]);
        Settings.longMove = false;
        // Without long moves the man on (3, 4) is out of reach, and the king's only move is the
        // step to (1, 6).
        assertEquals(1, board.getLegalMoves(Turn.PLAYER_2).size());
    }

    @Test
    public void menCrownOnTheLastColumnButNotAfterACaptureUnderThePolishRule() {
        board.pieces[2][1] = PLAYER_1_NORMAL;
        board.pieces[4][1] = PLAYER_2_NORMAL;
        board.pieces[6][6] = PLAYER_1_NORMAL;
        board.makeMove(move(Turn.PLAYER_2, 4, 1, 3, 0));
        assertEquals(PLAYER_2_KING, board.pieces[3][0]);
        board.undoMove();
        assertEquals(PLAYER_2_NORMAL, board.pieces[4][1]);

        board.pieces[3][2] = PLAYER_2_NORMAL;
        // This captures over (2, 1) and lands on column 0; under the Polish rule the man stays
        // uncrowned there, and without the rule it is crowned.
        board.makeMove(move(Turn.PLAYER_2, 3, 2, 1, 0));
        assertEquals(PLAYER_2_NORMAL, board.pieces[1][0]);
        board.undoMove();
        Settings.isPolishCheckers = false;
        board.makeMove(move(Turn.PLAYER_2, 3, 2, 1, 0));
        assertEquals(PLAYER_2_KING, board.pieces[1][0]);

        board.makeMove(move(Turn.PLAYER_1, 6, 6, 7, 7));
        assertEquals(PLAYER_1_KING, board.pieces[7][7]);
    }

    @Test
    public void menCaptureBackwardsOnlyWhenSet() {
        board.pieces[3][4] = PLAYER_2_NORMAL;
        board.pieces[4][5] = PLAYER_1_NORMAL;
        // Jumping from (3, 4) to (5, 6) raises the column, which is backward for player 2.
        assertNull(move(Turn.PLAYER_2, 3, 4, 5, 6));
        Settings.backwardMove = true;
        board.makeMove(move(Turn.PLAYER_2, 3, 4, 5, 6));
        assertEquals(EMPTY_SQUARE, board.pieces[4][5]);
    }

    @Test
    public void undoRestoresTheBoard() {
        board.createBoard();
        PieceType[][] start = board.copy().pieces;
        Turn player = Turn.PLAYER_2;
        // Plays up to 30 moves, picking the i-th legal move modulo their count, switches sides
        // only when makeMove returns false, and stops at a winner; undoing the whole history must
        // bring back the start.
        for (int i = 0; i < 30 && board.getWinner(player) == null; i++) {
            if (!board.makeMove(board.getLegalMoves(player).get(i % board.getLegalMoves(player).size()))) {
                player = Board.other(player);
            }
        }
        while (!board.moveHistory.isEmpty()) {
            board.undoMove();
        }
        assertArrayEquals(start, board.pieces);
    }

    @Test
    public void aSideWithoutPiecesOrMovesLosesInStandardAndWinsInGiveaway() {
        board.pieces[1][6] = PLAYER_1_NORMAL;
        board.pieces[0][7] = PLAYER_2_NORMAL;
        board.pieces[2][7] = PLAYER_2_NORMAL;
        // Player 1's man on (1, 6) is blocked by both men ahead and can't jump past column 7, so
        // player 1, to move, loses, while player 2 can still move.
        assertEquals(Turn.PLAYER_2, board.getWinner(Turn.PLAYER_1));
        assertNull(board.getWinner(Turn.PLAYER_2));
        board.pieces[1][6] = EMPTY_SQUARE;
        Settings.mode = Settings.Mode.GIVEAWAY;
        // With no men left at all, player 1 wins in giveaway.
        assertEquals(Turn.PLAYER_1, board.getWinner(Turn.PLAYER_1));
    }

    @Test
    public void theCpuTakesTheWinningCaptureUnlessItWouldLoseInGiveaway() {
        Settings.forceJump = false;
        board.pieces[1][2] = PLAYER_1_NORMAL;
        board.pieces[3][2] = PLAYER_1_NORMAL;
        board.pieces[4][3] = PLAYER_2_NORMAL;
        for (Settings.Level level : Settings.Level.values()) {
            Settings.level = level;
            // Jumping from (3, 2) over (4, 3) to (5, 4) takes player 2's last man, and every level
            // must choose it.
            Move best = board.getBestMove(Turn.PLAYER_1);
            assertEquals(5, best.toRow);
            assertEquals(4, best.toCol);
        }
        Settings.mode = Settings.Mode.GIVEAWAY;
        // In giveaway that capture would give player 2 the win, so the CPU steps into column 3
        // instead.
        assertEquals(3, board.getBestMove(Turn.PLAYER_1).toCol);
    }
}
