/*
 * Has no fields or methods, so instances differ from one another only by identity.
 */
package app.model;

public class StubState {}
