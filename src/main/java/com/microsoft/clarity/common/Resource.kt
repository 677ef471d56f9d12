package com.microsoft.clarity.common

/** The state of a request a screen makes: under way, done with its data, or failed. */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()

    data class Success<T>(val data: T) : Resource<T>()

    data class Error(val message: String?) : Resource<Nothing>()
}
