package com.mobile.simplilearn.network;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Helpers for deleting and sizing folders and for storing Java-serialized objects in internal
 * storage. Most methods swallow errors.
 */
public class FileStore {

    private Context context;

    public FileStore(Context c) {
        context = c;
    }

    /**
     * Recursively delete everything inside a folder given a directory object
     *
     * @param fileOrDirectory File object representing the directory
     */
    public void deleteRecursively(File fileOrDirectory) {
        // Children go first because a directory must be empty before it can be deleted.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursively(child);

        // The argument itself is deleted last, not only its contents.
        fileOrDirectory.delete();
    }

    /**
     * Recursively get the folder size given a directory object
     *
     * @param directory File object representing the directory
     * @return total length of the directory in bytes
     */
    public long folderSize(File directory) {
        // A missing or unreadable directory gives 0. Otherwise the bytes counted before any
        // failure are returned.
        long length = 0;
        try {
            for (File file : directory.listFiles()) {
                if (file.isFile())
                    length += file.length();
                else
                    length += folderSize(file);
            }
        } catch (Exception ignore) {
        }
        return length;
    }

    /**
     * Read an Object from the file with the name provided
     * The file must be in internal memory
     *
     * @param fileName The name of the file
     * @return The object read from the file (cast to your desired type)
     */
    public Object readObject(String fileName) {

        // Returns null for a missing file, unreadable content or a class that cannot be loaded.
        // OutOfMemoryError is not caught here.
        Object obj = null;

        try {
            FileInputStream fis = context.openFileInput(fileName);
            try {
                ObjectInputStream is = new ObjectInputStream(fis);
                obj = is.readObject();
                is.close();
            } finally {
                fis.close();
            }
        } catch (Exception ignore) {
        }

        return obj;
    }

    /**
     * Read an Object from the file with the name provided,
     * also returning null when running out of memory
     *
     * @param fileName The name of the file
     * @return obj
     */
    public Object readObjectSafe(String fileName) {

        Object obj = null;

        try {
            FileInputStream fis = context.openFileInput(fileName);
            try {
                ObjectInputStream is = new ObjectInputStream(fis);
                obj = is.readObject();
                is.close();
            } finally {
                fis.close();
            }

        } catch (OutOfMemoryError e) {
        } catch (Exception ignore) {
        }

        return obj;
    }

    /**
     * Write an Object to the internal file with the name provided, replacing any old one
     */
    public void writeObject(String fileName, Object object) {
        try {
            // The old file is removed first, so a failed write leaves no file at all.
            context.deleteFile(fileName);

            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(object);
            os.close();
            fos.close();
        } catch (Exception ignore) {
        }
    }

    /**
     * Delete the internal file with the name provided
     */
    public void deleteFile(String filename) {
        try {
            context.deleteFile(filename);
        } catch (Exception ignore) {
        }
    }
}
