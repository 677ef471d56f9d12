package com.microsoft.clarity.utils

/** Values the free-resource screens exchange: the kind of a resource list and of one resource. */
object Constants {
    enum class FrsType(val value: String) { ARTICLE("article"), EBOOK("ebook"), WEBINAR("webinar") }

    enum class ContentType(val value: String) { ARTICLE("article"), EBOOK("ebook"), WEBINAR("webinar") }
}
