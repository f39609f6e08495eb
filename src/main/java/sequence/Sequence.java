package sequence;

/** kotlin.sequences.Sequence under the name the sequence/ copies use; iterator is kotlin's. */
public interface Sequence<T> extends kotlin.sequences.Sequence<T> {
}
