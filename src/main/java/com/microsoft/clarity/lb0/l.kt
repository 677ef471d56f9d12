package com.microsoft.clarity.lb0

/** App-wide constants. */
class l {
    /** Kind of certificate a course page offers for download (compared by ordinal). */
    enum class c {
        COURSE_CERTIFICATE,
        EXTRA_CERTIFICATE
    }

    /** Sign-in flow values. */
    class e {
        /** Whether the login screen is signing a user in or up. */
        enum class a {
            SIGN_IN,
            SIGN_UP
        }

        /** Social sign-in provider; b() is the key the back end's social sign-in takes as its source. */
        enum class b {
            GOOGLE,
            FACEBOOK,
            LINKEDIN,
            /** An account made with e-mail and password. */
            EMAIL;

            fun b(): String = name.lowercase()
        }

        /** Where the sign-in was asked from, which decides where the flow goes after it. */
        enum class d {
            NORMAL,
            PRE_SALES,
            PRICING_TIER,
            ACCOUNT,
            HELP_SUPPORT,
            QUIZ
        }
    }

    /** Kind of entity a lead or query is about; b() is the value the back end takes. */
    enum class j {
        COURSE;

        fun b(): String = name.lowercase()
    }

    /** The screen a page was opened from. */
    enum class l_2 {
        MY_COURSE_PAGE
    }

    /** The kind of programme a learner's programme page shows. */
    enum class h {
        MASTER,
        PG,
        CLP
    }
}
