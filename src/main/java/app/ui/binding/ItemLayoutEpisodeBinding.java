/*
 * Binds the item_layout_episode layout: a text view for the episode index and an image for its
 * state, under a ConstraintLayout root. inflate creates the item from its resource and passes the
 * root to bind. bind looks up episode_index and then state, throwing at the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

public final class ItemLayoutEpisodeBinding implements ViewBinding {
    public final TextView episodeIndex;
    public final ImageView state;
    public final ConstraintLayout rootView;

    public ItemLayoutEpisodeBinding(
            final ConstraintLayout rootView,
            final TextView episodeIndex,
            final ImageView state
    ) {
        this.rootView = rootView;
        this.episodeIndex = episodeIndex;
        this.state = state;
    }

    public static ItemLayoutEpisodeBinding bind(final View rootView) {
        // Reassigned before each lookup. If episode_index resolves but state does not, the
        // exception message ends with the state resource name.
        int resourceId;
        resourceId = R.id.episode_index;
        {
            final TextView episodeIndex = ViewBindings.findChildViewById(rootView, resourceId);
            if (episodeIndex != null) {
                resourceId = R.id.state;
                {
                    final ImageView state = ViewBindings.findChildViewById(rootView, resourceId);
                    if (state != null) {
                        // Built only when both lookups succeed, and the root must be a
                        // ConstraintLayout.
                        return new ItemLayoutEpisodeBinding((ConstraintLayout) rootView, episodeIndex, state);
                    }
                }
            }
        }
        throw new
                NullPointerException(
                StringDecoder.decode("", "").concat(
                        rootView.getResources().getResourceName(resourceId)
                )
        );
    }

    public static ItemLayoutEpisodeBinding inflate(final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        // Passing attachToRoot false returns the item's root itself, which bind needs; the parent
        // only provides layout params. A true attachToParent requires a non-null parent.
        final View root = layoutInflater.inflate(R.layout.item_layout_episode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
