/*
 * Wraps any non-null value as a key. Equality and hash follow the value, and the disk key is built
 * from the value's toString bytes.
 */
package app.signature;

import com.bumptech.glide.load.Key;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {

  private final Object value;

  public ObjectKey(@NonNull Object value) {
    // Null is rejected here because equals, hashCode and the digest all dereference value.
    Preconditions.checkNotNull(value);
    this.value = value;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Unequal values with the same text, such as the Integer 5 and the String "5", feed identical
    // bytes to the digest even though equals treats them as different.
    messageDigest.update(value.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) obj;
      return value.equals(other.value);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + value + '}';
  }
}
