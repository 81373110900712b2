/*
 * A matcher that rejects every instance, offered through a factory that ignores its arguments and
 * hands back one shared instance. The unchecked casts hold because that instance keeps no state of
 * type R.
 */
package app.match;

import com.bumptech.glide.load.DataSource;

public class EmptyMatcher<R> implements Matcher<R> {
  static final EmptyMatcher<?> EMPTY = new EmptyMatcher<>();

  private static final MatcherFactory<?> FACTORY = new EmptyMatcherFactory<>();

  public static <R> MatcherFactory<R> getFactory() {
    return (MatcherFactory<R>) FACTORY;
  }

  public static class EmptyMatcherFactory<R> implements MatcherFactory<R> {

    @Override
    public Matcher<R> build(DataSource request, boolean isActivityDestroyed) {
      return (Matcher<R>) EMPTY;
    }
  }

  @Override
  public boolean matches(Object instance, Options options) {
    return false;
  }
}
