/*
 * Binds the full_play layout, whose only looked-up child is a PlayView under a ConstraintLayout
 * root. inflate creates the layout and passes its root to bind. bind does a single lookup and
 * throws with the player resource name if it finds nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;
import com.lansanix.shortplay.ui.widget.PlayView;

public final class FullPlayBinding implements ViewBinding {
    public final PlayView player;
    public final ConstraintLayout rootView;

    public FullPlayBinding(
            final ConstraintLayout rootView,
            final PlayView player
    ) {
        this.rootView = rootView;
        this.player = player;
    }

    public static FullPlayBinding bind(final View rootView) {
        // Only one id is looked up, so this is assigned once and can be final.
        final int resourceId;
        resourceId = R.id.player;
        // Searches the views below the root for R.id.player. A null result means the layout lacks
        // it, or that it is not reachable from this root.
        final PlayView playView = ViewBindings.findChildViewById(rootView, resourceId);
        if (playView == null) {
            throw new
                    NullPointerException(
                    StringDecoder.decode("", "").concat(
                            rootView.getResources().getResourceName(resourceId)
                    )
            );
        }
        // The cast requires the layout's root element to be a ConstraintLayout.
        return new FullPlayBinding((ConstraintLayout) rootView, playView);
    }

    public static FullPlayBinding inflate(
            final LayoutInflater layoutInflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflates without attaching so that bind receives the layout's own root. It attaches by
        // hand only when asked.
        final View root = layoutInflater.inflate(R.layout.full_play, parent, false);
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
