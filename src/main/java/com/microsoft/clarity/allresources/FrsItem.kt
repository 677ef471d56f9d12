package com.microsoft.clarity.allresources

import com.google.gson.JsonObject

/** A free resource as the back end lists it: an article, e-book or webinar. */
data class FrsItem(
    val id: String,
    val slug: String,
    val type: String,
    val categoryId: Int,
    val title: String,
    val topic: String?,
    val registered: Boolean,
    val startTime: String?
) {
    /** The key of the resource's page address (its slug). */
    val url: String get() = slug

    companion object {
        fun of(o: JsonObject) = FrsItem(
            o.get("id").asString, o.get("slug").asString, o.get("type").asString, o.get("categoryId").asInt,
            o.get("title").asString, o.get("topic")?.asString, o.get("registered")?.asBoolean ?: false, o.get("startTime")?.asString
        )
    }
}
