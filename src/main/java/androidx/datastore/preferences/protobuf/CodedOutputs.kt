package androidx.datastore.preferences.protobuf

import java.io.OutputStream

/** The protobuf CodedOutputStream over [output] with a [bufferSize] buffer: h = the bytes written, e0 = flush. */
class o_2(output: OutputStream, bufferSize: Int) {
    @JvmField
    val stream: CodedOutputStream = CodedOutputStream.newInstance(output, bufferSize)

    val h: Int
        get() = stream.totalBytesWritten

    fun e0() = stream.flush()
}
