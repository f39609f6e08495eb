/*
 * Each test writes a small archive to a temporary folder with makeNpk and addresses one of its
 * entities with an npk URI built by npkUri. It then reads through a source from
 * NpkDataSourceFactory and compares the result against slices of the arrays it wrote. Every test
 * first passes the Robolectric application to AppContextHolder, before any source is created.
 * readAll opens at a position and drains the source in five-byte chunks. assertOpenFails checks
 * the reason code carried by NpkSourceException for each kind of bad request.
 */
package kr.co.sysavan.exoplayer_npk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import kr.co.sysavan.sscore.AppContextHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player's data source over NPK packages: npk:<path>?entity=<name> serves an entity's bytes. */
@RunWith(RobolectricTestRunner.class)
public class NpkDataSourceTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** An archive in the NPKApi stand-in's format: count, then (name, size) each, then the bytes. */
    static File makeNpk(File file, String[] names, byte[][] bodies) throws Exception {
        // All headers are written first and the bodies follow in the same order, so an entity's
        // data starts after the sizes of every earlier entity. For example, "clip two.mp4" starts
        // 100 bytes into the data area, right after intro.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(names.length);
            for (int i = 0; i < names.length; i++) {
                out.writeUTF(names[i]);
                // bodies[i] is read by the index of names, so both arrays must have the same
                // length.
                out.writeInt(bodies[i].length);
            }
            for (byte[] body : bodies) out.write(body);
        }
        return file;
    }

    /**
     * Each byte is (i * 7 + seed) cut to 8 bits, so neighbouring bytes differ and a read that
     * starts one byte off fails the comparison. For seed 1 the bytes run 1, 8, 15.
     */
    private static byte[] bytes(int n, int seed) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (i * 7 + seed);
        return b;
    }

    private static byte[] readAll(DataSource source, Uri uri, long position) throws Exception {
        long length = source.open(new DataSpec.Builder().setUri(uri).setPosition(position).build());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The small buffer forces many reads per entity. For example, 87 bytes from offset 13 take
        // seventeen full reads and one read of 2 bytes.
        byte[] buffer = new byte[5];
        int n;
        while ((n = source.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) out.write(buffer, 0, n);
        source.close();
        // The length that open returns must equal the number of bytes the reads actually
        // delivered.
        assertEquals(length, out.size());
        return out.toByteArray();
    }

    private static Uri npkUri(File file, String entity) {
        // appendQueryParameter encodes the space in "clip two.mp4", so the entity name has to
        // survive decoding.
        return new Uri.Builder().scheme("npk").path(file.getAbsolutePath()).appendQueryParameter("entity", entity).build();
    }

    @Test
    public void readsAnEntitysBytesExactlyFromAnyOffset() throws Exception {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        byte[] intro = bytes(100, 1);
        byte[] clip = bytes(37, 50);
        File npk = makeNpk(dir.newFile("movies.npk"), new String[] {"intro.mp4", "clip two.mp4"}, new byte[][] {intro, clip});
        DataSource source = new NpkDataSourceFactory().createDataSource();

        // Offset 99 leaves exactly one byte of the 100-byte entity to read.
        for (int offset : new int[] {0, 1, 8, 13, 99}) {
            assertArrayEquals("offset " + offset, Arrays.copyOfRange(intro, offset, intro.length), readAll(source, npkUri(npk, "intro.mp4"), offset));
        }
        // Reading the second entity from 21 must yield bytes 21 to 36 of clip, with no bytes from
        // intro before it.
        assertArrayEquals(Arrays.copyOfRange(clip, 21, 37), readAll(source, npkUri(npk, "clip two.mp4"), 21));
        // A position equal to the entity size opens and reads nothing, instead of failing.
        assertEquals(0, readAll(source, npkUri(npk, "clip two.mp4"), 37).length);
    }

    @Test
    public void aSetLengthEndsTheReadWithinTheEntity() throws Exception {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        byte[] intro = bytes(100, 1);
        File npk = makeNpk(dir.newFile("movies.npk"), new String[] {"intro.mp4"}, new byte[][] {intro});
        DataSource source = new NpkDataSourceFactory().createDataSource();

        // With a length set, open returns that length (10) rather than the 92 bytes left in the
        // entity.
        assertEquals(10, source.open(new DataSpec.Builder().setUri(npkUri(npk, "intro.mp4")).setPosition(8).setLength(10).build()));
        byte[] buffer = new byte[64];
        // The 64-byte buffer could hold more, but the read stops at the 10 bytes requested.
        assertEquals(10, source.read(buffer, 0, buffer.length));
        assertArrayEquals(Arrays.copyOfRange(intro, 8, 18), Arrays.copyOf(buffer, 10));
        assertEquals(C.RESULT_END_OF_INPUT, source.read(buffer, 0, buffer.length));
        source.close();
    }

    @Test
    public void aMissingEntityOrPackageOrAPositionPastTheEndFails() throws Exception {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        File npk = makeNpk(dir.newFile("movies.npk"), new String[] {"intro.mp4"}, new byte[][] {bytes(10, 0)});
        DataSource source = new NpkDataSourceFactory().createDataSource();

        // A missing entity and a missing package file both report file-not-found.
        assertOpenFails(source, npkUri(npk, "other.mp4"), 0, PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND);
        assertOpenFails(source, npkUri(new File(dir.getRoot(), "none.npk"), "intro.mp4"), 0, PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND);
        // This URI carries no entity query parameter at all.
        assertOpenFails(source, Uri.parse("npk:" + npk.getAbsolutePath()), 0, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
        // Position 11 is one past the end of the 10-byte entity.
        assertOpenFails(source, npkUri(npk, "intro.mp4"), 11, PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE);
    }

    private static void assertOpenFails(DataSource source, Uri uri, long position, int reason) {
        try {
            source.open(new DataSpec.Builder().setUri(uri).setPosition(position).build());
            fail("opened " + uri);
        } catch (Exception e) {
            // The exception must be exactly NpkSourceException, not a subclass and not a wrapper
            // around it.
            assertEquals(NpkSourceException.class, e.getClass());
            assertEquals(reason, ((NpkSourceException) e).reason);
        }
    }
}
