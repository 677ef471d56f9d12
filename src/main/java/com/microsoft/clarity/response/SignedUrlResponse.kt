package com.microsoft.clarity.response

/**
 * The payload of the signed-URL request: data is the content's URL signed for CloudFront, its
 * query carrying Key-Pair-Id, Policy (or Expires) and Signature.
 */
data class SignedUrlResponse(
    val data: String? = null
)
