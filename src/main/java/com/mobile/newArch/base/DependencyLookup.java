package com.mobile.newArch.base;

import com.microsoft.clarity.cf0.a;
import com.microsoft.clarity.df0.m0;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.pa0.c;

/**
 * Fetches the instance of c from the component's container, using the given qualifier and
 * parameters, when the lazy value is first read.
 */
public final class DependencyLookup extends u implements a {
    final com.microsoft.clarity.ch0.a component;
    final com.microsoft.clarity.kh0.a qualifier;
    final a parameters;

    public DependencyLookup(com.microsoft.clarity.ch0.a component, com.microsoft.clarity.kh0.a qualifier, a parameters) {
        super(0);
        this.component = component;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return this.component.F6().h().d().e(m0.b(c.class), this.qualifier, this.parameters);
    }
}
