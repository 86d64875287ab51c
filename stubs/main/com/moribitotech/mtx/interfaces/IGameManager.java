/*
 * Stand-in for the MTX framework's IGameManager, written from this project's calls.
 */
package com.moribitotech.mtx.interfaces;

public interface IGameManager {
    void startLevel(int level);
    void saveGame();
    void checkGameCondition();
    void setUpData();
    void setUpWorld();
    void setUpPreManagers();
    void setUpPostManagers();
    void update(float delta);
}
