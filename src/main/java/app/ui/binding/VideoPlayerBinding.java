/*
 * Wraps an existing video player view tree: two images, a media3 PlayerView, a loading indicator,
 * a pause icon and an included controls layout bound through PlayerControlsBinding. There is no
 * inflate method, so callers pass an already inflated root to bind. bind checks six ids in a fixed
 * order and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView blur;

  @NonNull
  public final ImageView cover;

  /**
   * Bound from the view with id float_mask and exposed as a nested PlayerControlsBinding instead
   * of a plain view.
   */
  @NonNull
  public final PlayerControlsBinding floatMask;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final PlayerView playerView;

  public VideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView blur,
      @NonNull ImageView cover, @NonNull PlayerControlsBinding floatMask,
      @NonNull CircularProgressIndicator loading, @NonNull ImageView pause,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.blur = blur;
    this.cover = cover;
    this.floatMask = floatMask;
    this.loading = loading;
    this.pause = pause;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id naming that view, so if cover exists but float_mask does
    // not, the message names float_mask.
    missingId: {
      id = R.id.blur;
      ImageView blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.float_mask;
      View floatMask = ViewBindings.findChildViewById(rootView, id);
      if (floatMask == null) {
        break missingId;
      }
      // Runs before loading, pause and player_view are checked, so a failure inside the controls
      // binding surfaces ahead of any of those being missing.
      PlayerControlsBinding binding_floatMask = PlayerControlsBinding.bind(floatMask);

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new VideoPlayerBinding((ConstraintLayout) rootView, blur, cover, binding_floatMask,
          loading, pause, playerView);
    }
    // The full resource name of the failed id is appended to the decoded prefix to form the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
