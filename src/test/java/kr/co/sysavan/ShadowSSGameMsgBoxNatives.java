package kr.co.sysavan;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the game's natives of SSGameMsgBox: records each call with the thread it came on. */
@Implements(SSGameMsgBox.class)
public class ShadowSSGameMsgBoxNatives {
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void onSSGameMsgBoxResult(int requestCode, int result) {
        calls.add(Thread.currentThread().getName() + " msgbox " + requestCode + " " + result);
    }

    @Implementation
    protected static void onSSGameMsgInputBoxResult(int requestCode, int result, String text) {
        calls.add(Thread.currentThread().getName() + " inputbox " + requestCode + " " + result + " [" + text + "]");
    }
}
