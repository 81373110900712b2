/*
 * Factory contract in which each createHolder call yields a Holder instance.
 */
package com.bigkoo.convenientbanner.holder;

public abstract interface CBViewHolderCreator<Holder>
{
  public abstract Holder createHolder();
}
