package app.match;

import a.d.a.n.a_2;

/**
 * Builds a matcher for a request and the activity-destroyed state.
 */
public interface MatcherFactory<R> {
    Matcher<R> build(a_2 request, boolean isActivityDestroyed);
}
