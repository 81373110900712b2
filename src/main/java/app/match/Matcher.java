/*
 * Contract for testing an instance against caller-supplied options, which declare no members.
 */
package app.match;

public interface Matcher<R> {
    boolean matches(R instance, Options options);
    interface Options {
    }
}
