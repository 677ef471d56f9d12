package app.ads.freewheel.config;

import com.longtailvideo.jwplayer.media.ads.f;
import com.longtailvideo.jwplayer.media.ads.i;

/**
 * Advertising by the other ad client.
 */
public class FwAdvertising extends i {

    public FwAdvertising() {
        super(f.FW);
    }
}
