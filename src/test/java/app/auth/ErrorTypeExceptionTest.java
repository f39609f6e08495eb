/*
 * Checks that ErrorTypeException takes its display message from its error type, whatever the
 * wrapped exception says: type 1 gives pid_network_error, type 2 gives pid_server_error, and type
 * 3 gives an empty string.
 */
package app.auth;

import static org.junit.Assert.assertEquals;

import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.ssgamelib.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorTypeExceptionTest {

    @Test
    public void displayMessageComesFromTheErrorTypesString() {
        // The holder is set to the same application whose strings the assertions compare against.
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        String network = RuntimeEnvironment.getApplication().getString(R.string.pid_network_error);
        String server = RuntimeEnvironment.getApplication().getString(R.string.pid_server_error);

        assertEquals(network, new ErrorTypeException(new Exception("io"), 1).getDisplayMessage());
        assertEquals(server, new ErrorTypeException(new Exception("500"), 2).getDisplayMessage());
        assertEquals("", new ErrorTypeException(new Exception("other"), 3).getDisplayMessage());
    }
}
