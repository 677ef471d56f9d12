/*
 * Immutable load setting that combines a Strategy, a Phase and an AdFormat policy, with the nested
 * enums listing the allowed values.
 */
package app.model;

import androidx.annotation.NonNull;

import app.ads.format.AdFormat;

public final class LoadConfig {

    private final Strategy strategy;

    private final Phase phase;

    private final AdFormat policy;

    public enum Phase {INITIAL, AUTO, API, UNKNOWN}

    public enum Strategy {AUTO, MANUAL}

    /**
     * Only policy is annotated NonNull, so strategy and phase may be passed as null.
     */
    public LoadConfig(Strategy strategy, Phase phase, @NonNull AdFormat policy) {
        this.strategy = strategy;
        this.phase = phase;
        this.policy = policy;
    }

}
