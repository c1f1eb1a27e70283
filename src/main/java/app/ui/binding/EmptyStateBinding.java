/*
 * Holds typed references to an empty state view with image, retryBtn, shadow and text children on
 * a ConstraintLayout root. There is no inflate method, so the caller must supply a view that
 * already exists. bind looks up the four ids in order and throws a NullPointerException naming the
 * first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TextView text;

  public EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView retryBtn, @NonNull ImageView shadow, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.retryBtn = retryBtn;
    this.shadow = shadow;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be this layout's ConstraintLayout root, because it is cast directly and only the
   * views below it are searched.
   */
  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that a break leaves the failing id for the message
    // below.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // retryBtn is typed as TextView, so the view carrying retry_btn must be a TextView or a
      // subclass; any other type throws ClassCastException here.
      id = R.id.retry_btn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new EmptyStateBinding((ConstraintLayout) rootView, image, retryBtn, shadow, text);
    }
    // Reached only via break; the message ends with the resource name of id, for example
    // package:id/shadow when shadow is missing.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringDecoder.decode("", "").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
