/*
 * Binds the drama_horizontal_list_card layout, a card that holds a text title, a "more" text view
 * and a horizontal list. inflate builds the card from the layout resource and passes the root to
 * bind. bind looks up the three children in a fixed order, more, recycler_view, title, and wraps
 * them with the ConstraintLayout root. If any lookup fails it throws at once and does not try the
 * rest.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

public final class DramaHorizontalListCardBinding implements ViewBinding {
    public final TextView more;
    public final RecyclerView recyclerView;
    public final TextView title;
    public final ConstraintLayout rootView;

    public DramaHorizontalListCardBinding(
            final ConstraintLayout rootView,
            final TextView more,
            final RecyclerView recyclerView,
            final TextView title
    ) {
        this.rootView = rootView;
        this.more = more;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    public static DramaHorizontalListCardBinding bind(View rootView) {
        // Each step overwrites this value before its lookup, so after a failure it still holds the
        // id that returned null. If more and recycler_view are found but title is not, the
        // exception names title.
        int resourceId;
        resourceId = R.id.more;
        {
            final TextView more = ViewBindings.findChildViewById(rootView, resourceId);
            if (more != null) {
                resourceId = R.id.recycler_view;
                {
                    final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, resourceId);
                    if (recyclerView != null) {
                        resourceId = R.id.title;
                        {
                            final TextView title = ViewBindings.findChildViewById(rootView, resourceId);
                            if (title != null) {
                                // Returned only when all three views were found. The root must be
                                // a ConstraintLayout or the cast fails.
                                return new DramaHorizontalListCardBinding((ConstraintLayout) rootView, more, recyclerView, title);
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

    public static DramaHorizontalListCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that layout params are generated; attaching is done
        // separately below. This way bind always gets the card root rather than the parent.
        View root = inflater.inflate(R.layout.drama_horizontal_list_card, parent, false);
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
