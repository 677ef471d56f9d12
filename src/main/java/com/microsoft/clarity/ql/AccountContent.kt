/*
 * Draws the account screen in Compose from the s view model. AccountBody reads the view model's
 * title and page pair as Compose state and shows back, title and user. It then chooses VerifyPage
 * for the two verification page ids and AccountActions for any other id. Buttons call back into
 * the view model through openPage, sendCode and verifyCode, and any new value of an observed
 * LiveData recomposes whoever reads it.
 */
@file:JvmName("AccountContent")

package com.microsoft.clarity.ql

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.microsoft.clarity.cs.s
import com.mobile.simplilearn.R

/** The value of [data] while the screen's lifecycle lasts. */
@Composable
private fun <T> LiveData<T>.observed(): State<T?> {
    val owner = LocalLifecycleOwner.current
    // Keyed on the LiveData, so a different source starts from its own current value instead of
    // keeping the old one.
    val state = remember(this) { mutableStateOf(value) }
    // The observer is added when the effect starts and removed on dispose, and also when this
    // LiveData or the lifecycle owner changes, so none outlives the composition.
    DisposableEffect(this, owner) {
        val observer = Observer<T> { state.value = it }
        observe(owner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}

/**
 * The account screen's body as e.l lays it out: back and the page's title, the signed-in user, then
 * the page the view model shows (the account's actions, or phone-number or e-mail verification).
 */
@Composable
fun AccountBody(viewModel: s, onBack: () -> Unit, onLogout: () -> Unit, modifier: Modifier) {
    // current is a pair of title and page id, and it is null until V7 has a value.
    val current by viewModel.V7().observed()
    // With no value yet, the page falls back to D7().
    val page = current?.second ?: viewModel.D7()
    Column(modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.account_back)) }
            // The pair's first part titles the page; with no value, the account title resource is
            // shown.
            Text(current?.first ?: stringResource(R.string.account_title), style = MaterialTheme.typography.titleLarge)
        }
        Text(viewModel.userName(), style = MaterialTheme.typography.titleMedium)
        Text(viewModel.userEmail())
        // Only N7, the phone page, and M7, the e-mail page, lead to verification; every other page
        // id shows the account's actions.
        if (page == viewModel.N7() || page == viewModel.M7()) VerifyPage(viewModel, page, onBack) else AccountActions(viewModel, onLogout)
    }
}

@Composable
private fun AccountActions(viewModel: s, onLogout: () -> Unit) {
    val context = LocalContext.current
    // Titles are resolved here during composition, because stringResource cannot be called inside
    // the onClick lambdas.
    val phoneTitle = stringResource(R.string.account_verify_phone)
    val emailTitle = stringResource(R.string.account_verify_email)
    Button(onClick = { viewModel.openPage(viewModel.N7(), phoneTitle) }) { Text(phoneTitle) }
    Button(onClick = { viewModel.openPage(viewModel.M7(), emailTitle) }) { Text(emailTitle) }
    // The downloads screen is started by class name, so a rename of that class fails only at run
    // time.
    Button(onClick = { context.startActivity(Intent().setClassName(context, e.MANAGE_DOWNLOADS)) }) {
        Text(stringResource(R.string.account_manage_downloads))
    }
    // Log out is offered only while signed in; the onLogout that e.l passes opens the confirmation
    // dialog.
    if (viewModel.isSignedIn()) Button(onClick = onLogout) { Text(stringResource(R.string.account_logout)) }
}

/** The code is sent to the number typed (phone) or the account's address (e-mail), then typed back to verify. */
@Composable
private fun VerifyPage(viewModel: s, page: Int, onBack: () -> Unit) {
    val phone = page == viewModel.N7()
    val channel = viewModel.channelOf(page)
    // Keyed on page, so switching between phone and e-mail resets all three fields to empty.
    var countryCode by remember(page) { mutableStateOf("") }
    var number by remember(page) { mutableStateOf("") }
    var code by remember(page) { mutableStateOf("") }
    val message by viewModel.verifyMessage.observed()
    val verified by viewModel.verified.observed()
    // Contacts for the channel load once each time the page changes, not on every recomposition.
    LaunchedEffect(page) { viewModel.loadContacts(channel) }

    Text(if (phone) stringResource(R.string.account_verify_phone_text) else stringResource(R.string.account_verify_email_text, viewModel.userEmail()))
    if (phone) {
        OutlinedTextField(countryCode, { countryCode = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.account_verify_country_code)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
        OutlinedTextField(number, { number = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.account_verify_phone_number)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
    }
    // On the e-mail page the phone fields are never shown, so countryCode and number are sent
    // empty.
    Button(onClick = { viewModel.sendCode(channel, countryCode, number) }) { Text(stringResource(R.string.account_verify_send)) }
    OutlinedTextField(code, { code = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.account_verify_code)) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
    Button(onClick = { viewModel.verifyCode(channel, code) }) { Text(stringResource(R.string.account_verify_submit)) }
    // A null message counts as empty and shows nothing. Once verified is true, the message is
    // wrapped in the account_verified string.
    val shown = message.orEmpty()
    if (shown.isNotEmpty()) Text(if (verified == true) stringResource(R.string.account_verified, shown) else shown)
    // Done calls the same onBack as the header's back button.
    Button(onClick = onBack) { Text(stringResource(R.string.account_done)) }
}
