package app.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * File operations of the core directory
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes a file, or a directory with everything in it
     */
    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /**
     * Moves a directory in place of the destination, which is removed first
     */
    public static boolean moveDirectory(String from, String to) {
        File source = new File(from);
        File dest = new File(to);
        if (!source.isDirectory()) {
            return false;
        }
        if (dest.exists() && !deleteRecursively(dest)) {
            return false;
        }
        dest.getParentFile().mkdirs();
        return source.renameTo(dest);
    }

    public static boolean moveFile(String from, String to) {
        File dest = new File(to);
        dest.getParentFile().mkdirs();
        return new File(from).renameTo(dest);
    }

    /**
     * @return the lines of a text file, or an empty list when it can't be read
     */
    public static List<String> readLines(File file) {
        return readLines(file, true);
    }

    private static List<String> readLines(File file, boolean trim) {
        List<String> lines = new ArrayList<>();
        if (!file.isFile()) {
            return lines;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(trim ? line.trim() : line);
            }
        } catch (IOException e) {
            lines.clear();
        }
        return lines;
    }

    /**
     * @return the whole text of a file, or an empty string when it can't be read
     */
    public static String readText(File file) {
        StringBuilder text = new StringBuilder();
        for (String line : readLines(file, false)) {
            text.append(line).append('\n');
        }
        return text.toString();
    }
}
