/*
 * Produces one cache key per package from the installed version code and keeps it in a concurrent
 * map for the life of the process. On a miss, get builds the key through create, which reads the
 * package info and turns it into a version string. It then stores the key with putIfAbsent.
 */
package app.signature;

import com.bumptech.glide.load.Key;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignature {
  private static final ConcurrentMap<String, Key> CACHE = new ConcurrentHashMap<>();

  @Nullable
  private static PackageInfo fetchPackageInfo(@NonNull Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
      return null;
    }
  }

  @NonNull
  private static String versionOf(@Nullable PackageInfo packageInfo) {
    if (packageInfo != null) {
      return String.valueOf(packageInfo.versionCode);
    } else {
      // When package info can't be read, a random UUID is used instead. The key then differs on
      // every process start, so entries persisted under it never match again.
      return UUID.randomUUID().toString();
    }
  }

  @NonNull
  public static Key get(@NonNull Context context) {
    String packageName = context.getPackageName();
    Key result = CACHE.get(packageName);
    if (result == null) {
      result = create(context);
      // Two threads may both miss and both create a key. putIfAbsent keeps whichever was stored
      // first, and both threads return that one, so callers see a single key per package.
      Key previous = CACHE.putIfAbsent(packageName, result);
      if (previous != null) {
        result = previous;
      }
    }
    return result;
  }

  @NonNull
  private static Key create(@NonNull Context context) {
    PackageInfo packageInfo = fetchPackageInfo(context);
    String versionCode = versionOf(packageInfo);
    return new ObjectKey(versionCode);
  }

}
