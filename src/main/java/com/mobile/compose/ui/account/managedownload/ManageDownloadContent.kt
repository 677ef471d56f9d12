/*
 * Draws the download settings screen in Material 3: a scaffold hands its padding to the content,
 * and the body shows the Wi-Fi and delete rows when asked, then a quality choice built from a
 * value-to-label map. The caller owns all state: the switch and radio rows only report taps
 * through callbacks, and show whatever the next call passes in.
 */
@file:JvmName("ManageDownloadContent")

package com.mobile.compose.ui.account.managedownload

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.microsoft.clarity.nb0.d
import com.microsoft.clarity.nb0.n

/** The screen's scaffold: the top bar above the content (Material 3; the Material 2 one is not served). */
@Composable
fun ScreenScaffold(topBar: @Composable () -> Unit, content: @Composable (PaddingValues) -> Unit) {
    // The content lambda receives the inner padding that keeps the content clear of the top bar.
    Scaffold(topBar = topBar, content = content)
}

/**
 * The settings body as ManageDownloadScreen.ContentDownloadScreen lays it out: the Wi-Fi row and
 * the delete row while [showRows], then the quality column with the current quality and one radio
 * row per entry of [qualityLabels].
 */
@Composable
fun ContentDownloadScreen(showRows: Boolean, wifiOnly: Boolean, quality: Int, qualityLabels: Map<Int, String>, currentQuality: String?,
                          onWifiRowClick: (() -> Unit)?, onToggle: ((Boolean) -> Unit)?, onDeleteRowClick: (() -> Unit)?, onQualitySelected: (Int) -> Unit) {
    // All three callbacks must be non-null for the rows to appear. With showRows true but onToggle
    // null, both rows and both dividers are left out and only the quality column is drawn.
    if (showRows && onWifiRowClick != null && onToggle != null && onDeleteRowClick != null) {
        Row(Modifier.clickable(onClick = onWifiRowClick).padding(16.dp, 12.dp), Arrangement.Start, Alignment.CenterVertically) {
            Text(stringResource(n.R1), Modifier.weight(1f))
            // The switch shows wifiOnly; a toggle only calls onToggle, so the switch stays put
            // until the caller passes a new value.
            Switch(checked = wifiOnly, onCheckedChange = onToggle)
        }
        HorizontalDivider()
        Box(Modifier.clickable(onClick = onDeleteRowClick).padding(16.dp, 24.dp)) {
            Text(stringResource(n.w1), Modifier.fillMaxWidth())
        }
        HorizontalDivider()
    }
    Column(Modifier.fillMaxWidth().padding(16.dp, 24.dp).height(IntrinsicSize.Max)) {
        Text(stringResource(n.d9), Modifier.fillMaxWidth())
        if (currentQuality != null) {
            Text(currentQuality, Modifier.fillMaxWidth(), colorResource(d.S), 12.sp)
        }
        Column(Modifier.padding(vertical = 24.dp)) {
            // Rows follow the map's iteration order, and a row is selected when its key equals
            // quality. With quality 2 and keys 1, 2 and 3, only the second row is checked; if no
            // key matches, none is.
            for ((value, label) in qualityLabels) {
                Row(Modifier.fillMaxWidth().selectable(value == quality, onClick = { onQualitySelected(value) }),
                    Arrangement.Start, Alignment.CenterVertically) {
                    RadioButton(value == quality, { onQualitySelected(value) })
                    Text(label, style = MaterialTheme.typography.bodyLarge)
                }
            }
        }
    }
}
