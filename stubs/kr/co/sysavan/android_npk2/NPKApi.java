package kr.co.sysavan.android_npk2;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's native NPK library binding (not here): NPKApi's members only, in plain
 * Java, over a simple archive that tests make, not the maker's format. The archive: the int count
 * of entities, then for each its name (DataOutputStream.writeUTF) and its int size, then the
 * entities' bytes one after another. Keys are not used; every entity is fully ready. Handles are
 * non-zero longs; 0 means a failed open or an unknown name, as the callers expect.
 */
public final class NPKApi {
    private static final Map<Long, RandomAccessFile> packages = new HashMap<>();
    private static final Map<Long, long[]> entities = new HashMap<>(); // {package, start, size}
    private static long nextHandle = 1;

    private NPKApi() {
    }

    public static synchronized long openNPKPackageEx(String path, int key1, int key2) {
        try {
            RandomAccessFile file = new RandomAccessFile(path, "r");
            packages.put(nextHandle, file);
            return nextHandle++;
        } catch (IOException e) {
            return 0;
        }
    }

    public static long openNPKPackage(String path, int key1, int key2, int key3, int key4) {
        return openNPKPackageEx(path, key1, key2);
    }

    public static synchronized void closeNPKPackage(long handle) {
        RandomAccessFile file = packages.remove(handle);
        try {
            if (file != null) file.close();
        } catch (IOException ignored) {
        }
    }

    public static synchronized long getEntity(long handle, String name) {
        RandomAccessFile file = packages.get(handle);
        if (file == null) return 0;
        try {
            file.seek(0);
            DataInputStream in = new DataInputStream(new FileInputStream(file.getFD()));
            int count = in.readInt();
            long start = 4;
            String[] names = new String[count];
            int[] sizes = new int[count];
            for (int i = 0; i < count; i++) {
                names[i] = in.readUTF();
                sizes[i] = in.readInt();
                start += 2 + names[i].getBytes("UTF-8").length + 4;
            }
            for (int i = 0; i < count; i++) {
                if (names[i].equals(name)) {
                    entities.put(nextHandle, new long[] {handle, start, sizes[i]});
                    return nextHandle++;
                }
                start += sizes[i];
            }
        } catch (IOException e) {
            return 0;
        }
        return 0;
    }

    public static synchronized int getEntitySize(long entity) {
        long[] e = entities.get(entity);
        return e == null || !packages.containsKey(e[0]) ? -1 : (int) e[2];
    }

    public static int getEntityReadySize(long entity) {
        return getEntitySize(entity);
    }

    public static synchronized int readEntityEx(long entity, byte[] buffer, int offset, int position, int length) {
        long[] e = entities.get(entity);
        RandomAccessFile file = e == null ? null : packages.get(e[0]);
        if (file == null || position < 0 || position > e[2]) return -1;
        try {
            file.seek(e[1] + position);
            file.readFully(buffer, offset, (int) Math.min(length, e[2] - position));
            return (int) Math.min(length, e[2] - position);
        } catch (IOException ex) {
            return -1;
        }
    }
}
