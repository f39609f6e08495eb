/*
 * The nested shadows replace every native the Java side calls into the game, and each one only
 * prints its call through nativeCall. start() builds the device state and the activity, then reads
 * the call script one line at a time. Each line is split into words by TOKEN, matched to a public
 * static method by invoke, and given arguments by convert from each parameter's type; the result
 * or the failure is printed. After each call it runs frames until the time has passed and no
 * download is left, then prints every intent the activity started.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;

import androidx.startup.InitializationProvider;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.auth.PidSignInTest;

import kr.co.sysavan.SSGameContentProxy;
import kr.co.sysavan.SSGameMsgBox;
import kr.co.sysavan.hangulganada.GameActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The start example: plays the game's native side. It starts GameActivity under Robolectric (as
 * Android would, after androidx.startup), calls the static entry points named in the file given
 * by -Dstart.calls (one call a line: class, method, arguments; "quotes" keep spaces), prints each
 * return value, and prints each call the Java side makes into the game's natives. The device is
 * online and on today's date; with -Dstart.serve=FOLDER a local HTTPS server on port 8443 (the
 * manifest's server URLs) serves that folder's files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartExample.MsgBoxNatives.class, StartExample.GamePermissionNatives.class,
        StartExample.HostClientNatives.class, StartExample.MovieNatives.class, StartExample.PatcherNatives.class,
        StartExample.CameraNatives.class, StartExample.ContentNatives.class})
public class StartExample {
    /** The game's permission answer (SSGamePermission's instance native). */
    @Implements(kr.co.sysavan.SSGamePermission.class)
    public static class GamePermissionNatives {
        /**
         * The real native is an instance method, so this implementation is not static, matching
         * the method it replaces.
         */
        @Implementation
        protected void nativeRequestPermissionResult(int requestCode, boolean granted, boolean shouldShowRationale) {
            nativeCall("nativeRequestPermissionResult", requestCode, granted, shouldShowRationale);
        }
    }

    /** Host messages to the game (HostClientProxy). */
    @Implements(kr.co.sysavan.cocos2dx.common.HostClientProxy.class)
    public static class HostClientNatives {
        @Implementation
        protected static void nativeOnMessageFromHost(String key, String value) {
            nativeCall("nativeOnMessageFromHost", key, value);
        }
    }

    /** The game's natives of MoviePlayerProxy. */
    @Implements(kr.co.sysavan.cocos2dx.common.MoviePlayerProxy.class)
    public static class MovieNatives {
        @Implementation
        protected void nativeNotifyOnPlayingInfo(boolean playing, int currentTime, int duration) {
            nativeCall("MoviePlayerProxy.nativeNotifyOnPlayingInfo", playing, currentTime, duration);
        }

        @Implementation
        protected void nativeNotifyOnMoviePlayerComplete() {
            nativeCall("MoviePlayerProxy.nativeNotifyOnMoviePlayerComplete");
        }

        @Implementation
        protected void nativeNotifyOnPrepareComplete(boolean loadSuccessful, int width, int height) {
            nativeCall("MoviePlayerProxy.nativeNotifyOnPrepareComplete", loadSuccessful, width, height);
        }

        @Implementation
        protected void nativeNotifyOnMoviePlayerError() {
            nativeCall("MoviePlayerProxy.nativeNotifyOnMoviePlayerError");
        }

        @Implementation
        protected void nativeNotifyOnScreenShotReceived(byte[] image) {
            // Only the length is printed, so a picture does not flood the output.
            nativeCall("MoviePlayerProxy.nativeNotifyOnScreenShotReceived", image.length + " bytes");
        }
    }

    /** The game's download states (SSGameContentProxy's instance native). */
    @Implements(SSGameContentProxy.class)
    public static class ContentNatives {
        @Implementation
        protected void onSSGameContentProxyDownloadState(String url, long downloaded, long total, int state) {
            nativeCall("SSGameContentProxy.onSSGameContentProxyDownloadState", url, downloaded, total, state);
        }
    }

    /** The game's natives of CameraProxy. */
    @Implements(kr.co.sysavan.cocos2dx.common.CameraProxy.class)
    public static class CameraNatives {
        @Implementation
        protected static void nativeNotifyOnCameraProxyTakePictureComplete(boolean success, String path) {
            nativeCall("CameraProxy.nativeNotifyOnCameraProxyTakePictureComplete", success, path);
        }

        @Implementation
        protected static void nativeNotifyOnCameraProxyRegisterPhotoAlbumComplete(String path, int result) {
            nativeCall("CameraProxy.nativeNotifyOnCameraProxyRegisterPhotoAlbumComplete", path, result);
        }
    }

    // Matches either a quoted run, with the quotes dropped and possibly empty (group 1), or a run
    // of non-spaces (group 2): Foo bar "x y" 3 gives Foo, bar, x y and 3.
    private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|(\\S+)");

    /** How the game's natives show a call: printed by the shadows that stand in for them. */
    public static void nativeCall(String name, Object... args) {
        // deepToString gives [1, true] and the brackets become parentheses, so nativeCall("f", 1,
        // true) prints native f(1, true); brackets inside string arguments are turned into
        // parentheses too.
        System.out.println("native " + name + Arrays.deepToString(args).replace('[', '(').replace(']', ')'));
    }

    /** The game's natives of SSGameMsgBox. */
    @Implements(SSGameMsgBox.class)
    public static class MsgBoxNatives {
        @Implementation
        protected static void onSSGameMsgBoxResult(int requestCode, int result) {
            nativeCall("SSGameMsgBox.onSSGameMsgBoxResult", requestCode, result);
        }

        @Implementation
        protected static void onSSGameMsgInputBoxResult(int requestCode, int result, String text) {
            nativeCall("SSGameMsgBox.onSSGameMsgInputBoxResult", requestCode, result, text);
        }
    }

    /** The game's natives of SSGamePatcher. */
    @Implements(kr.co.sysavan.SSGamePatcher.class)
    public static class PatcherNatives {
        @Implementation
        protected static String onCheckToBeUpdatedFile(String path) {
            nativeCall("SSGamePatcher.onCheckToBeUpdatedFile", path);
            // An empty JSON array: the game asks the patcher for no files of its own.
            return "[]";
        }

        @Implementation
        protected static void onEventPopupClosed(boolean closed) {
            nativeCall("SSGamePatcher.onEventPopupClosed", closed);
        }

        @Implementation
        protected static void onNotiDownloadStatus(int downloaded, int total) {
            nativeCall("SSGamePatcher.onNotiDownloadStatus", downloaded, total);
        }

        @Implementation
        protected static void onPatchComplete() {
            nativeCall("SSGamePatcher.onPatchComplete");
        }
    }

    /** One frame of the game: the device's clock moves on by 50 ms, the main and GL loopers run. */
    static void idle() {
        // idleFor moves the main looper's clock on by 50 ms and runs what falls due, so 60 frames
        // are 3 seconds of device time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The GL thread may not exist yet, so its looper is run only when it does.
        if (Cocos2dxGLSurfaceView.getGLThread() != null) {
            shadowOf(Cocos2dxGLSurfaceView.getGLThread().getLooper()).idle();
        }
    }

    /** A local HTTPS server on port 8443 (the test trust store's localhost key) serving the folder's files. */
    private static void serve(String folder) throws Exception {
        // The server built by the sign-in test's helper on port 8443; requests are answered from
        // the folder.
        MockWebServer server = PidSignInTest.httpsServer(8443);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // The encoded path is used as the file name under the folder, so percent
                    // escapes are kept as they are; any read error, a missing file included, gives
                    // 404.
                    return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Paths.get(folder, request.getRequestUrl().encodedPath()))));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
    }

    @Test
    public void start() throws Exception {
        if (System.getProperty("start.serve") != null) {
            serve(System.getProperty("start.serve"));
        }
        // The device: today's date and a validated internet connection.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        // Internet, validated and not suspended, so the network reads as usable.
        for (int capability : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED}) {
            shadowOf(online).addCapability(capability);
        }
        // Set on the active network, so queries about it see these capabilities.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The system tells the default-network callback about the current network.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // Robolectric does not call registered callbacks by itself, so each one is told that
            // the active network is available.
            callback.onAvailable(cm.getActiveNetwork());
        }
        // Real time for work on other threads, then one frame, before the first scripted call.
        Thread.sleep(200);
        idle();
        // -Dstart.calls must be set; each line of that file is one call.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("start.calls")))) {
            List<String> words = new ArrayList<>();
            Matcher matcher = TOKEN.matcher(line);
            while (matcher.find()) {
                // A quoted word comes from group 1, any other from group 2.
                words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
            }
            // Blank lines and lines starting with # are skipped; any other line needs a class and
            // a method, since with one word get(1) throws here, outside the try, and ends the run.
            if (words.isEmpty() || words.get(0).startsWith("#")) {
                continue;
            }
            // The label is the simple class name, the method and the argument list: a.b.Foo bar 1
            // "x y" gives Foo.bar[1, x y].
            String call = words.get(0).substring(words.get(0).lastIndexOf('.') + 1) + "." + words.get(1) + words.subList(2, words.size());
            try {
                // The class is loaded by its full name; a void method prints null.
                System.out.println(call + " -> " + invoke(Class.forName(words.get(0)), words.get(1), words.subList(2, words.size())));
            } catch (Exception e) {
                // Method.invoke wraps an exception thrown by the method in
                // InvocationTargetException, so its cause is printed; lookup failures have no
                // cause and are printed as they are.
                System.out.println(call + " !! " + (e.getCause() != null ? e.getCause() : e));
            }
            // The game runs its frames for three seconds before its next call, and waits for its
            // downloads to end.
            for (int frame = 0; frame < 60 || !SSGameContentProxy.mapJobs.isEmpty(); frame++) {
                idle();
                // Real time between frames lets the download threads make progress.
                Thread.sleep(10);
            }
            // What the app started on the game's activity, as Robolectric records it.
            for (Intent started = shadowOf(activity).getNextStartedActivity(); started != null; started = shadowOf(activity).getNextStartedActivity()) {
                System.out.println("  started " + started + " " + started.getExtras());
            }
        }
        // Shows whether any of the calls ended the game's activity.
        System.out.println("GameActivity finishing: " + activity.isFinishing());
    }

    private static Object invoke(Class<?> type, String name, List<String> args) throws Exception {
        // getMethods lists only public methods, inherited ones included; the first static one with
        // this name and argument count wins, and among overloads with the same count that order is
        // not fixed.
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == args.size()) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    values[i] = convert(types[i], args.get(i));
                }
                // Static, so there is no receiver object.
                return method.invoke(null, values);
            }
        }
        throw new IOException("no static " + name + " with " + args.size() + " arguments");
    }

    private static Object convert(Class<?> type, String text) {
        // The word null gives null for any type; for a primitive parameter, Method.invoke then
        // throws IllegalArgumentException.
        if (text.equals("null")) {
            return null;
        } else if (type == int.class) {
            return Integer.parseInt(text);
        } else if (type == long.class) {
            return Long.parseLong(text);
        } else if (type == double.class) {
            return Double.parseDouble(text);
        } else if (type == float.class) {
            return Float.parseFloat(text);
        } else if (type == boolean.class) {
            // parseBoolean gives true only for "true", in any case; any other text gives false.
            return Boolean.parseBoolean(text);
        }
        // Any other parameter type gets the text itself, which suits String; for other types
        // invoke fails with IllegalArgumentException.
        return text;
    }
}
