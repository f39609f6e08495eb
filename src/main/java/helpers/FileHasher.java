package helpers;

import java.io.File;
import java.nio.charset.StandardCharsets;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

/** Null-safe file text I/O, and the Kotlin helpers R8 outlined beside it. */
public final class FileHasher {
    private FileHasher() {
    }

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }

    public static String trimIndent(String text) {
        return StringsKt.trimIndent(text);
    }

    /** The file's text, or null when it can't be read. */
    public static String readText(File file) {
        try {
            return FilesKt.readText(file, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes the text; false when it can't. */
    public static boolean writeText(File file, String text) {
        try {
            FilesKt.writeText(file, text, StandardCharsets.UTF_8);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The file's MD5 as lower-case hex, or null when it can't be read. */
    public static String calculateMd5(File file) {
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** An asset's text, or null when it can't be read (w7.AssetUtils.readText). */
    public static String readText(android.content.res.AssetManager assets, String name) {
        try (java.io.InputStream in = assets.open(name)) {
            return new String(kotlin.io.ByteStreamsKt.readBytes(in), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
