package com.quavalio.core;

/**
 * Holds the GameState it was given at construction.
 */
public final class ConfigHolder {
    private GameState config;

    public ConfigHolder(GameState config) {
        this.config = config;
    }
}
