/*
 * Groups unrelated one-shot helpers in a class with no fields: a map of typed values read from and
 * written to a stream, MIME checks and decoder choice for five metadata types, bitmap creation and
 * recycling, per-slot track selections, encoder registration, and a suspend loader that turns a
 * JSON asset list into download entries. A and C are opposite paths over the same seven value
 * kinds, B and w accept the same five MIME types, and e and m depend only on whether format.O is
 * set. Every companion field except SHARED_POOL is a plain MediaPlaybackFactory() with no state.
 */
package app.media

import android.graphics.Bitmap
import android.os.Looper
import androidx.appcompat.widget.f4_2
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import app.auth.state.DownloadTarget as AssetEntry
import app.auth.state.ListData as AssetRequest
import download.Downloader as AssetEntrySink
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import app.push.PushManager
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.metadata.icy.IcyDecoder
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.metadata.scte35.SpliceInfoDecoder
import kr.co.sysavan.ssgamelib.SharedGLQueue
import org.json.JSONArray
import org.json.JSONObject
import java.io.FileInputStream
import java.io.IOException
import java.util.Collections
import java.util.LinkedHashMap

open class MediaPlaybackFactory :
    AssetListLoader, u9.g_2 {

    companion object {
        @JvmField
        val DEFAULT = MediaPlaybackFactory()

        @JvmField
        val EMPTY = MediaPlaybackFactory()

        @JvmField
        val NO_OP = MediaPlaybackFactory()

        @JvmField
        val UNSUPPORTED = MediaPlaybackFactory()

        @JvmField
        val SHARED = MediaPlaybackFactory()

        @JvmField
        val SHARED_POOL = x2.d0_2(10)

        @JvmField
        val STANDARD = MediaPlaybackFactory()

        @JvmField
        val SYSTEM = MediaPlaybackFactory()

        @JvmField
        val IDENTITY = MediaPlaybackFactory()

        @JvmField
        val ADAPTER = MediaPlaybackFactory()

        @JvmField
        val PASSTHROUGH = MediaPlaybackFactory()

        @JvmField
        val BASIC = MediaPlaybackFactory()

        @JvmField
        val PLAIN = MediaPlaybackFactory()
    }

    fun A(stream: FileInputStream): w0.a_2 {
        val preferencesProto: v0.f_2
        try {
            // A malformed stream surfaces as a t0.a_2 that wraps the
            // InvalidProtocolBufferException.
            preferencesProto = v0.f_2.n(stream)
        } catch (e: InvalidProtocolBufferException) {
            throw t0.a_2(e)
        }
        val mutablePreferences = w0.a_2(false)
        mutablePreferences.b()
        val preferencesMap = preferencesProto.l()
        for (entry in preferencesMap.entries) {
            val name = entry.key as String
            val value = entry.value as v0.j_2
            val valueCase = value.z()
            val key: w0.d_2<*>
            val converted: Any
            // A value case of 0 maps to -1 and throws before the table is consulted. Any other
            // case is translated through w0.h_2.a: branches 1 to 7 each build a key of the
            // matching Kotlin type and read the value with the matching getter, and 8 throws
            // because the entry carries no value.
            when (if (valueCase == 0) -1 else w0.h_2.a[s.h_2.c(valueCase)]) {
                -1 -> throw t0.a_2("Value case is null.")
                1 -> {
                    key = w0.d_2<Boolean>(name)
                    converted = value.r()
                }
                2 -> {
                    key = w0.d_2<Float>(name)
                    converted = value.u()
                }
                3 -> {
                    key = w0.d_2<Double>(name)
                    converted = value.t()
                }
                4 -> {
                    key = w0.d_2<Int>(name)
                    converted = value.v()
                }
                5 -> {
                    key = w0.d_2<Long>(name)
                    converted = value.w()
                }
                6 -> {
                    key = w0.d_2<String>(name)
                    converted = value.x()
                }
                7 -> {
                    key = w0.d_2<Set<String>>(name)
                    val strings = value.y().m()
                    // toSet copies the strings, keeps their iteration order and drops duplicates.
                    converted = strings.toSet()
                }
                8 -> throw t0.a_2("Value not set.")
                else -> throw NoWhenBranchMatchedException()
            }
            mutablePreferences.d(key, converted)
        }
        val preferencesView = Collections.unmodifiableMap(mutablePreferences.a)
        // The LinkedHashMap constructor copies the entries, so later changes to mutablePreferences
        // do not reach the returned object.
        return w0.a_2(LinkedHashMap(preferencesView), true)
    }

    fun B(format: z3.o0_2): Boolean {
        val mimeType = format.L
        // Returns true for exactly the five MIME types that w builds a decoder for; a null
        // mimeType matches none of them and gives false.
        return "application/id3" == mimeType || "application/x-emsg" == mimeType ||
            "application/x-scte35" == mimeType || "application/x-icy" == mimeType ||
            "application/vnd.dvb.ait" == mimeType
    }

    @Throws(IOException::class)
    fun C(preferences: Any, output: t0.q_2) {
        // Walks the entries in map order and turns each value back into the per-entry message form
        // that A reads; the seven is-branches mirror A's seven value cases.
        val map = Collections.unmodifiableMap((preferences as w0.a_2).a)
        val builder = v0.f_2.m()
        for (entry in map.entries) {
            val key = entry.key as w0.d_2<*>
            val value = entry.value
            val name = key.a
            // Each branch tests the runtime boxed type, so an Int is never written as a Long or
            // the reverse; any other type, such as Short, ends in IllegalStateException naming its
            // class.
            val valueBuilder = when (value) {
                is Boolean -> {
                    val booleanBuilder = v0.j_2.A()
                    booleanBuilder.d()
                    v0.j_2.o(booleanBuilder.B as v0.j_2, value)
                    booleanBuilder
                }
                is Float -> {
                    val floatBuilder = v0.j_2.A()
                    floatBuilder.d()
                    v0.j_2.p(floatBuilder.B as v0.j_2, value)
                    floatBuilder
                }
                is Double -> {
                    val doubleBuilder = v0.j_2.A()
                    doubleBuilder.d()
                    v0.j_2.m(doubleBuilder.B as v0.j_2, value)
                    doubleBuilder
                }
                is Int -> {
                    val intBuilder = v0.j_2.A()
                    intBuilder.d()
                    v0.j_2.q(intBuilder.B as v0.j_2, value)
                    intBuilder
                }
                is Long -> {
                    val longBuilder = v0.j_2.A()
                    longBuilder.d()
                    v0.j_2.j(longBuilder.B as v0.j_2, value)
                    longBuilder
                }
                is String -> {
                    val stringBuilder = v0.j_2.A()
                    stringBuilder.d()
                    v0.j_2.k(stringBuilder.B as v0.j_2, value)
                    stringBuilder
                }
                is Set<*> -> {
                    // A set takes two nested builders: the strings go into a v0.h_2 builder, which
                    // is then placed into the value builder.
                    val setValueBuilder = v0.j_2.A()
                    val setBuilder = v0.h_2.n()
                    @Suppress("UNCHECKED_CAST")
                    val strings = value as Set<String>
                    setBuilder.d()
                    v0.h_2.k(setBuilder.B as v0.h_2, strings)
                    setValueBuilder.d()
                    v0.j_2.l(setValueBuilder.B as v0.j_2, setBuilder)
                    setValueBuilder
                }
                else -> throw IllegalStateException(
                    "PreferencesSerializer does not support type: ${value.javaClass.name}"
                )
            }
            val valueProto = valueBuilder.b() as v0.j_2
            builder.d()
            v0.f_2.k(builder.B as v0.f_2).put(name, valueProto)
        }
        val message = builder.b() as v0.f_2
        val serializedSize = message.a()
        // Buffer is capped at 4 KiB
        val bufferSize = if (serializedSize > 4096) 4096 else serializedSize
        val codedOutput = androidx.datastore.preferences.protobuf.o_2(output, bufferSize)
        message.c(codedOutput)
        if (codedOutput.h > 0) {
            codedOutput.e0()
        }
    }

    fun a() {}

    /**
     * Bitmap.createBitmap throws IllegalArgumentException when width or height is not positive; j
     * below does the same work.
     */
    fun b(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    fun c(bitmap: Bitmap) {
        // After recycle the bitmap's pixels are freed, and it must not be drawn or read again.
        bitmap.recycle()
    }

    fun d(): Any {
        // Has no normal result; every call throws.
        throw IllegalStateException()
    }

    fun e(format: z3.o0_2): Int = if (format.O != null) 1 else 0

    /**
     * Returns the same constant d4.r_2.m whatever the arguments.
     */
    fun f(eventDispatcher: d4.p_2?, format: z3.o0_2): d4.r_2 = d4.r_2.m

    fun g(formatHolder: f3.e_2, buffer: c4.h_2, readFlags: Int): Int {
        // Ignores formatHolder and readFlags; each call only sets buffer.B to 4 and returns -4.
        buffer.B = 4
        return -4
    }

    fun h(): e4.w_2 = e4.r_2(-9223372036854775807L)

    /**
     * Always returns -1 without reading input.
     */
    fun i(input: e4.n_2): Long = -1L

    fun j(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    fun k() {}

    fun l(value: Any): Any = value.toString()

    fun m(eventDispatcher: d4.p_2?, format: z3.o0_2): d4.m_2? {
        // Mirrors e: with no format.O there is no result, and otherwise every call returns a new
        // d4.w_2.
        if (format.O == null) {
            return null
        }
        return d4.w_2(d4.l_2(d4.g0_2(), 6001))
    }

    fun n(container: f4_2): Any =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    fun o(looper: Looper, playerId: PlayerId) {}

    fun p(): Boolean = true

    fun q(level: Int) {}

    fun r() {}

    fun s(positionUs: Long): Int = 0

    fun t() {}

    fun u(timeUs: Long) {}

    fun v(config: s8.a_2) {
        // Each of the six encoders is registered for a pair of classes, twelve registrations in
        // all; a config that is not a t8.d_2 fails the cast with ClassCastException.
        val batchEncoder = o3.c_2.a
        val builder = config as t8.d_2
        builder.a(o3.p_2::class.java, batchEncoder)
        builder.a(o3.j_2::class.java, batchEncoder)
        val requestEncoder = o3.f_2.a
        builder.a(o3.t::class.java, requestEncoder)
        builder.a(o3.m_2::class.java, requestEncoder)
        val clientInfoEncoder = o3.d_2.a
        builder.a(o3.r_2::class.java, clientInfoEncoder)
        builder.a(o3.k_2::class.java, clientInfoEncoder)
        val androidInfoEncoder = o3.b_2.a
        builder.a(o3.a_2::class.java, androidInfoEncoder)
        builder.a(o3.i_2::class.java, androidInfoEncoder)
        val eventEncoder = o3.e_2.a
        builder.a(o3.s_2::class.java, eventEncoder)
        builder.a(o3.l_2::class.java, eventEncoder)
        val connectionInfoEncoder = o3.g_2.a
        builder.a(o3.w_2::class.java, connectionInfoEncoder)
        builder.a(o3.o_2::class.java, connectionInfoEncoder)
    }

    fun w(format: z3.o0_2): com.google.android.exoplayer2.metadata.MetadataDecoder {
        val mimeType = format.L
        // A null mimeType skips the when and reaches the throw, whose message then reads null;
        // vnd.dvb.ait and x-emsg both use s4.b_2 and differ only in the constructor argument.
        if (mimeType != null) {
            when (mimeType) {
                "application/vnd.dvb.ait" -> return s4.b_2(0)
                "application/x-icy" -> return IcyDecoder()
                "application/id3" -> return Id3Decoder(null)
                "application/x-emsg" -> return s4.b_2(1)
                "application/x-scte35" -> return SpliceInfoDecoder()
            }
        }
        throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: $mimeType")
    }

    fun x(definitions: Array<m5.r_2?>, bandwidthMeter: o5.e_2): Array<m5.t?> {
        // Computed once from the whole array before the loop; slot i of the result uses element i
        // of it.
        val checkpoints = m5.b_2.m(definitions)
        val selections = arrayOfNulls<m5.t>(definitions.size)
        for (i in definitions.indices) {
            val definition = definitions[i]
            if (definition != null) {
                val tracks = definition.b
                if (tracks.size != 0) {
                    // A single track gets m5.u_2, and two or more get m5.b_2 with 10000, 25000 and
                    // the slot's checkpoint list. Null definitions and empty track arrays leave
                    // their slot null, so [null, 1 track, 3 tracks] gives [null, u_2, b_2].
                    val selection: m5.c_2 = if (tracks.size == 1) {
                        m5.u_2(tracks[0], definition.c, definition.a)
                    } else {
                        m5.b_2(
                            definition.a, tracks, definition.c, 10000, 25000,
                            checkpoints.get(i) as List<Any?>
                        )
                    }
                    selections[i] = selection
                }
            }
        }
        return selections
    }

    fun y(): Long = System.currentTimeMillis()

    // Fetches the asset list JSON on the shared GL queue and passes every entry to the sink;
    // parse failures are ignored.
    override suspend fun loadDownloadEntries(request: AssetRequest, sink: AssetEntrySink) {
        // The cast runs outside runCatching, so a non-String result from execute is thrown to the
        // caller instead of being ignored.
        val json = SharedGLQueue.execute { request.listAssets() } as String
        runCatching {
            val array = JSONArray(json)
            val length = array.length()
            val objects = arrayOfNulls<JSONObject>(length)
            for (i in 0 until length) {
                @Suppress("UNCHECKED_CAST")
                (objects as Array<Any?>)[i] = array.get(i)
            }
            val list = ArrayList<JSONObject>()
            for (i in 0 until length) {
                val item = objects[i]
                if (item != null) {
                    list.add(item)
                }
            }
            for (item in list) {
                // getString throws when url is missing, which stops the remaining entries while
                // those already passed to the sink stay passed; optString gives an empty checksum
                // instead.
                val url = item.getString("url")
                val checksum = item.optString("checksum")
                val fileName = PushManager.getLocalPathFromUrl(url)
                sink.accept(AssetEntry(url, checksum, fileName, false))
            }
        }
    }
}
