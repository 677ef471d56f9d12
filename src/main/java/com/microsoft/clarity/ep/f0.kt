package com.microsoft.clarity.ep

/** The signed-in user's profile details. */
class f0
