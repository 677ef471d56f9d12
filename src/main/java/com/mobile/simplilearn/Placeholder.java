/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.mobile.simplilearn;

class Placeholder {

}
