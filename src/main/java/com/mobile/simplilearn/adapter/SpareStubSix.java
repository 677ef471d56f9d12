/*
 * Declares an empty package-private class with no members; unused warnings are suppressed.
 */
package com.mobile.simplilearn.adapter;

@SuppressWarnings("unused")
class SpareStubSix {
}
