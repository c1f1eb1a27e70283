/*
 * Binds the drama_rank_list_card layout, a card whose title is an image rather than text, with a
 * "more" text view and a list. inflate builds the card and passes its root to bind. bind then
 * looks up more, recycler_view and title in that order, throwing at the first one it cannot find.
 * Otherwise it returns the three views together with the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

public final class DramaRankListCardBinding implements ViewBinding {
    public final TextView more;
    public final RecyclerView recyclerView;
    public final ImageView title;
    public final ConstraintLayout rootView;

    public DramaRankListCardBinding(
            final ConstraintLayout rootView,
            final TextView more,
            final RecyclerView recyclerView,
            final ImageView title
    ) {
        this.rootView = rootView;
        this.more = more;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    public static DramaRankListCardBinding bind(View rootView) {
        // Reassigned before each lookup, so after a null result it identifies the view that is
        // missing from the layout, for use in the exception message.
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
                            // The view under R.id.title is read as an ImageView here; the same id
                            // name is a TextView in the horizontal list card's binding.
                            final ImageView title = ViewBindings.findChildViewById(rootView, resourceId);
                            if (title != null) {
                                // Built only when all three lookups returned views, and the cast
                                // requires the root to be a ConstraintLayout.
                                return new DramaRankListCardBinding((ConstraintLayout) rootView, more, recyclerView, title);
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

    public static DramaRankListCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the card root itself; it is added to the parent by
        // hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.drama_rank_list_card, parent, false);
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
