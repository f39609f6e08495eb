package ka;

/** The older kotlinx.coroutines' ChannelResult.Failed: tryReceive found nothing. */
public class j_2 {
}
