/*
 * Creates a matcher from a data source and a flag saying whether the activity is destroyed.
 */
package app.match;

import com.bumptech.glide.load.DataSource;

public interface MatcherFactory<R> {
    Matcher<R> build(DataSource request, boolean isActivityDestroyed);
}
