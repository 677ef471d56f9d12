package app.core;

public interface PlayerSnapshot {

    boolean isEnabled();

    PlayerState getState();

    double getValue();

}
