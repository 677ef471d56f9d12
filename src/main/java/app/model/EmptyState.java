/*
 * Declares an empty class, so its instances carry no state at all beyond their type.
 */
package app.model;

public class EmptyState {}
