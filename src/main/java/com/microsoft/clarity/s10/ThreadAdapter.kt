/*
 * Shows a support ticket's thread as a scrolling list. submit replaces the whole list and redraws
 * every row, onCreateViewHolder inflates one row layout per message, and Holder.bind fills that
 * row from a ThreadMessage, aligning it by sender.
 */
package com.microsoft.clarity.s10

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.mobile.simplilearn.R

/** The messages of a ticket's thread: the user's on the right, support's on the left, with attached images' names. */
class ThreadAdapter : RecyclerView.Adapter<ThreadAdapter.Holder>() {
    private val items = mutableListOf<ThreadMessage>()

    /**
     * A null list leaves the adapter empty. The elements are added into items, so adding to or
     * removing from the caller's list later changes nothing on screen until submit is called
     * again.
     */
    fun submit(list: List<ThreadMessage>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_details_thread, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val author: TextView = ViewCompat.requireViewById(view, R.id.tv_thread_author)
        private val message: TextView = ViewCompat.requireViewById(view, R.id.tv_thread_message)
        private val files: TextView = ViewCompat.requireViewById(view, R.id.tv_thread_attachments)

        /**
         * The row layout's root must be a LinearLayout, since bind casts itemView to one. A "user"
         * message sits at the end and any other sender at the start.
         */
        fun bind(item: ThreadMessage) {
            author.text = "${item.name} · ${item.time}"
            message.text = item.message
            // A reply with only images has an empty text, so its row shows just the author line
            // and the file names.
            message.visibility = if (item.message.isEmpty()) View.GONE else View.VISIBLE
            files.text = item.attachments.joinToString("\n") { "📎 ${it.name}" }
            // Each attachment name gets its own line. For example, two images give two lines, and
            // no images hide the view.
            files.visibility = if (item.attachments.isEmpty()) View.GONE else View.VISIBLE
            (itemView as LinearLayout).gravity = if (item.from == "user") Gravity.END else Gravity.START
        }
    }
}
