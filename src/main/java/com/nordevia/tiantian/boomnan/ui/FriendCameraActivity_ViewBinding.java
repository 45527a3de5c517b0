/*
 * Binds FriendCameraActivity's jCameraView to the required R.id.jcameraview view and clears it on
 * unbind. A second unbind throws, because the first one nulls target.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cjt2325.cameralibrary.JCameraView;
import com.nordevia.tiantian.boomnan.R;

public class FriendCameraActivity_ViewBinding implements Unbinder {
  private FriendCameraActivity target;

  public FriendCameraActivity_ViewBinding(FriendCameraActivity target) {
    // Searches for the view from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FriendCameraActivity_ViewBinding(FriendCameraActivity target, View source) {
    this.target = target;

    target.jCameraView = Utils.castView(Utils.findRequiredView(source, R.id.jcameraview, "field 'jCameraView'"), R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  public void unbind() {
    FriendCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
  }
}
