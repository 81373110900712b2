/*
 * Keeps five identifier strings and a token cache as static state shared by the whole process,
 * with most methods synchronized on the class. The a overloads taking b_2 or c_2 copy fields in
 * bulk, g snapshots them into a new c_2, and h empties everything. a(Context, String) checks
 * whether a time stored for a key is still inside a refresh interval.
 */
package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class i
{
  public static String a_5 = "";
  public static String b = "";
  public static String c = "";
  public static String d = "";
  public static String e = "";
  public static Map<String, String> f = new HashMap<String, String>();

  public static synchronized String a(String key)
  {
    String cacheKey = "apdidTokenCache" + key;
    if (f.containsKey(cacheKey))
    {
      String token = f.get(cacheKey);
      // A cached value that fails the a.b.a.b.m0.a_2.f check is treated like a missing key, so
      // callers get "" in both cases.
      if (a.b.a.b.m0.a_2.f(token))
        return token;
    }
    return "";
  }

  public static synchronized void a()
  {
  }

  public static synchronized void a(b_2 info)
  {
    // Null is ignored, and fields d and e keep their current values.
    if (info != null)
    {
      a_5 = info.a;
      b = info.b;
      c = info.c;
    }
  }

  public static synchronized void a(c_2 info)
  {
    if (info != null)
    {
      a_5 = info.a;
      b = info.b;
      d = info.d;
      e = info.e;
      c = info.c;
    }
  }

  public static synchronized void a(String key, String value)
  {
    String cacheKey = "apdidTokenCache" + key;
    if (f.containsKey(cacheKey))
      f.remove(cacheKey);
    f.put(cacheKey, value);
  }

  public static synchronized boolean a(Context context, String key)
  {
    long interval;
    // Falls back to one day when no valid interval is available.
    try
    {
      interval = h.a(context);
      if (interval < 0L)
        interval = 86400000L;
    }
    catch (Throwable throwable)
    {
      interval = 86400000L;
    }
    try
    {
      // True when the stored time lies within interval of now in either direction. With the
      // one-day default, a time stored one hour ago gives 3600000 < 86400000, so the result is
      // true. Any failure is logged and yields false.
      if (Math.abs(System.currentTimeMillis() - h.h(context, key)) < interval)
        return true;
    }
    catch (Throwable throwable)
    {
      com.alipay.apmobilesecuritysdk.c.a_2.a(throwable);
    }
    return false;
  }

  public static synchronized String b()
  {
    return a_5;
  }

  /**
   * The setters are not synchronized. Their targets differ from the getters: d(String) writes c,
   * e(String) writes d and f(String) writes e, while f() returns c.
   */
  public static void b(String value)
  {
    a_5 = value;
  }

  public static synchronized String c()
  {
    return b;
  }

  public static void c(String value)
  {
    b = value;
  }

  public static synchronized String d()
  {
    return d;
  }

  public static void d(String value)
  {
    c = value;
  }

  public static synchronized String e()
  {
    return e;
  }

  public static void e(String value)
  {
    d = value;
  }

  public static synchronized String f()
  {
    return c;
  }

  public static void f(String value)
  {
    e = value;
  }

  public static synchronized c_2 g()
  {
    return new c_2(a_5, b, c, d, e);
  }

  public static synchronized void h()
  {
    f.clear();
    a_5 = "";
    b = "";
    d = "";
    e = "";
    c = "";
  }
}
