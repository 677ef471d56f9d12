/*
 * Holds one PlayerState reference under the name config, fixed at construction with no accessor.
 */
package app.model;

public class ConfigHolder {
    private final app.core.PlayerState config;

    public ConfigHolder(app.core.PlayerState config) {
        this.config = config;
    }
}
