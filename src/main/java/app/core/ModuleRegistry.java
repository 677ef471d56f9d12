/*
 * Holds one pending module entry and a queue of further entries, each pairing a script with its
 * licensed features and an addSources flag.
 */
package app.core;

import app.license.check.LicensedFeature;

import java.util.ArrayList;
import java.util.List;

public final class ModuleRegistry {

    ModuleEntry pendingSetup;

    final List<ModuleEntry> queued;

    public ModuleRegistry() {
        queued = new ArrayList<>();
    }

    static final class ModuleEntry {

        final String script;

        final LicensedFeature[] modules;

        final boolean addSources;

        /**
         * The varargs array is stored as passed, not copied.
         */
        ModuleEntry(String script, boolean addSources, LicensedFeature... modules) {
            this.script = script;
            this.modules = modules;
            this.addSources = addSources;
        }

    }

}
