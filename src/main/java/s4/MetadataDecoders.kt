package s4

import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataDecoder
import com.google.android.exoplayer2.metadata.MetadataInputBuffer
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTableDecoder
import com.google.android.exoplayer2.metadata.emsg.EventMessageDecoder

/** ExoPlayer's DVB AIT decoder (kind 0) and EMSG decoder (kind 1) under the one merged name. */
class b_2(kind: Int) : MetadataDecoder {
    private val decoder: MetadataDecoder = if (kind == 0) AppInfoTableDecoder() else EventMessageDecoder()

    override fun decode(inputBuffer: MetadataInputBuffer): Metadata? = decoder.decode(inputBuffer)
}
