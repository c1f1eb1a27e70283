/*
 * Binds a small item of an icon and a name, given an already inflated root. bind finds the icon
 * first and the name second, throwing with the name of the first missing id. It then returns both
 * with the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

public final class ItemIconNameBinding implements ViewBinding {
    public final ImageView icon;
    public final TextView name;
    /**
     * Typed as plain View, so bind accepts any root view type with no cast.
     */
    public final View rootView;

    public ItemIconNameBinding(
            final View rootView,
            final ImageView icon,
            final TextView name
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
    }

    public static ItemIconNameBinding bind(final View rootView) {
        // Holds the id of the current lookup so the exception can name the one that failed.
        int resourceId;
        resourceId = R.id.icon;
        {
            final ImageView icon = ViewBindings.findChildViewById(rootView, resourceId);
            if (icon != null) {
                resourceId = R.id.name;
                {
                    final TextView name = ViewBindings.findChildViewById(rootView, resourceId);
                    if (name != null) {
                        // The root is stored as given; only the icon and name lookups must
                        // succeed.
                        return new ItemIconNameBinding(rootView, icon, name);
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

    @Override
    public View getRoot() {
        return rootView;
    }
}
