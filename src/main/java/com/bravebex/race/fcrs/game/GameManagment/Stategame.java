/*
 * Game states that GameManager keeps through setGameState and getGameState.
 */
package com.bravebex.race.fcrs.game.GameManagment;

public enum Stategame {
    PAUSE, OVER, RESUME
}
