/*
 * Reads and writes string values by name and key. Values are encrypted with a.b.a.b.l0.c_2.b and
 * decrypted with a.b.a.b.l0.c_2.e, both using the key from a.b.a.b.l0.c_2.a(). The Context
 * overloads go through e_2, and the others go through JSON text fetched by name from
 * a.b.a.b.d.b_2. Every failure is swallowed: reads return null and writes return quietly.
 */
package com.alipay.apmobilesecuritysdk.f;

import a.b.a.b.d.e_2;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class a_2
{
  public static String a(Context context, String name, String key)
  {
    String value = null;
    // Without a context, or when name or key fails the a.b.a.b.m0.a_2.c check, the result stays
    // null.
    if (context != null && !a.b.a.b.m0.a_2.c(name) && !a.b.a.b.m0.a_2.c(key))
    {
      try
      {
        String stored = e_2.a(context, name, key, "");
        // Stored text that fails the same check returns null before any decryption is tried.
        if (a.b.a.b.m0.a_2.c(stored))
          return null;
        value = a.b.a.b.l0.c_2.e(a.b.a.b.l0.c_2.a(), stored);
      }
      catch (Throwable throwable)
      {
      }
    }
    return value;
  }

  public static String a(String name, String key)
  {
    // Both name-based methods lock a_2.class, so a read cannot interleave with the JSON merge in
    // the writer.
    synchronized (a_2.class)
    {
      if (!a.b.a.b.m0.a_2.c(name) && !a.b.a.b.m0.a_2.c(key))
      {
        try
        {
          String json = a.b.a.b.d.b_2.a(name);
          if (a.b.a.b.m0.a_2.c(json))
            return null;
          String stored = new JSONObject(json).getString(key);
          if (a.b.a.b.m0.a_2.c(stored))
            return null;
          return a.b.a.b.l0.c_2.e(a.b.a.b.l0.c_2.a(), stored);
        }
        catch (Throwable throwable)
        {
          return null;
        }
      }
      return null;
    }
  }

  public static void a(Context context, String name, String key, String value)
  {
    if (!a.b.a.b.m0.a_2.c(name) && !a.b.a.b.m0.a_2.c(key) && context != null)
    {
      try
      {
        String encrypted = a.b.a.b.l0.c_2.b(a.b.a.b.l0.c_2.a(), value);
        // A one-entry map carries the key and its ciphertext to e_2.b.
        Map<String, String> map = new HashMap<String, String>();
        map.put(key, encrypted);
        e_2.b(context, name, map);
      }
      catch (Throwable throwable)
      {
      }
    }
  }

  public static void a(String name, String key, String value)
  {
    synchronized (a_2.class)
    {
      if (!a.b.a.b.m0.a_2.c(name) && !a.b.a.b.m0.a_2.c(key))
      {
        try
        {
          String json = a.b.a.b.d.b_2.a(name);
          // Existing JSON for the name is reused when it parses. Unparseable text is replaced by
          // an empty object instead of aborting the call.
          JSONObject object = new JSONObject();
          if (a.b.a.b.m0.a_2.f(json))
          {
            try
            {
              object = new JSONObject(json);
            }
            catch (Exception exception)
            {
              object = new JSONObject();
            }
          }
          object.put(key, a.b.a.b.l0.c_2.b(a.b.a.b.l0.c_2.a(), value));
          object.toString();
          // Removes the system property and the external storage file for this name.
          try
          {
            System.clearProperty(name);
          }
          catch (Throwable throwable)
          {
          }
          if (a.b.a.b.d.c_2.b())
          {
            String path = ".SystemConfig" + File.separator + name;
            try
            {
              if (a.b.a.b.d.c_2.b())
              {
                File file = new File(Environment.getExternalStorageDirectory(), path);
                if (file.exists() && file.isFile())
                  file.delete();
              }
            }
            catch (Exception exception)
            {
            }
          }
        }
        catch (Throwable throwable)
        {
        }
      }
    }
  }
}
