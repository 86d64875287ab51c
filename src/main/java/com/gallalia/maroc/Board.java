package com.gallalia.maroc;

import java.util.ArrayList;
import java.util.List;

/**
 * Squares, rules and the CPU's search. Boards are indexed [row][col]; player 1 moves towards the
 * last column and player 2 towards column 0.
 */
public abstract class Board implements Cloneable {

    public static final int ROWS = 8;
    public static final int COLS = 8;
    private static final int WIN = 10000;

    public PieceType[][] pieces;
    public boolean gameOver;
    /**
     * Set while the piece that has just captured must capture again before the turn ends.
     */
    public boolean hasPieceSelected;
    public List<Move> moveHistory;
    private Move bestMove;

    public abstract void createBoard();

    public abstract int getPositionValue(int col, int row);

    public static Turn owner(PieceType type) {
        return (type == PieceType.PLAYER_1_NORMAL || type == PieceType.PLAYER_1_KING) ? Turn.PLAYER_1 : Turn.PLAYER_2;
    }

    public static Turn other(Turn turn) {
        return turn == Turn.PLAYER_1 ? Turn.PLAYER_2 : Turn.PLAYER_1;
    }

    /**
     * Moves the player may make now: only the capturing piece's captures while hasPieceSelected,
     * and only captures when Settings.forceJump is on and one exists.
     */
    public List<Move> getLegalMoves(Turn player) {
        if (hasPieceSelected) {
            Move last = moveHistory.get(moveHistory.size() - 1);
            return getJumps(last.toRow, last.toCol);
        }
        List<Move> steps = new ArrayList<Move>();
        List<Move> jumps = new ArrayList<Move>();
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                if (pieces[row][col] != PieceType.EMPTY_SQUARE && owner(pieces[row][col]) == player) {
                    addMoves(row, col, steps, jumps);
                }
            }
        }
        if (jumps.isEmpty() || !Settings.forceJump) {
            jumps.addAll(steps);
        }
        return jumps;
    }

    private void addMoves(int row, int col, List<Move> steps, List<Move> jumps) {
        PieceType type = pieces[row][col];
        boolean king = type == PieceType.PLAYER_1_KING || type == PieceType.PLAYER_2_KING;
        boolean flying = king && Settings.longMove;
        int forward = owner(type) == Turn.PLAYER_1 ? 1 : -1;
        for (int dRow = -1; dRow <= 1; dRow += 2) {
            for (int dCol = -1; dCol <= 1; dCol += 2) {
                int r = row + dRow, c = col + dCol;
                while (inside(r, c) && pieces[r][c] == PieceType.EMPTY_SQUARE) {
                    if (king || dCol == forward) {
                        steps.add(new Move(row, col, r, c));
                    }
                    if (!flying) {
                        break;
                    }
                    r += dRow;
                    c += dCol;
                }
                // r, c is now the first piece on the diagonal, which may be jumped when it is
                // the opponent's; men jump backwards only with backwardMove.
                if (!inside(r, c) || pieces[r][c] == PieceType.EMPTY_SQUARE || owner(pieces[r][c]) == owner(type)
                        || (!king && dCol != forward && !Settings.backwardMove)) {
                    continue;
                }
                r += dRow;
                c += dCol;
                while (inside(r, c) && pieces[r][c] == PieceType.EMPTY_SQUARE) {
                    jumps.add(new Move(row, col, r, c));
                    if (!flying) {
                        break;
                    }
                    r += dRow;
                    c += dCol;
                }
            }
        }
    }

    private static boolean inside(int row, int col) {
        return row >= 0 && row < ROWS && col >= 0 && col < COLS;
    }

    /**
     * Performs the move and returns true when the same piece has to capture again.
     */
    public boolean makeMove(Move move) {
        move.perform(pieces);
        moveHistory.add(move);
        hasPieceSelected = canCaptureAgain();
        return hasPieceSelected;
    }

    public void undoMove() {
        moveHistory.remove(moveHistory.size() - 1).undo(pieces);
        hasPieceSelected = !moveHistory.isEmpty() && canCaptureAgain();
    }

    private boolean canCaptureAgain() {
        Move last = moveHistory.get(moveHistory.size() - 1);
        return last.isJump && !last.isJustKing && !getJumps(last.toRow, last.toCol).isEmpty();
    }

    private List<Move> getJumps(int row, int col) {
        List<Move> jumps = new ArrayList<Move>();
        addMoves(row, col, new ArrayList<Move>(), jumps);
        return jumps;
    }

    /**
     * The winner when the player to move has no piece or no move left: the other side in
     * STANDARD, the player itself in GIVEAWAY; null while the game goes on.
     */
    public Turn getWinner(Turn toMove) {
        if (!getLegalMoves(toMove).isEmpty()) {
            return null;
        }
        return Settings.mode == Settings.Mode.GIVEAWAY ? toMove : other(toMove);
    }

    /**
     * The CPU's choice for the player, searching deeper at each level.
     */
    public Move getBestMove(Turn player) {
        bestMove = null;
        search(player, 2 * Settings.level.ordinal() + 1, -WIN - 1, WIN + 1, true);
        return bestMove;
    }

    /**
     * Scores the position for the player to move, looking depth turns ahead; at the root it keeps
     * the best move.
     */
    private int search(Turn player, int depth, int alpha, int beta, boolean root) {
        List<Move> moves = getLegalMoves(player);
        if (moves.isEmpty()) {
            return Settings.mode == Settings.Mode.GIVEAWAY ? WIN : -WIN;
        }
        if (depth == 0) {
            return evaluate(player);
        }
        for (Move move : moves) {
            int score = makeMove(move) ? search(player, depth, alpha, beta, false)
                    : -search(other(player), depth - 1, -beta, -alpha, false);
            undoMove();
            if (score > alpha) {
                alpha = score;
                if (root) {
                    bestMove = move;
                }
            }
            if (alpha >= beta) {
                break;
            }
        }
        return alpha;
    }

    /**
     * Material for the player, a king worth three men, each weighed by getPositionValue; in
     * GIVEAWAY fewer pieces score higher.
     */
    private int evaluate(Turn player) {
        int score = 0;
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                PieceType type = pieces[row][col];
                if (type != PieceType.EMPTY_SQUARE) {
                    int value = (type == PieceType.PLAYER_1_KING || type == PieceType.PLAYER_2_KING ? 3 : 1)
                            * getPositionValue(col, row);
                    score += owner(type) == player ? value : -value;
                }
            }
        }
        return Settings.mode == Settings.Mode.GIVEAWAY ? -score : score;
    }

    /**
     * A board with the same squares and history, for the CPU to search apart from the one shown.
     */
    public Board copy() {
        try {
            Board copy = (Board) clone();
            copy.pieces = pieces.clone();
            for (int row = 0; row < ROWS; row++) {
                copy.pieces[row] = pieces[row].clone();
            }
            copy.moveHistory = new ArrayList<Move>(moveHistory);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
