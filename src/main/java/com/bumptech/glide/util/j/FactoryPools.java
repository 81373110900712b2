/*
 * Wraps androidx Pools.Pool instances in FactoryPool, which creates an object from a Factory when
 * the backing pool is empty and runs a Resetter on release. For Poolable objects it also sets the
 * StateVerifier's recycled flag by reflection: false on acquire and true on release. simplePool
 * uses an unsynchronized pool and threadSafePool a synchronized one, both with a no-op resetter.
 * listPool supplies ArrayLists that are cleared on release.
 */
package com.bumptech.glide.util.j;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.StateVerifier;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class FactoryPools
{
  /**
   * One shared no-op resetter serves every Poolable pool.
   */
  private static final Resetter<Object> a = new Resetter<Object>()
  {
    @Override
    public void reset(@NonNull Object object)
    {
      // Nothing to reset.
    }
  };

  @NonNull
  private static <T extends Poolable> Pools.Pool<T> a(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory)
  {
    return b(pool, factory, FactoryPools.<T>c());
  }

  @NonNull
  private static <T> Pools.Pool<T> b(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter)
  {
    return new FactoryPool<T>(pool, factory, resetter);
  }

  @NonNull
  private static <T> Resetter<T> c()
  {
    // The unchecked cast holds because reset never touches its argument.
    return (Resetter<T>)a;
  }

  /**
   * StateVerifier.setRecycled is package-private in Glide's util.pool, and this class is outside that
   * package, so it is reached by reflection.
   */
  private static void setRecycled(@NonNull StateVerifier verifier, boolean recycled)
  {
    try
    {
      // Looked up on every acquire and release of a Poolable. Reflective failures surface to that
      // caller as IllegalStateException.
      Method method = StateVerifier.class.getDeclaredMethod("setRecycled", boolean.class);
      method.setAccessible(true);
      method.invoke(verifier, recycled);
    }
    catch (ReflectiveOperationException exception)
    {
      throw new IllegalStateException(exception);
    }
  }

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> simplePool(int size, @NonNull Factory<T> factory)
  {
    return a(new Pools.SimplePool<T>(size), factory);
  }

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> threadSafePool(int size, @NonNull Factory<T> factory)
  {
    return a(new Pools.SynchronizedPool<T>(size), factory);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> listPool()
  {
    // The default capacity is 20 lists.
    return listPoolOfSize(20);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> listPoolOfSize(int size)
  {
    return b(new Pools.SynchronizedPool<List<T>>(size), new Factory<List<T>>()
    {
      @Override
      @NonNull
      public List<T> create()
      {
        return new ArrayList<T>();
      }
    }, new Resetter<List<T>>()
    {
      @Override
      public void reset(@NonNull List<T> list)
      {
        list.clear();
      }
    });
  }

  private static final class FactoryPool<T>
    implements Pools.Pool<T>
  {
    /**
     * Backing pool of released instances; a creates new ones and b clears returned ones.
     */
    private final Pools.Pool<T> c;
    private final Factory<T> a;
    private final Resetter<T> b;

    FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter)
    {
      this.c = pool;
      this.a = factory;
      this.b = resetter;
    }

    @Override
    public T acquire()
    {
      // An empty backing pool returns null, which is the only case that calls the factory.
      Object object = this.c.acquire();
      if (object == null)
      {
        object = this.a.create();
        // Priority 2 is Log.VERBOSE.
        if (Log.isLoggable("FactoryPools", 2))
          Log.v("FactoryPools", "Created new " + String.valueOf(object.getClass()));
      }
      if (object instanceof Poolable)
        setRecycled(((Poolable)object).getStateVerifier(), false);
      return (T)object;
    }

    @Override
    public boolean release(@NonNull T object)
    {
      // The steps run in order: mark recycled, reset, then return to the backing pool. When that
      // pool is full its release returns false and the object is dropped.
      if (object instanceof Poolable)
        setRecycled(((Poolable)object).getStateVerifier(), true);
      this.b.reset(object);
      return this.c.release(object);
    }
  }

  public static abstract interface Factory<T extends Object>
  {
    public abstract T create();
  }

  public static abstract interface Poolable
  {
    @NonNull
    public abstract StateVerifier getStateVerifier();
  }

  public static abstract interface Resetter<T extends Object>
  {
    public abstract void reset(@NonNull T object);
  }
}
