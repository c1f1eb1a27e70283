/*
 * Gives typed access to the two children of the discover_search_bar layout: inflate builds the
 * layout and passes its root to bind, which looks up search_bar_vip and then search_entry, and
 * throws with the resource name of the first one that is absent.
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

public final class DiscoverSearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchBarVip;

  @NonNull
  public final TextView searchEntry;

  public DiscoverSearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchBarVip, @NonNull TextView searchEntry) {
    this.rootView = rootView;
    this.searchBarVip = searchBarVip;
    this.searchEntry = searchEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent can supply layout params; when attachToParent is true the
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.discover_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup, so breaking out leaves it naming the missing
    // view; if only search_entry is absent, the message ends with its id name.
    missingId: {
      id = R.id.search_bar_vip;
      ImageView searchBarVip = ViewBindings.findChildViewById(rootView, id);
      if (searchBarVip == null) {
        break missingId;
      }

      id = R.id.search_entry;
      TextView searchEntry = ViewBindings.findChildViewById(rootView, id);
      if (searchEntry == null) {
        break missingId;
      }

      return new DiscoverSearchBarBinding((ConstraintLayout) rootView, searchBarVip, searchEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
