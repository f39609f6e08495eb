/*
 * A UiState that carries a status string and is compared and hashed by that string alone, so two
 * instances with the same text are equal.
 */
package app.membership;

import checks.NullChecks;

import state.UiState;

public final class ImpossibleState extends UiState {

  public final String status;

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ImpossibleState)) {
      return false;
    }
    final ImpossibleState other = (ImpossibleState) o;
    if (!NullChecks.areEqual(this.status, other.status)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Equal states hash alike because both methods use only status, and the constructor checks
    // status before it is stored.
    return this.status.hashCode();
  }

  @Override
  public final String toString() {
    return "Impossible(status=" + this.status + ')';
  }

  public ImpossibleState(final String status) {
    super();
    NullChecks.checkParameter(status, "status");
    this.status = status;
  }
}
