/*
 * Lists free resources in rows built in code. submit() replaces the whole list and redraws it.
 * onCreateViewHolder builds a vertical row with the title above the subtitle. onBindViewHolder
 * fills that row from its item and sends a tap to onClick with that item.
 */
package com.microsoft.clarity.allresources

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mobile.simplilearn.R

/** Rows of free resources (title, then topic and, for a webinar, its date or "Registered"); a tap goes to onClick. */
class FrsAdapter(private val onClick: (FrsItem) -> Unit) : RecyclerView.Adapter<FrsAdapter.Row>() {
    private var items: List<FrsItem> = emptyList()

    class Row(val view: LinearLayout, val title: TextView, val subtitle: TextView) : RecyclerView.ViewHolder(view)

    fun submit(list: List<FrsItem>?) {
        items = list.orEmpty()
        // Every row is redrawn, because the new list is swapped in without comparing it to the old
        // one.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val title = TextView(parent.context).apply { id = R.id.frs_item_title; textSize = 16f }
        val subtitle = TextView(parent.context).apply { id = R.id.frs_item_subtitle }
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 24, 32, 24)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title)
            addView(subtitle)
        }
        return Row(row, title, subtitle)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        val context = holder.view.context
        holder.title.text = item.title
        // The first matching case wins. A registered item shows the registered text with its topic
        // even if it has a start time. Otherwise a start time gives "Python · 10:00", and with
        // neither the topic is shown alone, or an empty string when it is null.
        holder.subtitle.text = when {
            item.registered -> context.getString(R.string.frs_registered, item.topic.orEmpty())
            item.startTime != null -> "${item.topic.orEmpty()} · ${item.startTime}"
            else -> item.topic.orEmpty()
        }
        // The listener captures the item bound at this moment, so a recycled row passes on the
        // item of its latest bind.
        holder.view.setOnClickListener { onClick(item) }
    }
}
