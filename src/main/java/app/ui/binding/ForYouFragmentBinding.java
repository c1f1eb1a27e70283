/*
 * Binds the for_you_fragment layout: a loading indicator, a pause image, an included retry block,
 * a pull-to-refresh container and a vertical list. bind looks them up in that order: loading,
 * pause, retry, swipe, vertical. The retry view is wrapped through EmptyStateBinding.bind, so its
 * children are reached through the retry field. inflate creates the tree from the layout resource
 * and always finishes through bind, which throws at the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

public final class ForYouFragmentBinding implements ViewBinding {
    public final CircularProgressIndicator loading;
    public final ImageView pause;
    public final EmptyStateBinding retry;
    public final SwipeRefreshLayout swipe;
    public final RecyclerView vertical;
    public final ConstraintLayout rootView;

    public ForYouFragmentBinding(
            final ConstraintLayout rootView,
            final CircularProgressIndicator loading,
            final ImageView pause,
            final EmptyStateBinding retry,
            final SwipeRefreshLayout swipe,
            final RecyclerView vertical
    ) {
        this.rootView = rootView;
        this.loading = loading;
        this.pause = pause;
        this.retry = retry;
        this.swipe = swipe;
        this.vertical = vertical;
    }

    public static ForYouFragmentBinding bind(final View rootView) {
        // Each lookup stores its id here first, so the exception can name whichever lookup failed.
        // For example, if loading, pause and retry resolve but swipe does not, the message names
        // swipe.
        int resourceId;
        resourceId = R.id.loading;
        {
            final CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, resourceId);
            if (loading != null) {
                resourceId = R.id.pause;
                {
                    final ImageView pause = ViewBindings.findChildViewById(rootView, resourceId);
                    if (pause != null) {
                        resourceId = R.id.retry;
                        {
                            // The retry id marks an included layout. It is found as a plain View
                            // and then bound as a nested binding, before the remaining views are
                            // looked up.
                            final View nestedView = ViewBindings.findChildViewById(rootView, resourceId);
                            if (nestedView != null) {
                                final EmptyStateBinding retry = EmptyStateBinding.bind(nestedView);
                                resourceId = R.id.swipe;
                                {
                                    final SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, resourceId);
                                    if (swipe != null) {
                                        resourceId = R.id.vertical;
                                        {
                                            final RecyclerView vertical = ViewBindings.findChildViewById(rootView, resourceId);
                                            if (vertical != null) {
                                                // All five lookups must succeed to reach this point,
                                                // and the root must be a ConstraintLayout.
                                                return new ForYouFragmentBinding((ConstraintLayout) rootView, loading, pause, retry, swipe, vertical);
                                            }
                                        }
                                    }
                                }
                            }
                        }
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

    public static ForYouFragmentBinding inflate(
            final LayoutInflater layoutInflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot false keeps the return value as the inflated root, which bind requires; the
        // parent is used only for layout params.
        final View root = layoutInflater.inflate(R.layout.for_you_fragment, parent, false);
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
