/* Stand-in for the web player's analytics pings: sends nothing. */
