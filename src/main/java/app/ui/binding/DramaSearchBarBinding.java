/*
 * Binds the drama_search_bar layout: a text entry point for search and a title, under a
 * ConstraintLayout root. inflate builds the bar from its resource and delegates to bind. bind
 * looks up search_entry first and title second, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

public final class DramaSearchBarBinding implements ViewBinding {
    public final TextView searchEntry;
    public final TextView title;
    public final ConstraintLayout rootView;

    public DramaSearchBarBinding(
            final ConstraintLayout rootView,
            final TextView searchEntry,
            final TextView title
    ) {
        this.rootView = rootView;
        this.searchEntry = searchEntry;
        this.title = title;
    }

    public static DramaSearchBarBinding bind(final View rootView) {
        // Holds the id of the current lookup. If search_entry is found but title is not, the
        // exception message ends with the title resource name.
        int resourceId;
        resourceId = R.id.search_entry;
        {
            final TextView searchEntry = ViewBindings.findChildViewById(rootView, resourceId);
            if (searchEntry != null) {
                resourceId = R.id.title;
                {
                    final TextView title = ViewBindings.findChildViewById(rootView, resourceId);
                    if (title != null) {
                        // The root must be a ConstraintLayout for this cast to succeed.
                        return new DramaSearchBarBinding((ConstraintLayout) rootView, searchEntry, title);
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

    public static DramaSearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the bar's own root comes back for bind. Then, when asked,
        // it adds that root to the parent, which must not be null in that case.
        View root = inflater.inflate(R.layout.drama_search_bar, parent, false);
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
