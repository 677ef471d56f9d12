// Stand-in for the WebEngage Android SDK, which no registry here serves: only the members the app
// calls, keeping what it is given in memory. Nothing is sent anywhere.
package com.webengage.sdk.android;

public class WebEngageConfig {
    private final String webEngageKey;
    private final boolean debugMode;
    private final PushChannelConfiguration defaultPushChannel;

    private WebEngageConfig(String webEngageKey, boolean debugMode, PushChannelConfiguration defaultPushChannel) {
        this.webEngageKey = webEngageKey;
        this.debugMode = debugMode;
        this.defaultPushChannel = defaultPushChannel;
    }

    public String getWebEngageKey() {
        return webEngageKey;
    }

    public static class Builder {
        private String webEngageKey;
        private boolean debugMode;
        private PushChannelConfiguration defaultPushChannel;

        public Builder setWebEngageKey(String key) {
            this.webEngageKey = key;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setDefaultPushChannelConfiguration(PushChannelConfiguration channel) {
            this.defaultPushChannel = channel;
            return this;
        }

        public WebEngageConfig build() {
            return new WebEngageConfig(webEngageKey, debugMode, defaultPushChannel);
        }
    }
}
