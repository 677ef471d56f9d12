/*
 * Exception carrying a fixed message for JSON text that cannot be parsed.
 */
package com.mobile.newArch.exception

class GsonException: Exception("Invalid json format, Can't parse the json string! ")
