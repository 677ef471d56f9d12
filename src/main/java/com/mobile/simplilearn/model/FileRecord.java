/*
 * Holds a file's name, its size, count and version as ints, and its last-modified time as a long;
 * only the name can be read back. Being an int, size tops out at 2,147,483,647.
 */
package com.mobile.simplilearn.model;

public class FileRecord {

    private String name;

    private int size;

    private int count;

    private int version;

    private long lastModified;

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
