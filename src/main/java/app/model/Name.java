/*
 * Wraps one name string returned by getName, whose NonNull mark the constructor does not enforce.
 */
package app.model;

import androidx.annotation.NonNull;

public class Name {
    private final String name;

    public Name(String name) {
        this.name = name;
    }

    @NonNull
    public String getName() {
        return name;
    }
}
