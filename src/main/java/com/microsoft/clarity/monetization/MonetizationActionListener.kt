package com.microsoft.clarity.monetization

/** Hears that the booking screen closed after a completed booking. */
interface MonetizationActionListener {
    fun onBookingCompleted()
}
