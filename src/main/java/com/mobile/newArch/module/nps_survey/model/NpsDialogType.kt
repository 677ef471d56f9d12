package com.mobile.newArch.module.nps_survey.model

/** The programme a rating dialog is about, with the programme type the back end uses. */
enum class NpsDialogType(val programType: String) {
    MASTER("master_program"),
    PG("pg_program")
}
