package com.mobile.newArch.module.course_details.lms_environment

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

/**
 * A page of the course (syllabus, resources, certificate, rewards, badges, ...): a scrolling list
 * of rows. A row with a link opens it; a syllabus topic opens the content player on that topic.
 */
class LmsListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        val args = requireArguments()
        val rows = BundleCompat.getParcelableArrayList(args, ROWS, Bundle::class.java).orEmpty()
        if (rows.isEmpty()) {
            list.addView(TextView(context).apply { text = args.getString(EMPTY_TEXT) })
        }
        for (row in rows) {
            list.addView(TextView(context).apply {
                val subtitle = row.getString(SUBTITLE)
                text = if (subtitle.isNullOrEmpty()) row.getString(TITLE) else row.getString(TITLE) + "\n" + subtitle
                if (row.getBoolean(HEADER)) setTypeface(typeface, Typeface.BOLD)
                setPadding(0, 12, 0, 12)
                row.getString(URL)?.takeIf { it.isNotEmpty() }?.let { url ->
                    setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                }
                row.getString(REQUEST)?.let { key ->
                    setOnClickListener { parentFragmentManager.setFragmentResult(key, Bundle()) }
                }
                BundleCompat.getParcelable(row, PLAYER_EXTRAS, Bundle::class.java)?.let { extras ->
                    setOnClickListener {
                        startActivity(Intent().setClassName(requireContext(), CONTENT_PLAYER).putExtras(extras))
                    }
                }
            })
        }
        return ScrollView(context).apply { addView(list) }
    }

    companion object {
        private const val ROWS = "ROWS"
        private const val EMPTY_TEXT = "EMPTY_TEXT"
        private const val TITLE = "TITLE"
        private const val SUBTITLE = "SUBTITLE"
        private const val URL = "URL"
        private const val HEADER = "HEADER"
        private const val PLAYER_EXTRAS = "PLAYER_EXTRAS"
        private const val REQUEST = "REQUEST"

        /** The content player, started by name (it is built together with the start-up screens). */
        const val CONTENT_PLAYER = "com.mobile.newArch.module.course_details.content_player.ContentPlayerActivity"

        /** A plain row, a header row, or a row opening [url]. */
        fun row(title: String?, subtitle: String? = null, url: String? = null, header: Boolean = false): Bundle =
            Bundle().apply {
                putString(TITLE, title ?: "")
                putString(SUBTITLE, subtitle)
                putString(URL, url)
                putBoolean(HEADER, header)
            }

        /** A syllabus row that opens the content player with [extras]. */
        fun playerRow(title: String?, subtitle: String?, extras: Bundle): Bundle =
            row(title, subtitle).apply { putParcelable(PLAYER_EXTRAS, extras) }

        /** A row whose tap hands the page the request [key] (a fragment result). */
        fun requestRow(title: String?, subtitle: String?, key: String): Bundle =
            row(title, subtitle).apply { putString(REQUEST, key) }

        fun newInstance(rows: List<Bundle>, emptyText: String): LmsListFragment = LmsListFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ROWS, ArrayList(rows))
                putString(EMPTY_TEXT, emptyText)
            }
        }

        /** Rows for links (reference materials, badges, rewards). */
        fun linkRows(items: List<LmsResource>?): List<Bundle> =
            items.orEmpty().map { row(it.title, it.description, it.url) }
    }
}
