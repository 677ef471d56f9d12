/*
 * An empty class with no fields or methods, whose instances differ only by their type.
 */
package app.model;

public class NullState {}
