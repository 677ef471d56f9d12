package com.microsoft.clarity.et

/** Where a programme's rating dialog comes from. */
class c {
    class a {
        enum class a_2 { MASTER, PG }
    }
}
