/*
 * Binds the play_activity layout: a back button, a loading indicator, a holder view, a
 * RecyclerView and an included popup wrapped in PayPopupBinding. Both inflate overloads end in
 * bind. bind checks five ids in a fixed order and either returns the binding or throws naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final View naviHolder;

  /**
   * Nested binding for the included view with id pop_layout; the popup's own children are reached
   * through it.
   */
  @NonNull
  public final PayPopupBinding popLayout;

  @NonNull
  public final RecyclerView vertical;

  public PlayActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull CircularProgressIndicator loading, @NonNull View naviHolder,
      @NonNull PayPopupBinding popLayout, @NonNull RecyclerView vertical) {
    this.rootView = rootView;
    this.back = back;
    this.loading = loading;
    this.naviHolder = naviHolder;
    this.popLayout = popLayout;
    this.vertical = vertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so any addView happens explicitly below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.play_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayActivityBinding bind(@NonNull View rootView) {
    int id;
    // On each null lookup control breaks out with id naming that view, so the throw reports the
    // earliest missing one in the order back, loading, navi_holder, pop_layout, vertical.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navi_holder;
      View naviHolder = ViewBindings.findChildViewById(rootView, id);
      if (naviHolder == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      View popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }
      // Runs before vertical is checked, so a failure while binding the popup's own children
      // surfaces first even when vertical is also absent.
      PayPopupBinding binding_popLayout = PayPopupBinding.bind(popLayout);

      id = R.id.vertical;
      RecyclerView vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      return new PlayActivityBinding((ConstraintLayout) rootView, back, loading, naviHolder,
          binding_popLayout, vertical);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
