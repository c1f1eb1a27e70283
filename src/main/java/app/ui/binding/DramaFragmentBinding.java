/*
 * Binds the drama_fragment layout by finding its list and pull-to-refresh children and holding
 * them, with the ConstraintLayout root, in one object. Callers can use inflate, which builds the
 * view tree and passes it on, or hand an already inflated root straight to bind. Either way bind
 * does the lookups, and it fails with a NullPointerException as soon as an expected id is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

public final class DramaFragmentBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipe;
    public final ConstraintLayout rootView;

    public DramaFragmentBinding(
            final ConstraintLayout rootView,
            final RecyclerView recyclerView,
            final SwipeRefreshLayout swipe
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipe = swipe;
    }

    public static DramaFragmentBinding bind(final View rootView) {
        // Tracks the id of the current lookup so that the failure message can name it. For
        // example, if recycler_view is found but swipe is not, the message ends with the swipe
        // resource name.
        int resourceId;
        resourceId = R.id.recycler_view;
        {
            // findChildViewById searches the views below rootView. A null result means the layout
            // has no view with that id.
            final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, resourceId);
            if (recyclerView != null) {
                resourceId = R.id.swipe;
                {
                    final SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, resourceId);
                    if (swipe != null) {
                        // The cast requires the layout's root element to be a ConstraintLayout.
                        return new DramaFragmentBinding((ConstraintLayout) rootView, recyclerView, swipe);
                    }
                }
            }
        }
        // Reached only when one of the two lookups returns null. The message is a decoded prefix
        // followed by the resource entry name of the id that was missing.
        throw new
                NullPointerException(
                StringDecoder.decode("", "").concat(
                        rootView.getResources().getResourceName(resourceId)
                )
        );
    }

    public static DramaFragmentBinding inflate(
            final LayoutInflater layoutInflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflating with attachToRoot false makes the call return the layout's own root instead of
        // the parent, while a non-null parent still supplies layout params. Attaching is then done
        // by hand, so attachToParent true needs a non-null parent.
        final View root = layoutInflater.inflate(R.layout.drama_fragment, parent, false);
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
