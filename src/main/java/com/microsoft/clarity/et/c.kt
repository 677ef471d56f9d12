package com.microsoft.clarity.et

/** Where a programme's NPS sheet was asked for. */
class c {
    class a {
        /** The kind of programme the sheet is about. */
        enum class a { MASTER, PG }
    }
}
