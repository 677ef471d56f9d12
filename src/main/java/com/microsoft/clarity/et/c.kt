package com.microsoft.clarity.et

/** Where a programme's NPS sheet or rating dialog was asked for. */
class c {
    class a {
        /** The kind of programme the sheet is about. */
        enum class a { MASTER, PG }

        /** The kind of programme, as the sales pages name it. */
        enum class a_2 { MASTER, PG }
    }
}
