/*
 * Connects ImageDeatilActivity's three annotated fields to their views and clears them again. The
 * one-argument constructor searches the activity window's decor view. Each lookup throws an
 * exception naming the field if the id is missing or the view has the wrong type.
 */
package com.example.boya.importproject.activity.my_info.personalcard;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.boya.importproject.R;
import com.bm.library.PhotoView;
import com.example.boya.importproject.activity.view.TopView;

public class ImageDeatilActivity_ViewBinding implements Unbinder {
  private ImageDeatilActivity target;

  @UiThread
  public ImageDeatilActivity_ViewBinding(ImageDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDeatilActivity_ViewBinding(ImageDeatilActivity target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TopView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDeatilActivity target = this.target;
    // A second unbind throws because the first one nulled target; the fields are then cleared so
    // the activity stops holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.topView = null;
    target.imageView = null;
  }
}
