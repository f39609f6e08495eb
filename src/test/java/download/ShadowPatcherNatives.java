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
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    @Implementation
    protected static void onPatchComplete() {
        calls.add("complete");
    }

    @Implementation
    protected static void onNotiDownloadStatus(int downloaded, int total) {
        calls.add("status " + downloaded + "/" + total);
    }

    @Implementation
    protected static void onEventPopupClosed(boolean closed) {
        calls.add("popupClosed " + closed);
    }
}
