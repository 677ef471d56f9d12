package com.longtailvideo.jwplayer.media.ads;

import java.util.List;

/**
 * Advertising by an ad schedule of its own: k() is the list of breaks every item gets.
 */
public class h extends k {

    private final List<a_2> schedule;

    public h(List<a_2> schedule) {
        super(null);
        this.schedule = schedule;
    }

    public List<a_2> k() {
        return schedule;
    }
}
