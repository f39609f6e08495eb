/*
 * A mutable holder for a start time, an end time and a count, where -1 marks a time that is not
 * yet set.
 */
package app.membership;

public final class SyncState {

  public long startTime = -1L;

  public long endTime = -1L;

  public int count = 0;
}
