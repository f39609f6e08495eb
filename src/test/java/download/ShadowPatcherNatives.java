/*
 * A Robolectric shadow that replaces SSGamePatcher's callbacks into the game with recorders. Each
 * callback appends one line to calls, and the file check returns gameFiles. The tests wait for
 * "complete" in calls and check the order of the lines. Both fields are static and outlive a
 * single run, so tests clear calls between runs.
 */
package download;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.co.sysavan.SSGamePatcher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The game's patcher callbacks, recorded. */
@Implements(SSGamePatcher.class)
public class ShadowPatcherNatives {
    /**
     * Synchronized, since the patcher's threads append while the test thread reads the list.
     */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** The game's answer to onCheckToBeUpdatedFile: the files it wants, a JSON array of {url, checksum}. */
    public static volatile String gameFiles = "[]";

    @Implementation
    protected static String onCheckToBeUpdatedFile(String listData) {
        // The line is "check " followed by the list data exactly as passed, which PatcherTest
        // compares.
        calls.add("check " + listData);
        return gameFiles;
    }

    @Implementation
    protected static void onPatchComplete() {
        calls.add("complete");
    }

    @Implementation
    protected static void onNotiDownloadStatus(int downloaded, int total) {
        // Recorded as "status downloaded/total", for example status 2/3 after the second of three
        // files.
        calls.add("status " + downloaded + "/" + total);
    }

    @Implementation
    protected static void onEventPopupClosed(boolean closed) {
        calls.add("popupClosed " + closed);
    }
}
