package com.microsoft.clarity.zr;

/**
 * The partner site's session cookie, as the session stores it (JSON): its domain, name, path and
 * value. The partner web view sets it before the page loads.
 */
public class i {
    private String domain;
    private String name;
    private String path;
    private String value;

    /** The cookie's domain (also the address it is stored under). */
    public String a() {
        return domain;
    }

    /** The cookie's name. */
    public String b() {
        return name;
    }

    /** The cookie's path. */
    public String c() {
        return path;
    }

    /** The cookie's value. */
    public String d() {
        return value;
    }
}
