/*
 * Draws the change-password form as stateless Compose UI. The caller supplies the request state,
 * title and message, and gets each action back as a callback. Only the two typed passwords live
 * here. The request state decides what shows under the fields, and the submit button passes both
 * passwords to onChangePassword.
 */
package com.microsoft.clarity.changepassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.common.Resource
import com.mobile.simplilearn.R

/**
 * The change-password form: the current and the new password, the request's progress, the
 * server's refusal or a retry after a failure to reach it, and the way to a forgotten password.
 */
@Composable
fun ChangePasswordScreen(
    state: Resource<ChangePasswordResult>?,
    title: String?,
    message: String?,
    onClose: () -> Unit,
    onChangePassword: (String, String) -> Unit,
    onForgotPassword: () -> Unit,
    onRetry: () -> Unit
) {
    // rememberSaveable keeps what was typed across recomposition and activity re-creation; both
    // fields start empty.
    var current by rememberSaveable { mutableStateOf("") }
    var new by rememberSaveable { mutableStateOf("") }
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
            // A null title falls back to the change_password string.
            Text(title ?: stringResource(R.string.change_password), style = MaterialTheme.typography.titleLarge)
            if (message != null) Text(message)
            OutlinedTextField(
                value = current, onValueChange = { current = it }, modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.current_password)) }, visualTransformation = PasswordVisualTransformation()
            )
            OutlinedTextField(
                value = new, onValueChange = { new = it }, modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.new_password)) }, visualTransformation = PasswordVisualTransformation()
            )
            // Null means no request yet and shows nothing, and Loading shows a spinner. Error, a
            // failure to get an answer, shows its message (empty when null) and a retry button.
            // Success shows the server's message only when the change was refused, so an accepted
            // change shows nothing here and is left to the caller.
            when (state) {
                is Resource.Loading -> CircularProgressIndicator()
                is Resource.Error -> {
                    Text(state.message ?: "", color = MaterialTheme.colorScheme.error)
                    Button(onClick = onRetry) { Text(stringResource(R.string.retry)) }
                }
                is Resource.Success -> if (!state.data.isSuccess) {
                    Text(state.data.message?.message ?: "", color = MaterialTheme.colorScheme.error)
                }
                null -> {}
            }
            // Enabled only when both fields are filled and no request is under way. For example,
            // current "old1" with an empty new password stays disabled, and a Loading state blocks
            // a second submission.
            Button(
                onClick = { onChangePassword(current, new) },
                enabled = current.isNotEmpty() && new.isNotEmpty() && state !is Resource.Loading
            ) { Text(stringResource(R.string.change_password)) }
            TextButton(onClick = onForgotPassword) { Text(stringResource(R.string.forgot_password)) }
        }
    }
}
