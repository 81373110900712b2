/*
 * Page contract: createView builds a View from a Context, and UpdateUI binds one item with its
 * position.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public abstract interface Holder<T>
{
  public abstract void UpdateUI(Context context, int position, T data);

  public abstract View createView(Context context);
}
