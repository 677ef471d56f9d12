/*
 * Has no members, so its instances hold nothing beyond their class identity.
 */
package app.model;

public class IdleState {}
