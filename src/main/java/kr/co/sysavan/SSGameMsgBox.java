/*
 * Lets game code show message and input dialogs. showMsgBox and showMsgInputBox build a key, store
 * it in prevData, and call showInternal only when the key differs from the previous one.
 * showInternal launches MessageBoxDialog on the lifecycle scope of the current Cocos2dxActivity
 * and does nothing when there is no activity. msgBoxMessageInternal puts a MsgBoxAction with type,
 * request code, result and text on SharedGLQueue. Button labels collect in arrBtns through addBtn
 * until reset swaps in a new empty list.
 */
package kr.co.sysavan;

import android.annotation.SuppressLint;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kr.co.sysavan.ssgamelib.SharedGLQueue;

import app.action.MsgBoxAction;
import app.action.MessageBoxDialog;
import async.CoroutineBuilders;

import org.cocos2dx.lib.Cocos2dxActivity;

import checks.NullChecks;

@SuppressLint({"StaticFieldLeak"})
public final class SSGameMsgBox {
    public static final SSGameMsgBox INSTANCE = new SSGameMsgBox();
    // Public and unsynchronized; callers share this list directly.
    public static ArrayList<String> arrBtns = new ArrayList<>();
    // Holds "type_title_msg_tag_requestCode" for the last message or input box request. reset()
    // does not clear it.
    public static String prevData = "";

    private SSGameMsgBox() {
    }

    private final CoroutineScope getMainScope() {
        CoroutineScope scope;
        Cocos2dxActivity activity = Cocos2dxActivity.getActivity();
        // No activity means no scope. A lifecycle scope's coroutines are cancelled when the
        // activity is destroyed.
        if (activity == null || (scope = LifecycleOwnerKt.getLifecycleScope(activity)) == null) {
            return null;
        }
        return scope;
    }

    public static final void addBtn(String btn) {
        NullChecks.checkNotNullParameter(btn, "btn");
        arrBtns.add(btn);
    }

    public static final void msgBoxMessageInternal(String type, int requestCode, int result, String text) {
        NullChecks.checkNotNullParameter(type, "type");
        SharedGLQueue.INSTANCE.enqueue(new MsgBoxAction(type, requestCode, result, text));
    }

    public static final native void onSSGameMsgBoxResult(int requestCode, int result);

    public static final native void onSSGameMsgInputBoxResult(int requestCode, int result, String text);

    public static final void reset() {
        arrBtns = new ArrayList<>();
    }

    // Returns the launched Job, or null without an activity; the callers in this class ignore it.
    public static final Job showInternal(String title, String msg, String type, int requestCode) {
        NullChecks.checkNotNullParameter(title, "title");
        NullChecks.checkNotNullParameter(msg, "msg");
        NullChecks.checkNotNullParameter(type, "type");
        CoroutineScope mainScope = INSTANCE.getMainScope();
        if (mainScope != null) {
            return CoroutineBuilders.launch(mainScope, null, new MessageBoxDialog(title, msg, type, requestCode, null), 3);
        }
        return null;
    }

    // Skips a box identical to the previous request
    public static final void showMsgBox(String title, String msg, int requestCode, int tag) {
        NullChecks.checkNotNullParameter(title, "title");
        NullChecks.checkNotNullParameter(msg, "msg");
        String previous = prevData;
        // For example "Hi", "Quit?" with tag 7 and requestCode 3 gives "msgbox_Hi_Quit?_7_3", and
        // only the same request again is skipped until a different box is requested.
        prevData = String.format(Locale.US, "msgbox_%s_%s_%d_%d", Arrays.copyOf(new Object[]{title, msg, Integer.valueOf(tag), Integer.valueOf(requestCode)}, 4));
        NullChecks.checkNotNullExpressionValue(prevData, "format(...)");
        if (!NullChecks.areEqual(prevData, previous)) {
            showInternal(title, msg, "msgbox", requestCode);
        }
    }

    public static final void showMsgInputBox(String title, String msg, int requestCode, int tag) {
        NullChecks.checkNotNullParameter(title, "title");
        NullChecks.checkNotNullParameter(msg, "msg");
        String previous = prevData;
        // Shares prevData with showMsgBox; the type in the key keeps an input box apart from a
        // message box.
        prevData = String.format(Locale.US, "inputbox_%s_%s_%d_%d", Arrays.copyOf(new Object[]{title, msg, Integer.valueOf(tag), Integer.valueOf(requestCode)}, 4));
        NullChecks.checkNotNullExpressionValue(prevData, "format(...)");
        if (!NullChecks.areEqual(prevData, previous)) {
            showInternal(title, msg, "inputbox", requestCode);
        }
    }
}
