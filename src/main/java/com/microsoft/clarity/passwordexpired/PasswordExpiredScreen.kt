package com.microsoft.clarity.passwordexpired

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mobile.simplilearn.R

/**
 * The notice that the password has expired: the server's title and description (or the app's own
 * when it sent none) and the way back to sign-in, where the password is reset.
 */
@Composable
fun PasswordExpiredScreen(title: String? = null, description: String? = null, onLogIn: () -> Unit) {
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(title ?: stringResource(R.string.password_expired_title), style = MaterialTheme.typography.titleLarge)
            Text(description ?: stringResource(R.string.password_expired_description))
            Button(onClick = onLogIn) { Text(stringResource(R.string.password_expired_log_in)) }
        }
    }
}
