/*
 * Defines file operations for directories keyed by FileStructure: lookup, deletion, copying by
 * path, and resolving the SD card path.
 */
package com.dalsaria.lerad.hades.provider.dal.file;

import android.content.Context;

import java.io.File;

public interface FileAccessor {

	File getDir(FileStructure fileStructure);

	File getFile(FileStructure fileStructure, String name);

	boolean deleteFile(File file);

	boolean deleteDir(File dir, boolean deleteSelf);

	String getSDCardPath(Context context);

	boolean copyFile(String oldPath, String newPath);
}
