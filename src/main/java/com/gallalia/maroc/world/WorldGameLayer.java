package com.gallalia.maroc.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.gallalia.maroc.Board;
import com.gallalia.maroc.BoardEight;
import com.gallalia.maroc.DialogType;
import com.gallalia.maroc.Move;
import com.gallalia.maroc.PieceSprite;
import com.gallalia.maroc.PieceType;
import com.gallalia.maroc.Settings;
import com.gallalia.maroc.Turn;
import com.gallalia.maroc.Utility;
import com.gallalia.maroc.assets.Assets;
import com.gallalia.maroc.interfaces.GameListener;
import com.gallalia.maroc.managers.GameManager;
import com.moribitotech.mtx.game.GameState;
import com.moribitotech.mtx.scene2d.AbstractWorldScene2d;
import com.moribitotech.mtx.settings.AppSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pieces on the board: taps select and move them, the CPU plays player 1 in one player games,
 * and the sprites follow the board's moves, undos and resets.
 */
public class WorldGameLayer extends AbstractWorldScene2d implements GameListener {

    // board-8.jpg has 60 by 60 squares: rows from the left, column 0 at the top, whose edge is 640
    // above the bottom of the 480 by 800 layout.
    private static final float SQUARE = 60f;
    private static final float BOARD_TOP = 640f;

    private final GameManager gameManager;
    private final BoardEight board = new BoardEight();
    private final PieceSprite[][] sprites = new PieceSprite[Board.ROWS][Board.COLS];
    // The sprite that each move of board.moveHistory captured, or null.
    private final List<PieceSprite> seized = new ArrayList<PieceSprite>();
    private final Image turnBack = new Image();
    private final Image turnPlayer = new Image();
    private Turn turn;
    private PieceSprite selected;
    private boolean thinking;

    public WorldGameLayer(GameManager manager, float x, float y, float width, float height) {
        super(x, y, width, height);
        this.gameManager = manager;

        for (int row = 0; row < Board.ROWS; row++) {
            for (int col = 0; col < Board.COLS; col++) {
                PieceType type = board.pieces[row][col];
                if (type != PieceType.EMPTY_SQUARE) {
                    PieceSprite sprite = new PieceSprite(this, row, col, getSquareX(row), getSquareY(col), type,
                            Board.owner(type) == Turn.PLAYER_1 ? Assets.piece_red : Assets.piece_green);
                    sprite.setRow(row);
                    sprite.setCol(col);
                    sprites[row][col] = sprite;
                    addActor(sprite);
                }
            }
        }

        turnBack.setBounds(370 * AppSettings.getWorldPositionXRatio(), 660 * AppSettings.getWorldPositionYRatio(),
                100 * AppSettings.getWorldSizeRatio(), 100 * AppSettings.getWorldSizeRatio());
        turnPlayer.setBounds(turnBack.getX() + 18 * AppSettings.getWorldSizeRatio(), turnBack.getY() + 18 * AppSettings.getWorldSizeRatio(),
                64 * AppSettings.getWorldSizeRatio(), 64 * AppSettings.getWorldSizeRatio());
        addActor(turnBack);
        addActor(turnPlayer);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                touched((int) Math.floor(x / (SQUARE * AppSettings.getWorldPositionXRatio())),
                        (int) Math.floor((BOARD_TOP * AppSettings.getWorldPositionYRatio() - y) / (SQUARE * AppSettings.getWorldPositionYRatio())));
                return true;
            }
        });

        gameManager.setGameState(GameState.GAME_RUNNING);
        startTurn(firstTurn());
    }

    private float getSquareX(int row) {
        return (row + 0.5f) * SQUARE * AppSettings.getWorldPositionXRatio() - 24 * AppSettings.getWorldSizeRatio();
    }

    private float getSquareY(int col) {
        return (BOARD_TOP - (col + 0.5f) * SQUARE) * AppSettings.getWorldPositionYRatio() - 24 * AppSettings.getWorldSizeRatio();
    }

    /**
     * The player, at the bottom as player 2, moves first when Settings.playerFirst.
     */
    private Turn firstTurn() {
        return Settings.playerFirst ? Turn.PLAYER_2 : Turn.PLAYER_1;
    }

    private boolean isCpu(Turn player) {
        return Settings.gameType == Settings.GameType.ONE_PLAYER && player == Turn.PLAYER_1;
    }

    /**
     * Shows whose turn it is; a side with no move left ends the game, and the CPU plays its turns.
     */
    private void startTurn(Turn player) {
        turn = player;
        turnBack.setDrawable(new TextureRegionDrawable(Assets.player_back[0][turn.ordinal()]));
        turnPlayer.setDrawable(new TextureRegionDrawable(Assets.players[0][turn.ordinal()]));
        Turn winner = board.getWinner(turn);
        if (winner != null) {
            board.gameOver = true;
            if (Settings.gameType == Settings.GameType.ONE_PLAYER) {
                showDialog(isCpu(winner) ? DialogType.YOU_LOSE : DialogType.YOU_WIN);
            } else {
                showDialog(winner == Turn.PLAYER_1 ? DialogType.PLAYER1_WIN : DialogType.PLAYER2_WIN);
            }
        } else if (isCpu(turn)) {
            think();
        }
    }

    /**
     * A tap on a piece of the side to move selects it; a tap on a square it can reach moves it.
     */
    private void touched(int row, int col) {
        if (thinking || board.gameOver || row < 0 || row >= Board.ROWS || col < 0 || col >= Board.COLS) {
            return;
        }
        PieceType type = board.pieces[row][col];
        if (!board.hasPieceSelected && type != PieceType.EMPTY_SQUARE && Board.owner(type) == turn) {
            select(sprites[row][col]);
        } else if (selected != null) {
            for (Move move : board.getLegalMoves(turn)) {
                if (move.fromRow == selected.getRow() && move.fromCol == selected.getCol() && move.toRow == row && move.toCol == col) {
                    play(move);
                    return;
                }
            }
        }
    }

    private void select(PieceSprite sprite) {
        if (selected != null) {
            selected.setScale(selected.getToScale());
        }
        selected = sprite;
        if (sprite != null) {
            sprite.setScale(sprite.getFromScale());
        }
    }

    /**
     * Makes the move; the turn passes unless the piece has to capture again.
     */
    private void play(Move move) {
        PieceSprite sprite = sprites[move.fromRow][move.fromCol];
        boolean again = board.makeMove(move);
        updatePieceSpriteAfterMove(sprite, turn.ordinal(), board.moveHistory.size() - 1);
        if (!again) {
            select(null);
            startTurn(Board.other(turn));
        } else if (isCpu(turn)) {
            think();
        }
    }

    /**
     * The CPU searches a copy of the board on its own thread and plays on the game's; a reset
     * meanwhile gives the board a new history, and the old search's move is dropped.
     */
    private void think() {
        thinking = true;
        final Board search = board.copy();
        final List<Move> history = board.moveHistory;
        final Turn player = turn;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Move move = search.getBestMove(player);
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (history == board.moveHistory) {
                            thinking = false;
                            cpuMove(move);
                        }
                    }
                });
            }
        }).start();
    }

    private void moveSprite(PieceSprite sprite, int row, int col) {
        float time = Utility.getMotionDuration(sprite.getRow(), row, sprite.getCol(), col);
        sprite.setRow(row);
        sprite.setCol(col);
        sprite.addAction(Actions.moveTo(getSquareX(row), getSquareY(col), time, Interpolation.sineOut));
    }

    @Override
    public void cpuMove(Move topMove) {
        play(topMove);
    }

    /**
     * Moves the sprite as move moveNum of the board did, hiding the piece it captured.
     */
    @Override
    public void updatePieceSpriteAfterMove(PieceSprite clone, int turn, int moveNum) {
        Move move = board.moveHistory.get(moveNum);
        sprites[move.fromRow][move.fromCol] = null;
        PieceSprite captured = null;
        for (int row = 0; row < Board.ROWS; row++) {
            for (int col = 0; col < Board.COLS; col++) {
                if (sprites[row][col] != null && board.pieces[row][col] == PieceType.EMPTY_SQUARE) {
                    captured = sprites[row][col];
                    sprites[row][col] = null;
                    updatePieceSpriteAfterSeized(captured, turn, moveNum);
                }
            }
        }
        seized.add(captured);
        sprites[move.toRow][move.toCol] = clone;
        moveSprite(clone, move.toRow, move.toCol);
        clone.setPieceType(board.pieces[move.toRow][move.toCol]);
        if (Settings.soundEnabled) {
            Assets.moveFx.play();
        }
    }

    /**
     * Takes move moveNum, the last, off the board and the sprite back to where it came from,
     * with the piece it captured.
     */
    @Override
    public void updatePieceSpriteAfterUndo(PieceSprite clone, int turn, int moveNum) {
        Move move = board.moveHistory.get(moveNum);
        PieceSprite captured = seized.remove(moveNum);
        board.undoMove();
        sprites[move.toRow][move.toCol] = null;
        sprites[move.fromRow][move.fromCol] = clone;
        if (captured != null) {
            captured.setVisible(true);
            sprites[captured.getRow()][captured.getCol()] = captured;
        }
        moveSprite(clone, move.fromRow, move.fromCol);
        clone.setPieceType(board.pieces[move.fromRow][move.fromCol]);
    }

    @Override
    public void updatePieceSpriteAfterSeized(PieceSprite clone, int currentPlayerTurn, int depth) {
        clone.setVisible(false);
    }

    /**
     * Takes back the last turn, in one player also the CPU's reply, so that the player moves
     * again; false while the CPU thinks or when there is no move of the player's.
     */
    @Override
    public boolean undo() {
        boolean cpuFirst = Settings.gameType == Settings.GameType.ONE_PLAYER && !Settings.playerFirst;
        if (thinking || board.moveHistory.size() < (cpuFirst ? 2 : 1)) {
            return false;
        }
        Turn player;
        do {
            // A turn is its move and the captures chained to it.
            do {
                int moveNum = board.moveHistory.size() - 1;
                Move move = board.moveHistory.get(moveNum);
                player = Board.owner(board.pieces[move.toRow][move.toCol]);
                updatePieceSpriteAfterUndo(sprites[move.toRow][move.toCol], player.ordinal(), moveNum);
            } while (board.hasPieceSelected);
        } while (isCpu(player));
        select(null);
        startTurn(player);
        return true;
    }

    @Override
    public void updatePieceSpriteAfterReset() {
        board.createBoard();
        seized.clear();
        thinking = false;
        select(null);
        for (PieceSprite[] column : sprites) {
            Arrays.fill(column, null);
        }
        for (Actor actor : getChildren()) {
            if (actor instanceof PieceSprite) {
                PieceSprite sprite = (PieceSprite) actor;
                sprite.revert();
                sprites[sprite.getRow()][sprite.getCol()] = sprite;
            }
        }
        startTurn(firstTurn());
    }

    @Override
    public void showDialog(DialogType type) {
        gameManager.showDialog(type);
    }

    @Override
    public boolean isThinking() {
        return thinking;
    }

    @Override
    public void addAnimation(Image prevAnimator) {
        addActor(prevAnimator);
    }
}
