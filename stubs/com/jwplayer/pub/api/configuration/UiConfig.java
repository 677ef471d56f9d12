// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): the configuration of the
// player's own controls: which UI groups show.
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.UiGroup;

import java.util.EnumSet;
import java.util.Set;

public class UiConfig {
    private final Set<UiGroup> shown;

    private UiConfig(Set<UiGroup> shown) {
        this.shown = shown;
    }

    public boolean isDisplaying(UiGroup group) {
        return shown.contains(group);
    }

    public static class Builder {
        private final EnumSet<UiGroup> shown = EnumSet.allOf(UiGroup.class);

        public Builder show(UiGroup group) {
            shown.add(group);
            return this;
        }

        public Builder hide(UiGroup group) {
            shown.remove(group);
            return this;
        }

        public Builder hideAllControls() {
            shown.clear();
            return this;
        }

        public Builder displayAllControls() {
            shown.addAll(EnumSet.allOf(UiGroup.class));
            return this;
        }

        public UiConfig build() {
            return new UiConfig(EnumSet.copyOf(shown.isEmpty() ? EnumSet.noneOf(UiGroup.class) : shown));
        }
    }
}
