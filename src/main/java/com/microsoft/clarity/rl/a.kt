package com.microsoft.clarity.rl

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.microsoft.clarity.nb0.n
import com.mobile.simplilearn.R

/** The download settings screen's fixed pieces: the top bar's title ([a]) and back icon ([b]). */
object a {
    val a: @Composable () -> Unit = { Text(stringResource(n.X3)) }
    val b: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, stringResource(R.string.md_back)) }
}
