/*
 * Draws the expiring-password reminder as a full-screen column: a fixed title from resources, the
 * caller's message if one is given, then two actions that only forward taps to the callbacks, so
 * any navigation or saving of the choice is left to the caller.
 */
package com.microsoft.clarity.passwordexpiring

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mobile.simplilearn.R

/** The reminder that the password expires soon: the server's message, change it now or later. */
@Composable
fun PasswordExpiringSoonScreen(message: String? = null, onChangePassword: () -> Unit, onDismiss: () -> Unit) {
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.password_expiring_title), style = MaterialTheme.typography.titleLarge)
            // A null message leaves the text out entirely; an empty string still adds an empty
            // Text.
            if (message != null) Text(message)
            Button(onClick = onChangePassword) { Text(stringResource(R.string.change_password)) }
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.later)) }
        }
    }
}
