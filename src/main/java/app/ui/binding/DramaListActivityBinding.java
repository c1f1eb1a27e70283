/*
 * Binds the drama_list_activity screen layout: a back button, a title image and title text, a
 * list, and an included empty-state block. bind finds the views in this order: back, empty,
 * recycler_view, title_img, title_text. For empty it finds the included root view and hands it to
 * EmptyStateBinding.bind, so the block's own children are reached through the empty field. The
 * single-argument inflate suits a screen that creates its content with no parent, and the
 * three-argument form is for embedding in a container.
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

public final class DramaListActivityBinding implements ViewBinding {
    public final ImageView back;
    public final EmptyStateBinding empty;
    public final RecyclerView recyclerView;
    public final ImageView titleImg;
    public final TextView titleText;
    public final ConstraintLayout rootView;

    public DramaListActivityBinding(
            final ConstraintLayout rootView,
            final ImageView back,
            final EmptyStateBinding empty,
            final RecyclerView recyclerView,
            final ImageView titleImg,
            final TextView titleText
    ) {
        this.rootView = rootView;
        this.back = back;
        this.empty = empty;
        this.recyclerView = recyclerView;
        this.titleImg = titleImg;
        this.titleText = titleText;
    }

    public static DramaListActivityBinding bind(final View rootView) {
        // Holds the id of the lookup in progress. The exception message uses it to name the first
        // view that could not be found.
        int resourceId;
        resourceId = R.id.back;
        {
            final ImageView back = ViewBindings.findChildViewById(rootView, resourceId);
            if (back != null) {
                resourceId = R.id.empty;
                {
                    // The included layout is first found as a plain View under its include id, and
                    // only then bound as a nested binding.
                    final View nestedView = ViewBindings.findChildViewById(rootView, resourceId);
                    if (nestedView != null) {
                        // The nested bind runs before recycler_view and the later views are looked
                        // up. Any exception it throws ends this bind with no outer binding
                        // created.
                        final EmptyStateBinding empty = EmptyStateBinding.bind(nestedView);
                        resourceId = R.id.recycler_view;
                        {
                            final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, resourceId);
                            if (recyclerView != null) {
                                resourceId = R.id.title_img;
                                {
                                    final ImageView titleImg = ViewBindings.findChildViewById(rootView, resourceId);
                                    if (titleImg != null) {
                                        resourceId = R.id.title_text;
                                        {
                                            final TextView titleText = ViewBindings.findChildViewById(rootView, resourceId);
                                            if (titleText != null) {
                                                // Reached only when all five lookups succeed, and
                                                // the root must be a ConstraintLayout.
                                                return new DramaListActivityBinding((ConstraintLayout) rootView, back, empty, recyclerView, titleImg, titleText);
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

    public static DramaListActivityBinding inflate(final LayoutInflater layoutInflater) {
        // A null parent and false means the root's layout_* attributes get no parent to build
        // params from, and the view is returned detached. This fits a view that is later set as a
        // screen's content.
        return inflate(layoutInflater, null, false);
    }

    public static DramaListActivityBinding inflate(
            final LayoutInflater layoutInflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Passes attachToRoot false so that inflate returns the layout root that bind expects.
        // Attaching, when asked for, happens by addView below.
        final View root = layoutInflater.inflate(R.layout.drama_list_activity, parent, false);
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
