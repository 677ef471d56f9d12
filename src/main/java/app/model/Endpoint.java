/*
 * Pairs a host string with a path string, both fixed at construction with no accessors or checks.
 */
package app.model;

public class Endpoint {
    private final String host;
    private final String path;

    public Endpoint(String host, String path) {
        this.host = host;
        this.path = path;
    }
}
