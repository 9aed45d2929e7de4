package com.aldenor.shell;

/**
 * A version of the SDK jar: its name and the md5 of the jar.
 */
public class VersionInfo {
    private final String name;
    private final String md5;

    public VersionInfo(String name, String md5) {
        this.name = name;
        this.md5 = md5;
    }

    public String getName() {
        return name;
    }

    public String getMd5() {
        return md5;
    }
}
