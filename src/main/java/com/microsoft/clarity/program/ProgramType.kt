package com.microsoft.clarity.program

/** The kinds of programme an NPS sheet is shown for. */
enum class ProgramType { MASTER, PG }
