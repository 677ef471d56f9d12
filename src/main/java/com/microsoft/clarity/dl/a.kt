@file:JvmName("a")

package com.microsoft.clarity.dl

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** The app's Compose alert dialogs. A dialog with one button. */
@Composable
fun a(title: String, buttonText: String, onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(onDismissRequest = onDismissRequest, title = { Text(title) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(buttonText) } })
}

/** A question with a confirm and a cancel button. */
@Composable
fun b(title: String, confirmText: String, onDismissRequest: () -> Unit, onConfirm: () -> Unit, cancelText: String, onCancel: () -> Unit) {
    AlertDialog(onDismissRequest = onDismissRequest, title = { Text(title) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(cancelText) } })
}

/** A question with a message, a confirm and a cancel button. */
@Composable
fun c(title: String, message: String, confirmText: String, cancelText: String, onDismissRequest: () -> Unit, onCancel: () -> Unit,
      onConfirm: () -> Unit) {
    AlertDialog(onDismissRequest = onDismissRequest, title = { Text(title) }, text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(cancelText) } })
}
