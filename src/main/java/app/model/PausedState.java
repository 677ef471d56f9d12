/*
 * Declares no members, so an instance carries no data beyond being of this type.
 */
package app.model;

public class PausedState {}
