/*
 * Shows each attachment as a padded TextView row and passes the tapped row's item to onRemove;
 * submit replaces the whole list and redraws every row.
 */
package com.microsoft.clarity.i10

import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The images attached to a new ticket, by name and size; a tap removes one. */
class AttachmentAdapter(private val onRemove: (com.microsoft.clarity.gr.a) -> Unit) : RecyclerView.Adapter<AttachmentAdapter.Holder>() {
    private val items = mutableListOf<com.microsoft.clarity.gr.a>()

    fun submit(list: List<com.microsoft.clarity.gr.a>?) {
        items.clear()
        // A null list leaves the adapter empty.
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply { setPadding(8, 8, 8, 8) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The size shown is integer division by 1024, so 1500 shows as 1 and anything below 1024
        // as 0.
        val item = items[position]
        (holder.itemView as TextView).text = "📎 ${Uri.parse(item.b()).lastPathSegment} (${item.a() / 1024} KB) ✕"
        holder.itemView.setOnClickListener { onRemove(item) }
    }

    override fun getItemCount(): Int = items.size

    class Holder(view: TextView) : RecyclerView.ViewHolder(view)
}
