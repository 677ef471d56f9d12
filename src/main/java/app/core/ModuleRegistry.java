package app.core;

import app.license.features.Feature;

import java.util.ArrayList;
import java.util.List;

public final class ModuleRegistry {

    ModuleEntry current;

    List<ModuleEntry> modules;

    public ModuleRegistry() {
        modules = new ArrayList<>();
    }

    static final class ModuleEntry {

        final String name;

        final Feature[] features;

        final boolean enabled;

        ModuleEntry(String name, boolean enabled, Feature... features) {
            this.name = name;
            this.features = features;
            this.enabled = enabled;
        }

    }

}
