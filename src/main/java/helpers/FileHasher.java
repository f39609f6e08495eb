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
}
