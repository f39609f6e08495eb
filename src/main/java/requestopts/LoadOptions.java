/*
 * Glide RequestOptions with one extra method, withSignature, which applies signature(key) and
 * returns the result typed as Object.
 */
package requestopts;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;

/** com.bumptech.glide.request.RequestOptions under its decompiled name. */
public class LoadOptions extends RequestOptions {
    public final Object withSignature(Key key) {
        return signature(key);
    }
}
