/*
 * Checks that DWebView's "_dsbridge" JavaScript interface, through its call(name, args) method,
 * reaches only the @JavascriptInterface methods of the object registered in view.A. A call that
 * reaches one answers with code 0 and the method's result as data; any other call answers with
 * code -1.
 */
package wendu.dsbridge.clone;

import static org.junit.Assert.assertEquals;

import android.webkit.JavascriptInterface;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DWebViewTest {

    public static class Bridge {
        @JavascriptInterface
        public Object echo(Object arg) {
            return ((JSONObject) arg).optString("name") + "!";
        }

        public Object hidden(Object arg) {
            return "no";
        }
    }

    private static String call(Object js, String name, String args) throws Exception {
        // Found by reflection because the interface object's class is not named here;
        // setAccessible lets a public method of a non-public class be called.
        Method call = js.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        return (String) call.invoke(js, name, args);
    }

    @Test
    public void pageCallsReachOnlyAnnotatedMethodsOfTheNamespaceObject() throws Exception {
        DWebView view = new DWebView(RuntimeEnvironment.getApplication());
        view.A.put("", new Bridge());
        Object js = Shadows.shadowOf(view).getJavascriptInterface("_dsbridge");

        // echo receives the "data" value, {"name":"app"}, and returns "app!".
        JSONObject ok = new JSONObject(call(js, "echo", "{\"data\":{\"name\":\"app\"}}"));
        assertEquals(0, ok.getInt("code"));
        assertEquals("app!", ok.getString("data"));
        assertEquals(-1, new JSONObject(call(js, "hidden", "{\"data\":1}")).getInt("code"));
        assertEquals(-1, new JSONObject(call(js, "other.echo", "{\"data\":{}}")).getInt("code"));
    }
}
