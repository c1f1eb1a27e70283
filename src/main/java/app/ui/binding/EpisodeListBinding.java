/*
 * Binds an episode list panel made of a close image, drama name and episode count labels, two
 * RecyclerViews and a split line view. It has only bind, so it works on a view that is already
 * inflated; PayPopupBinding gets one this way from the view with id pop_episode. bind resolves the
 * six ids in order. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class EpisodeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView dramaName;

  @NonNull
  public final TextView episodeCount;

  @NonNull
  public final RecyclerView episodeRecycler;

  @NonNull
  public final RecyclerView groupRecycler;

  @NonNull
  public final View splitLine;

  public EpisodeListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView dramaName, @NonNull TextView episodeCount,
      @NonNull RecyclerView episodeRecycler, @NonNull RecyclerView groupRecycler,
      @NonNull View splitLine) {
    this.rootView = rootView;
    this.close = close;
    this.dramaName = dramaName;
    this.episodeCount = episodeCount;
    this.episodeRecycler = episodeRecycler;
    this.groupRecycler = groupRecycler;
    this.splitLine = splitLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only failure path, and it leaves id pointing at
    // the view that could not be found.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.drama_name;
      TextView dramaName = ViewBindings.findChildViewById(rootView, id);
      if (dramaName == null) {
        break missingId;
      }

      id = R.id.episode_count;
      TextView episodeCount = ViewBindings.findChildViewById(rootView, id);
      if (episodeCount == null) {
        break missingId;
      }

      // Field names differ from the ids: episodeRecycler comes from recyclerview_episode and
      // groupRecycler from recyclerview_group.
      id = R.id.recyclerview_episode;
      RecyclerView episodeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (episodeRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerview_group;
      RecyclerView groupRecycler = ViewBindings.findChildViewById(rootView, id);
      if (groupRecycler == null) {
        break missingId;
      }

      id = R.id.split_line;
      // splitLine is typed as plain View, so any view type with id split_line is accepted.
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      // Casting the root requires the bound view to be a ConstraintLayout; otherwise
      // ClassCastException.
      return new EpisodeListBinding((ConstraintLayout) rootView, close, dramaName, episodeCount,
          episodeRecycler, groupRecycler, splitLine);
    }
    // Example: for a layout without recyclerview_group, close, drama_name, episode_count and
    // recyclerview_episode were found first, then id equals R.id.recyclerview_group here and the
    // message names that id.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringDecoder.decode("", "").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
