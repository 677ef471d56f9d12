/*
 * Exception with a fixed message telling the user to check their connection.
 */
package com.mobile.newArch.exception

class NoInternetException : Exception("Please check your internet connection!")
