/*
 * Empty package-private class with no members and no behaviour at all.
 */
package com.mobile.simplilearn.adapter;

class PlaceholderThree {
}
