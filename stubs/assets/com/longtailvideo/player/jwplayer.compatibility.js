/* Stand-in for the web player's compatibility layer: nothing to patch. */
