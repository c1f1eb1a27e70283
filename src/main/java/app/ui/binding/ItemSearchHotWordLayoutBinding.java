/*
 * Binds the item_search_hot_word_layout layout: an image and a word under a LinearLayout root.
 * bind looks up image and then word, throwing at the first missing id. Otherwise it returns both
 * views with the root. The one-argument inflate creates a detached item, and the three-argument
 * form can also attach it to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

public final class ItemSearchHotWordLayoutBinding implements ViewBinding {
    public final ImageView image;
    public final TextView word;
    public final LinearLayout rootView;

    public ItemSearchHotWordLayoutBinding(
            final LinearLayout rootView,
            final ImageView image,
            final TextView word
    ) {
        this.rootView = rootView;
        this.image = image;
        this.word = word;
    }

    public static ItemSearchHotWordLayoutBinding bind(final View rootView) {
        // Holds the id of the lookup in progress. If image is found but word is not, the exception
        // message ends with the word resource name.
        int resourceId;
        resourceId = R.id.image;
        {
            final ImageView image = ViewBindings.findChildViewById(rootView, resourceId);
            if (image != null) {
                resourceId = R.id.word;
                {
                    final TextView word = ViewBindings.findChildViewById(rootView, resourceId);
                    if (word != null) {
                        // The root must be a LinearLayout for this cast to succeed.
                        return new ItemSearchHotWordLayoutBinding((LinearLayout) rootView, image, word);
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

    public static ItemSearchHotWordLayoutBinding inflate(final LayoutInflater layoutInflater) {
        // A null parent means no layout params come from a container. The item is returned
        // detached for the caller to place.
        return inflate(layoutInflater, null, false);
    }

    public static ItemSearchHotWordLayoutBinding inflate(
            final LayoutInflater layoutInflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflates without attaching so the item's root comes back for bind. It is added to the
        // parent by hand only when attachToParent is true.
        final View root = layoutInflater.inflate(R.layout.item_search_hot_word_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
