// Stand-in for the WebEngage Android SDK, which no registry here serves: only the members the app
// calls, keeping what it is given in memory. Nothing is sent anywhere.
package com.webengage.sdk.android;

public class PushChannelConfiguration {
    private final String name;
    private final String description;
    private final String sound;
    private final int importance;
    private final int lockScreenVisibility;
    private final boolean vibration;

    private PushChannelConfiguration(Builder builder) {
        name = builder.name;
        description = builder.description;
        sound = builder.sound;
        importance = builder.importance;
        lockScreenVisibility = builder.lockScreenVisibility;
        vibration = builder.vibration;
    }

    public static class Builder {
        private String name;
        private String description;
        private String sound;
        private int importance;
        private int lockScreenVisibility;
        private boolean vibration;

        public Builder setNotificationChannelName(String name) {
            this.name = name;
            return this;
        }

        public Builder setNotificationChannelDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setNotificationChannelSound(String sound) {
            this.sound = sound;
            return this;
        }

        public Builder setNotificationChannelImportance(int importance) {
            this.importance = importance;
            return this;
        }

        public Builder setNotificationChannelLockScreenVisibility(int visibility) {
            this.lockScreenVisibility = visibility;
            return this;
        }

        public Builder setNotificationChannelVibration(boolean vibration) {
            this.vibration = vibration;
            return this;
        }

        public PushChannelConfiguration build() {
            return new PushChannelConfiguration(this);
        }
    }
}
