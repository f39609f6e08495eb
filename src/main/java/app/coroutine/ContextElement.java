/*
 * A context element with a shared constant initialState, which is 0.
 */
package app.coroutine;

public interface ContextElement extends Element {
    int initialState = computeInitialState();

    static int computeInitialState() {
        return 0;
    }
}
