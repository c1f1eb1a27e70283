/*
 * Binds the player controls layout: a ConstraintLayout root with its action, navigation, episode
 * and progress views, plus a nested EpisodeListBinding for the episodes section. This class has no
 * inflate method, so a caller passes a root that already holds these children to bind. bind
 * resolves each id in turn. On reaching episodes_layout, it hands that subtree to
 * EpisodeListBinding.bind before continuing, so the returned holder gives typed access to both
 * levels.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group actionGroup;

  @NonNull
  public final TextView actionList;

  @NonNull
  public final TextView actionShare;

  @NonNull
  public final TextView actionStar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView btnEpisode;

  @NonNull
  public final TextView currentEpisode;

  @NonNull
  public final TextView desc;

  /**
   * Holds a nested binding built from the view with id episodes_layout, not that View itself.
   */
  @NonNull
  public final EpisodeListBinding episodesLayout;

  @NonNull
  public final TextView name;

  /**
   * Typed as plain View, so only base View methods such as visibility and layout params are
   * available without a cast.
   */
  @NonNull
  public final View naviHolder;

  /**
   * bind only looks this seek bar up; listeners and max or progress values are left to callers.
   */
  @NonNull
  public final AppCompatSeekBar progressSeekbar;

  public PlayerControlsBinding(@NonNull ConstraintLayout rootView, @NonNull Group actionGroup,
      @NonNull TextView actionList, @NonNull TextView actionShare, @NonNull TextView actionStar,
      @NonNull ImageView back, @NonNull ConstraintLayout bottomLayout, @NonNull TextView btnEpisode,
      @NonNull TextView currentEpisode, @NonNull TextView desc,
      @NonNull EpisodeListBinding episodesLayout, @NonNull TextView name, @NonNull View naviHolder,
      @NonNull AppCompatSeekBar progressSeekbar) {
    this.rootView = rootView;
    this.actionGroup = actionGroup;
    this.actionList = actionList;
    this.actionShare = actionShare;
    this.actionStar = actionStar;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.btnEpisode = btnEpisode;
    this.currentEpisode = currentEpisode;
    this.desc = desc;
    this.episodesLayout = episodesLayout;
    this.name = name;
    this.naviHolder = naviHolder;
    this.progressSeekbar = progressSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout containing all thirteen ids below it; the cast at the end
   * throws ClassCastException for any other root type.
   */
  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its resource name.
    int id;
    missingId: {
      id = R.id.action_group;
      Group actionGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionGroup == null) {
        break missingId;
      }

      id = R.id.action_list;
      TextView actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.action_share;
      TextView actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.action_star;
      TextView actionStar = ViewBindings.findChildViewById(rootView, id);
      if (actionStar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_episode;
      TextView btnEpisode = ViewBindings.findChildViewById(rootView, id);
      if (btnEpisode == null) {
        break missingId;
      }

      id = R.id.current_episode;
      TextView currentEpisode = ViewBindings.findChildViewById(rootView, id);
      if (currentEpisode == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.episodes_layout;
      // Found as a plain View because it is only passed on to EpisodeListBinding.bind, not stored
      // directly.
      View episodesLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodesLayout == null) {
        break missingId;
      }
      // Runs before name, navi_holder and progress_seekbar are checked, so any exception from the
      // nested bind surfaces first, even if those later views are also missing.
      EpisodeListBinding binding_episodesLayout = EpisodeListBinding.bind(episodesLayout);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.navi_holder;
      View naviHolder = ViewBindings.findChildViewById(rootView, id);
      if (naviHolder == null) {
        break missingId;
      }

      id = R.id.progress_seekbar;
      AppCompatSeekBar progressSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekbar == null) {
        break missingId;
      }

      return new PlayerControlsBinding((ConstraintLayout) rootView, actionGroup, actionList,
          actionShare, actionStar, back, bottomLayout, btnEpisode, currentEpisode, desc,
          binding_episodesLayout, name, naviHolder, progressSeekbar);
    }
    // Example: if action_group and action_list exist but action_share does not, id is
    // R.id.action_share and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
