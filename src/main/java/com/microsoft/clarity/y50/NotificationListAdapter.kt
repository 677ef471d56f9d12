/*
 * Keeps its own copy of the last list passed to submit and redraws every row each time. Each
 * Holder looks up its four views once, and bind fills them from the item at that position.
 */
package com.microsoft.clarity.y50

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.mobile.simplilearn.R

/** Rows of the notification inbox: title, message, age and an unread mark; a tap goes to [onClick]. */
class NotificationListAdapter(private val onClick: (NotificationItem) -> Unit) :
    RecyclerView.Adapter<NotificationListAdapter.Holder>() {

    private val items = mutableListOf<NotificationItem>()

    fun submit(list: List<NotificationItem>?) {
        items.clear()
        // A null list empties the inbox. Later changes to the caller's list do not reach the
        // adapter until it is submitted again.
        list?.let { items.addAll(it) }
        // Every row is redrawn because no diff is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws when the layout lacks the id, so a missing view fails when the
         * row is created rather than at bind.
         */
        private val title: TextView = ViewCompat.requireViewById<TextView>(view, R.id.tv_notification_title)
        private val message: TextView = ViewCompat.requireViewById<TextView>(view, R.id.tv_notification_message)
        private val date: TextView = ViewCompat.requireViewById<TextView>(view, R.id.tv_notification_date)
        private val unread: View = ViewCompat.requireViewById<View>(view, R.id.view_notification_unread)

        fun bind(item: NotificationItem) {
            title.text = item.title
            message.text = item.message
            // A date of 0, the default, leaves the age blank. Otherwise the millisecond time shows
            // relative to now, such as "5 minutes ago".
            date.text = if (item.date > 0) DateUtils.getRelativeTimeSpanString(item.date) else ""
            // The unread mark follows isClicked, not isSeen. INVISIBLE keeps the mark's space, so
            // rows stay aligned.
            unread.visibility = if (item.isClicked) View.INVISIBLE else View.VISIBLE
            // The listener is set again on each bind, so a recycled row reports the item it now
            // shows.
            itemView.setOnClickListener { onClick(item) }
        }
    }
}
