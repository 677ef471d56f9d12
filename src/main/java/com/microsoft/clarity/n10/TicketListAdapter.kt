/*
 * Holds its own copy of the ticket rows and binds each one into the item_ticket_list layout;
 * submit replaces the whole list and redraws every row. Each holder looks up its three text views
 * once, when it is created. bind fills them from the row and sets a click listener that starts
 * TicketDetailsActivity with the row's id under TICKET_ID.
 */
package com.microsoft.clarity.n10

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.mobile.newArch.module.help_support.ticket_details.TicketDetailsActivity
import com.mobile.simplilearn.R

/** Rows of the ticket list: subject, number and status, last change; a tap opens the ticket's thread. */
class TicketListAdapter : RecyclerView.Adapter<TicketListAdapter.Holder>() {
    private val items = mutableListOf<TicketRow>()

    /**
     * Null clears the list. The rows are copied in, so later changes to the caller's list are not
     * seen until submit runs again.
     */
    fun submit(list: List<TicketRow>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws when the layout lacks the id, so a missing view fails when the
         * holder is created rather than at bind.
         */
        private val subject: TextView = ViewCompat.requireViewById(view, R.id.tv_ticket_subject)
        private val status: TextView = ViewCompat.requireViewById(view, R.id.tv_ticket_status)
        private val date: TextView = ViewCompat.requireViewById(view, R.id.tv_ticket_date)

        fun bind(item: TicketRow) {
            subject.text = item.subject
            status.text = itemView.context.getString(R.string.support_ticket_status, item.ticketId, item.status)
            date.text = itemView.context.getString(R.string.support_ticket_updated, item.updatedAt, item.messages)
            itemView.setOnClickListener {
                it.context.startActivity(Intent(it.context, TicketDetailsActivity::class.java).putExtra("TICKET_ID", item.ticketId))
            }
        }
    }
}
