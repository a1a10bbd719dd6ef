/*
 * Keeps the GameState reference passed in at construction.
 */
package com.quavalio.core;

public final class ConfigHolder {
    private GameState gameState;

    public ConfigHolder(GameState gameState) {
        this.gameState = gameState;
    }
}
