package com.lab.education.dal.file;

/**
 * A directory below the user's root, given as a relative path such as "cache/images".
 */
public class FileStructure {
    private final String path;

    public FileStructure(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
