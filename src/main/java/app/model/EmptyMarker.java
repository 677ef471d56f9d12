/*
 * Has no fields or methods, so an instance is distinguished only by its class.
 */
package app.model;

public class EmptyMarker {}
