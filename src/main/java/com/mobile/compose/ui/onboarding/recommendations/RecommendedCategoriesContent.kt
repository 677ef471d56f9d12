/*
 * Draws the category picker and keeps the ticks itself. A remembered state list gathers ticked
 * names in the order they were ticked, each row adds or removes its own name, and Continue hands
 * the caller a copy of that list. The column scrolls so that a long list stays reachable.
 */
@file:JvmName("RecommendedCategoriesContent")

package com.mobile.compose.ui.onboarding.recommendations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.mobile.simplilearn.R

/**
 * The picker's body as RecommendedCategoriesScreen lays it out: the question, one row to tick per
 * category, and Continue, which hands on the ticked categories in the order ticked.
 */
@Composable
fun RecommendedCategories(title: String, categories: List<String>, onContinue: (List<String>) -> Unit) {
    // Kept across recompositions; ticking a, then c, then b gives [a, c, b].
    val chosen = remember { mutableStateListOf<String>() }
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, style = MaterialTheme.typography.titleLarge)
            for (category in categories) {
                Row(
                    Modifier.fillMaxWidth().toggleable(category in chosen, role = Role.Checkbox) {
                        // Unticking removes the first equal entry. A name repeated in categories
                        // shares one tick state across its rows, because checks go by membership.
                        if (it) chosen.add(category) else chosen.remove(category)
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The checkbox has no click handler of its own, so a tap anywhere on the row
                    // goes to the row's toggleable.
                    Checkbox(category in chosen, null)
                    Text(category)
                }
            }
            // toList hands on a copy, so later ticks do not change the list already passed to
            // onContinue.
            Button(onClick = { onContinue(chosen.toList()) }) { Text(stringResource(R.string.recommended_categories_continue)) }
        }
    }
}
