/*
 * Holds typed references to the views of the activity_about layout, so callers need not look them
 * up one by one. inflate builds the view tree, attaches it to a parent only on request, and then
 * hands the root to bind. bind looks up each required child id in a fixed order. It either returns
 * a binding holding all six views plus the root, or throws a NullPointerException naming the first
 * id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView version;

  public AboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView icon, @NonNull TextView privacy, @NonNull TextView termsOfService,
      @NonNull TextView title, @NonNull TextView version) {
    this.rootView = rootView;
    this.back = back;
    this.icon = icon;
    this.privacy = privacy;
    this.termsOfService = termsOfService;
    this.title = title;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, nothing supplies layout params and the root stays detached.
   */
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than parent, which is the
    // view bind must search; parent only supplies layout params and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block where each failed lookup breaks straight to the throw below, skipping the
    // constructor. Because id is assigned before every lookup, after a break it holds the id that
    // failed. Lookups stop at the first miss, so later ids are never checked.
    missingId: {
      id = R.id.back;
      // findChildViewById returns null when no view below rootView has this id; a found view of
      // another type fails at this assignment with ClassCastException instead.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.terms_of_service;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new AboutBinding((ConstraintLayout) rootView, back, icon, privacy, termsOfService,
          title, version);
    }
    // Example: if the layout lacks privacy, back and icon were found, id still equals R.id.privacy
    // here, and the message ends with its full resource name in the form package:id/privacy.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringDecoder.decode("", "").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
