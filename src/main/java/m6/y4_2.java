package m6;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The measurement SDK's calls on its instance, as AppMeasurementProxy implements them (string
 * getters m/a/e/i, event id l, user properties f, max user properties h, conditional user
 * properties d/c/j, ad unit exposure b/g, internal event k).
 */
public interface y4_2 {
    String m();

    void b(String id);

    void c(String name, String param, Bundle params);

    List d(String origin, String name);

    int h(String origin);

    Map f(String origin, String userName, boolean includesAutomatic);

    long l();

    String a();

    String e();

    String i();

    void j(Bundle bundle);

    void g(String origin);

    void k(String name, String origin, Bundle itemsBundle);
}
