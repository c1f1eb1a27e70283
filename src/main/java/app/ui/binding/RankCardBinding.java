/*
 * Binds the card layout card_drama_rank_portrait to its cover image and three text views. inflate
 * creates it detached, optionally adds it to the parent and passes it to bind. bind checks cover,
 * name, rank and watch_progress in that order and throws naming the first one missing.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The cover and name ids are also used by TinyCardBinding; each binding searches only inside its
   * own root, so the shared ids do not collide.
   */
  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView watchProgress;

  public RankCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover,
      @NonNull TextView name, @NonNull TextView rank, @NonNull TextView watchProgress) {
    this.rootView = rootView;
    this.cover = cover;
    this.name = name;
    this.rank = rank;
    this.watchProgress = watchProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Cards are inflated detached so a parent can supply layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.card_drama_rank_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankCardBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id already set; with rank missing, cover and name succeed
    // and the message names rank.
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.watch_progress;
      TextView watchProgress = ViewBindings.findChildViewById(rootView, id);
      if (watchProgress == null) {
        break missingId;
      }

      return new RankCardBinding((ConstraintLayout) rootView, cover, name, rank, watchProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
