/*
 * Carries an error message with an optional causing exception, and only the message can be read
 * back.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Immutable class encapsulating an error info.
 */
public class ErrorInfo {

    private final String message;

    @Nullable
    private final Exception cause;

    public ErrorInfo(String message, @Nullable Exception cause) {
        this.message = message;
        this.cause = cause;
    }

    /**
     * Marked NonNull, yet the constructor stores a null message as is.
     */
    @NonNull
    public String getMessage() {
        return message;
    }
}
