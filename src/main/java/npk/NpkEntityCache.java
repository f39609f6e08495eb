/*
 * Opens a named entity from an NPK file and shares one NpkPackage per absolute path through a map
 * of weak references guarded by the map's lock. While any open entity or other strong reference
 * holds the package, later calls reuse it. Once it has been collected, the next call opens it
 * again with CommonHelper.openNpkPackage. The method returns null if the file is not an existing
 * regular file, the package fails to open, or the entity is not found.
 */
package npk;

import app.util.CommonHelper;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import checks.NullChecks;
import kr.co.sysavan.sscore.TaggedLogger;

public abstract class NpkEntityCache {
    /**
     * Maps absolute path to WeakReference of NpkPackage. An entry whose package has been collected
     * stays until the next open of that path replaces it.
     */
    public static final LinkedHashMap entries = new LinkedHashMap();

    public static final NpkEntity open(File file, String entityName, Integer[] integers) {
        NpkPackage npkPackage;
        LinkedHashMap linkedHashMap = entries;
        synchronized (linkedHashMap) {
            if (!file.isFile() || !file.exists()) {
                npkPackage = null;
            } else {
                String absolutePath = file.getAbsolutePath();
                Reference<NpkPackage> reference = (WeakReference<NpkPackage>) linkedHashMap.get(absolutePath);
                npkPackage = reference == null ? null : reference.get();
                if (npkPackage == null) {
                    TaggedLogger logger = NpkPackage.logger;
                    NpkPackage openNpkPackage = CommonHelper.openNpkPackage(file, integers);
                    if (openNpkPackage != null) {
                        NullChecks.checkNotNullExpressionValue(absolutePath, "absPath");
                        linkedHashMap.put(absolutePath, new WeakReference(openNpkPackage));
                    }
                    npkPackage = openNpkPackage;
                }
            }
        }
        if (npkPackage != null) {
            // The entity lookup runs outside the map lock and relies on the package's own
            // synchronization.
            return npkPackage.openEntity(entityName);
        }
        return null;
    }
}
