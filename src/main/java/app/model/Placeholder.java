/*
 * An empty class, so each instance carries no fields and no behaviour of its own.
 */
package app.model;

public class Placeholder {}
