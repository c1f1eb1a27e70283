/*
 * Binds the item_layout_episode_group layout, whose root is itself the only view that is bound, a
 * TextView. bind does no id lookups: it checks for null and casts the root. inflate creates the
 * view and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

public final class ItemLayoutEpisodeGroupBinding implements ViewBinding {
    /**
     * Refers to the same view object as root.
     */
    public final TextView textView;

    public ItemLayoutEpisodeGroupBinding(
            final TextView root,
            final TextView textView
    ) {
        // bind passes the same view for both arguments, so root and textView are one view.
        this.root = root;
        this.textView = textView;
    }

    public final TextView root;

    public static ItemLayoutEpisodeGroupBinding bind(final View rootView) {
        // The only check bind makes, since there are no child ids to look up. A null root throws
        // with a decoded message that does not include any resource name.
        if (rootView == null) {
            throw new NullPointerException(
                    StringDecoder.decode("", "")
            );
        }
        // Both casts require the layout's root element to be a TextView.
        return new ItemLayoutEpisodeGroupBinding((TextView) rootView, (TextView) rootView);
    }

    public static ItemLayoutEpisodeGroupBinding inflate(
            final LayoutInflater layoutInflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        final View root = layoutInflater.inflate(R.layout.item_layout_episode_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public TextView getRoot() {
        return root;
    }
}
