/*
 * Outcome of a setup task: code -1 means success, and other codes identify the failure.
 */
package app.core;

public final class TaskResult {

    public int code;
    String message;

    public TaskResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
