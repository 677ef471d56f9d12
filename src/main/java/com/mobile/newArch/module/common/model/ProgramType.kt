package com.mobile.newArch.module.common.model

/** The kind of a programme, with the value the back end and the intents use. */
enum class ProgramType(val value: String) {
    COURSE("course"),
    MASTER("master_program"),
    PG("pg_program");

    companion object {
        /** The type of [value]; a course when unknown. */
        fun of(value: String?) = values().firstOrNull { it.value == value } ?: COURSE
    }
}
