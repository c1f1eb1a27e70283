/*
 * Gives typed access to the activity_language layout: a back image, a RecyclerView and a title
 * text. Both inflate overloads end in bind; the one-argument form uses no parent, and the
 * three-argument form attaches the root to parent itself only when asked. bind looks up back,
 * recycler_view and title in that order. It throws a NullPointerException with the resource name
 * of the first absent id, so a broken layout fails at binding time rather than at first use.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  public LanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing supplies layout params and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root itself; with true it would return
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, so on a break id identifies the missing view.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException.
      return new LanguageBinding((ConstraintLayout) rootView, back, recyclerView, title);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringDecoder.decode("", "").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
