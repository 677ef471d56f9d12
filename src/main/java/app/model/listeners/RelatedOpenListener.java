package app.model.listeners;

import app.model.Label;
import app.model.TitledList;

/**
 * Receives the player's RelatedOpen and RelatedClose events from the event bus, on the bus handler's thread.
 */
public interface RelatedOpenListener {
    void onRelatedOpen(TitledList event);
    void onRelatedClose(Label event);
}
