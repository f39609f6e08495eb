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

    /** Widens the view's touch area by dp density-independent pixels on each side (a TouchDelegate on its parent). */
    public static void expandTouchArea(android.view.View view, int dp) {
        android.view.View parent = (android.view.View) view.getParent();
        int inset = (int) (dp * view.getResources().getDisplayMetrics().density);
        parent.post(() -> {
            android.graphics.Rect area = new android.graphics.Rect();
            view.getHitRect(area);
            area.inset(-inset, -inset);
            parent.setTouchDelegate(new android.view.TouchDelegate(area, view));
        });
    }
}
