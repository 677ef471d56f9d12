package com.longtailvideo.jwplayer.media.ads;

import java.util.List;

/**
 * One ad break of a playlist item's schedule: its client, its tags (tried in order) and where it
 * plays ("pre", "post", seconds or a percentage).
 */
public class a_2 {

    private final f client;
    private final List<String> tags;
    private final String offset;

    public a_2(f client, List<String> tags, String offset) {
        this.client = client;
        this.tags = tags;
        this.offset = offset;
    }

    public f d() {
        return client;
    }

    public List<String> e() {
        return tags;
    }

    public String c() {
        return offset;
    }
}
