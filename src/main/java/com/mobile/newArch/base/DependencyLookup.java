/*
 * Resolves an instance of c from the Koin root scope when invoked, passing the stored qualifier
 * and parameters; BaseActivity wraps it in a lazy so the lookup runs on first use.
 */
package com.mobile.newArch.base;

import com.microsoft.clarity.pa0.c;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

public final class DependencyLookup extends Lambda implements Function0 {
    final KoinComponent component;
    final Qualifier qualifier;
    final Function0 parameters;

    public DependencyLookup(KoinComponent component, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.component = component;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // Each call goes through the component's getKoin(), and the qualifier may be null, as
        // BaseActivity passes it.
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(c.class), this.qualifier, this.parameters);
    }
}
