/*
 * Declares an empty package-private class with no members.
 */
package com.mobile.simplilearn.network;

class Placeholder {
}
