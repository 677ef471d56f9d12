// Stand-in for the WebEngage Android SDK, which no registry here serves: only the members the app
// calls, keeping what it is given in memory. Nothing is sent anywhere.
package com.webengage.sdk.android;

public class WebEngageConfig {
    private final String webEngageKey;

    private WebEngageConfig(String webEngageKey) {
        this.webEngageKey = webEngageKey;
    }

    public String getWebEngageKey() {
        return webEngageKey;
    }

    public static class Builder {
        private String webEngageKey;

        public Builder setWebEngageKey(String key) {
            this.webEngageKey = key;
            return this;
        }

        public WebEngageConfig build() {
            return new WebEngageConfig(webEngageKey);
        }
    }
}
