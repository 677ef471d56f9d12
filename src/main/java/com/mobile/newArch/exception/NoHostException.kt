/*
 * Exception with a fixed message for failing to reach the server.
 */
package com.mobile.newArch.exception

class NoHostException : Exception("Unable to connect to server, please try later.")
