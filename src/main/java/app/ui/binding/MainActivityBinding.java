/*
 * Exposes typed references to the main_activity layout: a fragment container, four BottomTab
 * views, a background bar and a holder view. The one-argument inflate delegates with no parent and
 * no attachment. The three-argument form inflates detached and optionally adds the root to the
 * parent, and both forms end in bind. bind resolves seven ids in order and either builds the
 * binding or throws naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;
import com.lansanix.shortplay.ui.widget.BottomTab;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout barBg;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final BottomTab discover;

  @NonNull
  public final BottomTab drama;

  @NonNull
  public final BottomTab forYou;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View naviBarHolder;

  @NonNull
  public final BottomTab profile;

  public MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barBg, @NonNull FragmentContainerView container,
      @NonNull BottomTab discover, @NonNull BottomTab drama, @NonNull BottomTab forYou,
      @NonNull View naviBarHolder, @NonNull BottomTab profile) {
    this.rootView = rootView;
    this.barBg = barBg;
    this.container = container;
    this.discover = discover;
    this.drama = drama;
    this.forYou = forYou;
    this.naviBarHolder = naviBarHolder;
    this.profile = profile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-generated layout params and is not added
    // anywhere; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent, when given, only supplies layout params, and it must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id already set, so the throw below reports the first
    // missing id; a layout that has bar_bg, container, discover and drama but lacks for_you
    // reports for_you.
    missingId: {
      id = R.id.bar_bg;
      ConstraintLayout barBg = ViewBindings.findChildViewById(rootView, id);
      if (barBg == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.discover;
      BottomTab discover = ViewBindings.findChildViewById(rootView, id);
      if (discover == null) {
        break missingId;
      }

      id = R.id.drama;
      BottomTab drama = ViewBindings.findChildViewById(rootView, id);
      if (drama == null) {
        break missingId;
      }

      id = R.id.for_you;
      BottomTab forYou = ViewBindings.findChildViewById(rootView, id);
      if (forYou == null) {
        break missingId;
      }

      id = R.id.navi_bar_holder;
      View naviBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (naviBarHolder == null) {
        break missingId;
      }

      id = R.id.profile;
      BottomTab profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new MainActivityBinding((ConstraintLayout) rootView, barBg, container, discover, drama,
          forYou, naviBarHolder, profile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
