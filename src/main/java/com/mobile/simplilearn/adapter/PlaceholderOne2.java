/*
 * An empty package-private class with no fields or methods.
 */
package com.mobile.simplilearn.adapter;

class PlaceholderOne2 {
}
