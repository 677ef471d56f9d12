package com.microsoft.clarity.signing

import android.util.Base64
import com.google.gson.JsonParser
import java.io.Serializable
import java.util.Date

/**
 * CloudFront signing values for one content (the same three that CloudFront's signed cookies
 * carry): key-pair id, policy and signature, and when they were issued and for how many seconds
 * they hold (both in epoch seconds). Downloads add them to each file URL as a signed query.
 */
class SignedCookies(
    val keyPairId: String,
    val policy: String,
    val signature: String,
    val issuedAt: Long,
    val expiresIn: Long
) : Serializable {

    /** Reads the values out of a signed URL's query, issued now. */
    constructor(signedUrl: String?) : this(queryOf(signedUrl), Date().time / 1000)

    private constructor(query: Map<String, String>, now: Long) : this(
        query["Key-Pair-Id"].orEmpty(),
        query["Policy"].orEmpty(),
        query["Signature"].orEmpty(),
        now,
        lifetimeOf(query, now)
    )

    companion object {
        /** Lifetime assumed when neither an Expires value nor a readable policy says otherwise. */
        const val DEFAULT_LIFETIME_SECONDS = 3600L

        /** The query's name/value pairs, values kept as sent (CloudFront's URL-safe base64). */
        private fun queryOf(url: String?): Map<String, String> {
            val query = url?.substringAfter('?', "") ?: ""
            return query.split('&').filter { it.contains('=') }
                .associate { it.substringBefore('=') to it.substringAfter('=') }
        }

        /**
         * Seconds from now until the end time: the Expires value of a canned-policy URL, else the
         * AWS:EpochTime under DateLessThan in the custom policy's statement.
         */
        private fun lifetimeOf(query: Map<String, String>, now: Long): Long {
            val expires = query["Expires"]?.toLongOrNull() ?: policyEnd(query["Policy"])
            return if (expires != null && expires > now) expires - now else DEFAULT_LIFETIME_SECONDS
        }

        private fun policyEnd(policy: String?): Long? {
            if (policy.isNullOrEmpty()) return null
            return try {
                // CloudFront's URL-safe base64 uses '-', '_' and '~' for '+', '=' and '/'.
                val standard = policy.replace('-', '+').replace('_', '=').replace('~', '/')
                val json = String(Base64.decode(standard, Base64.DEFAULT), Charsets.UTF_8)
                JsonParser.parseString(json).asJsonObject
                    .getAsJsonArray("Statement")[0].asJsonObject
                    .getAsJsonObject("Condition")
                    .getAsJsonObject("DateLessThan")
                    .get("AWS:EpochTime").asLong
            } catch (e: Exception) {
                null
            }
        }
    }
}
