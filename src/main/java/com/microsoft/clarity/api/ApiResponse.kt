package com.microsoft.clarity.api

import com.google.gson.JsonElement

/**
 * The back end's answer envelope: status (200 ok, -1 failure, -2 session ended), its message and
 * the payload, left as JSON for the caller to parse into its own model.
 */
data class ApiResponse(
    val status: Int = 0,
    val msg: String? = null,
    val data: JsonElement? = null
)
