/*
 * Gives typed access to the activity_web layout: a back image, a FrameLayout container, a title
 * text and a ProgressBar. The one-argument inflate delegates with a null parent and no attaching.
 * The three-argument form inflates without attaching, adds the root to parent only on request, and
 * calls bind. bind resolves back, container, title and web_progress in that order and returns a
 * binding only when all four exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class WebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as FrameLayout, so the view with id container must be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  /**
   * Holds the view with id web_progress, which must be a ProgressBar or the lookup assignment
   * throws ClassCastException.
   */
  @NonNull
  public final ProgressBar webProgress;

  public WebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout container, @NonNull TextView title, @NonNull ProgressBar webProgress) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.title = title;
    this.webProgress = webProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false so the returned view is the root of activity_web, which bind requires;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks from here to the throw, skipping the constructor; id is set before
    // each lookup so it names the failing view.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new WebBinding((ConstraintLayout) rootView, back, container, title, webProgress);
    }
    // Example: if container is missing, back was found, id equals R.id.container, title and
    // web_progress are never looked up, and the message ends with package:id/container.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringDecoder.decode("", "").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
