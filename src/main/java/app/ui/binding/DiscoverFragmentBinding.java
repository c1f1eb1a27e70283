/*
 * Holds typed references to the views of the discover_fragment layout, so callers need no repeated
 * findViewById calls. inflate creates the layout detached, adds it to the parent if asked, then
 * hands the root to bind. bind resolves ten child ids in a fixed order and either builds the
 * binding or throws an exception naming the first id it could not find. The included retry view is
 * wrapped in its own EmptyStateBinding, so its children are reached through that nested binding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiscoverFragmentBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView currentEpisode;

  @NonNull
  public final TextView currentEpisodePre;

  @NonNull
  public final TextView frontBtn;

  @NonNull
  public final ImageView recentClose;

  @NonNull
  public final ConstraintLayout recentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the included view with id retry rather than a plain view; its own children
   * are reached through it.
   */
  @NonNull
  public final EmptyStateBinding retry;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView title;

  public DiscoverFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowRight, @NonNull TextView currentEpisode,
      @NonNull TextView currentEpisodePre, @NonNull TextView frontBtn,
      @NonNull ImageView recentClose, @NonNull ConstraintLayout recentLayout,
      @NonNull RecyclerView recyclerView, @NonNull EmptyStateBinding retry,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.currentEpisode = currentEpisode;
    this.currentEpisodePre = currentEpisodePre;
    this.frontBtn = frontBtn;
    this.recentClose = recentClose;
    this.recentLayout = recentLayout;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.swipe = swipe;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the adding happens
    // below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.discover_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; it is set before each lookup so that, after a break, it names
    // the first view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on null, skipping the constructor and falling
    // through to the throw. Checks run in declaration order, so if arrow_right exists but
    // current_episode does not, id is still R.id.current_episode when control leaves.
    missingId: {
      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.current_episode;
      TextView currentEpisode = ViewBindings.findChildViewById(rootView, id);
      if (currentEpisode == null) {
        break missingId;
      }

      id = R.id.current_episode_pre;
      TextView currentEpisodePre = ViewBindings.findChildViewById(rootView, id);
      if (currentEpisodePre == null) {
        break missingId;
      }

      id = R.id.front_btn;
      TextView frontBtn = ViewBindings.findChildViewById(rootView, id);
      if (frontBtn == null) {
        break missingId;
      }

      id = R.id.recent_close;
      ImageView recentClose = ViewBindings.findChildViewById(rootView, id);
      if (recentClose == null) {
        break missingId;
      }

      id = R.id.recent_layout;
      ConstraintLayout recentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      View retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }
      // Runs before swipe and title are checked, so an error raised while binding the included
      // layout surfaces ahead of a missing swipe or title.
      EmptyStateBinding binding_retry = EmptyStateBinding.bind(retry);

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new DiscoverFragmentBinding((ConstraintLayout) rootView, arrowRight, currentEpisode,
          currentEpisodePre, frontBtn, recentClose, recentLayout, recyclerView, binding_retry,
          swipe, title);
    }
    // getResourceName gives the full name in package:type/entry form, ending for example in
    // id/current_episode, and this is appended to the decoded prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
