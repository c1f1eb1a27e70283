/*
 * Binds the card_drama_card_land layout to typed fields for its cover image and its desc and name
 * text views. inflate creates the view without letting the inflater attach it, adds it to parent
 * only on request, and then calls bind. bind resolves cover, desc and name in that order and
 * builds the binding only when all three are found. Otherwise it throws a NullPointerException
 * naming the first absent id.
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

public final class DramaCardLandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  public DramaCardLandBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover,
      @NonNull TextView desc, @NonNull TextView name) {
    this.rootView = rootView;
    this.cover = cover;
    this.desc = desc;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaCardLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the card root itself; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.card_drama_card_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaCardLandBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing id in place; for example, a missing
    // desc ends the block before name is ever looked up.
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root itself is cast, so the layout's top element must be a ConstraintLayout.
      return new DramaCardLandBinding((ConstraintLayout) rootView, cover, desc, name);
    }
    // Turns the numeric id into its resource name so the exception message identifies which view
    // is absent.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringDecoder.decode("", "").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
