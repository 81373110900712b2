/*
 * Singleton key that adds no bytes to the digest, so it leaves a cache key unchanged. Its toString
 * returns a fixed name.
 */
package app.signature;

import com.bumptech.glide.load.Key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
  private static final EmptySignature INSTANCE = new EmptySignature();

  private EmptySignature() {
  }
  @NonNull
  public static EmptySignature getInstance() {
    return INSTANCE;
  }
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
