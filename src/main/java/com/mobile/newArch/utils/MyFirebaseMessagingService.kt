/*
 * Receives Firebase messages and tokens; message data goes to WebEngage only after a source check,
 * and every new token is registered with WebEngage.
 */
package com.mobile.newArch.utils

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.webengage.sdk.android.WebEngage

/**
 * Forwards WebEngage push payloads and refreshed FCM tokens to the WebEngage SDK.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val payload = remoteMessage.data
        // Data maps with no source key, or with any other source value, are ignored.
        if (payload.containsKey("source") && "webengage" == payload["source"]) {
            WebEngage.get().receive(remoteMessage.data)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        WebEngage.get()
            .setRegistrationID(token)
    }
}
