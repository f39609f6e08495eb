/*
 * Serves ExoPlayer the bytes of an entity inside an npk file, addressed by a URI whose path names
 * the file and whose query names the entity and its integer keys. open resolves the entity through
 * NpkEntityCache, wraps it in an NpkEntityInputStream, skips to the requested position and counts
 * the bytes that remain; read hands out no more than that count and lowers it; close releases the
 * stream and then the entity. Failures are rethrown as NpkSourceException carrying a
 * PlaybackException error code. The opened flag pairs transferStarted with one transferEnded.
 */
package kr.co.sysavan.exoplayer_npk

import android.net.Uri
import app.util.CommonHelper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.util.Util
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import npk.NpkEntity
import npk.NpkEntityCache
import npk.NpkEntityInputStream

/**
 * false tells BaseDataSource that this is not a network source.
 */
class NpkDataSource : BaseDataSource(false) {
    @Throws(NpkSourceException::class)
    override fun open(dataSpec: DataSpec): Long {
        val position = dataSpec.position;
        uri = dataSpec.uri;

        transferInitializing(dataSpec);

        var newEntity: NpkEntity;
        try {
            val entityQueryParameterName = "entity";
            // A missing entity parameter, a missing path or a non-numeric key
            // (NumberFormatException) is a RuntimeException and maps to ERROR_CODE_IO_UNSPECIFIED;
            // absent keys are dropped, so k1 and k3 alone give a two-element array.
            val entityName: String = uri!!.getQueryParameter(
                entityQueryParameterName
            ) ?: throw java.lang.RuntimeException(
                entityQueryParameterName + " name is missing."
            )
            // Entity keys are passed as the query parameters k1..k4.
            val nums: List<Int> = (1..4).map { uri!!.getQueryParameter("k$it") }
                .filterNotNull()
                .map { it.toInt() };

            // A null from the cache becomes FileNotFoundException so it gets a file-specific error
            // code.
            newEntity = NpkEntityCache.open(
                File(uri!!.path!!),
                entityName,
                nums.toTypedArray(),
            )
                ?: throw FileNotFoundException("npk: " + uri!!.path + "  " + entityQueryParameterName + ": " + entityName + " not found")
        } catch (e: FileNotFoundException) {
            throw NpkSourceException(
                e,
                if (Util.SDK_INT < 21 || !PermissionErrorChecker.INSTANCE.isPermissionDenied(e.cause)) {
                    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND;
                } else {
                    PlaybackException.ERROR_CODE_IO_NO_PERMISSION;
                },
            );
        } catch (e: SecurityException) {
            throw NpkSourceException(
                e,
                PlaybackException.ERROR_CODE_IO_NO_PERMISSION,
            );
        } catch (e: java.lang.RuntimeException) {
            throw NpkSourceException(
                e,
                PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
            );
        }

        this.entity = newEntity;

        try {
            this.stream = NpkEntityInputStream(newEntity);
            stream!!.skip(position);

            val entitySize = newEntity.size;
            // A negative size fails here and, through the catch below, reaches the player as
            // ERROR_CODE_IO_UNSPECIFIED.
            if (entitySize < 0) {
                throw IOException("getSize() failed");
            }

            when (dataSpec.length) {
                C.LENGTH_UNSET.toLong() -> {
                    // With no length set, the rest of the entity is served: a size of 1000 at
                    // position 300 leaves 700.
                    bytesRemaining = entitySize - position;
                }

                else -> {
                    bytesRemaining = dataSpec.length;
                }
            }

            LOG.verbose("open. entitySize:$entitySize bytesRemaining:$bytesRemaining");
        } catch (e: IOException) {
            throw NpkSourceException(
                e,
                PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
            )
        }

        // A position past the end, such as 1200 in a 1000-byte entity, gives -200 and fails before
        // transferStarted is called.
        if (bytesRemaining < 0) throw NpkSourceException()

        opened = true;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    override fun getUri(): Uri? {
        return uri
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        val result = runCatching {
            // A zero-length request returns 0 without touching the stream, and a spent count
            // reports end of input.
            val bytesRead: Int = if (length == 0) {
                0;
            } else if (bytesRemaining == 0L) {
                C.RESULT_END_OF_INPUT;
            } else {
                try {
                    // No more than bytesRemaining is read, so a set length ends the read there.
                    stream!!.read(buffer, offset, minOf(bytesRemaining, length.toLong()).toInt());
                } catch (e: IOException) {
                    throw NpkSourceException(
                        e,
                        PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
                    )
                }
            }

            // A negative result, such as the stream's -1 at end of data, is returned as is and is
            // not counted.
            if (bytesRead > 0) {
                bytesRemaining -= bytesRead.toLong();
                bytesTransferred(bytesRead);
            }

            bytesRead
        }

        if (result.isSuccess) {
            LOG.verbose("read succ. offset:$offset length:$length read:${result.getOrThrow()} bytesRemaining:$bytesRemaining");
        }
        if (result.exceptionOrNull() != null) {
            LOG.error("read failed. offset:$offset length:$length");
        }

        // Any failure is logged above and then rethrown to the player.
        return result.getOrThrow();
    }

    @Throws(NpkSourceException::class)
    override fun close() {
        // The stream is closed before its entity, and both fields are cleared only if closing
        // succeeds.
        uri = null;
        try {
            if (stream != null) {
                stream!!.close();
            }
            if (entity != null) {
                entity!!.close();
            }
        } catch (e: Throwable) {
            throw NpkSourceException(
                e,
                PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
            );
        }
        entity = null;
        stream = null;
        // transferEnded runs only after an open that reached transferStarted, so a second close
        // does not end the transfer again.
        if (opened) {
            opened = false;
            transferEnded();
        }
    }

    private var uri: Uri? = null;
    private var entity: NpkEntity? = null;
    private var stream: NpkEntityInputStream? = null;
    private var bytesRemaining: Long = 0;
    private var opened = false;

    companion object {
        /**
         * Logging is turned off for this class.
         */
        private val LOG = CommonHelper.loggerFor {}.also { it.enabled = false; };
    }
}
