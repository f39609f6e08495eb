package app.callbacks;

import kotlinx.coroutines.flow.FlowCollector;

/** kotlinx.coroutines' FlowCollector under its decompiled name: RetryContinuation resumes its emit. */
public interface StateCollector extends FlowCollector<Object> {
}
