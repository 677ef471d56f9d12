/* Stand-in for the web player's mobile workarounds: none needed. */
