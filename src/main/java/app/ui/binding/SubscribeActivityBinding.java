/*
 * Binds the subscribe_activity screen layout: a back button, a restore text view and an included
 * loading-list block. bind looks up back, restore and sub_layout in that order. The sub_layout
 * view is handed to LoadingRecyclerBinding.bind, so the block's children are reached through the
 * subLayout field. inflate creates the screen either detached or attached to a parent and then
 * calls bind, which throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

public final class SubscribeActivityBinding implements ViewBinding {
    public final ImageView back;
    public final TextView restore;
    public final LoadingRecyclerBinding subLayout;
    public final ConstraintLayout rootView;

    public SubscribeActivityBinding(
            final ConstraintLayout rootView,
            final ImageView back,
            final TextView restore,
            final LoadingRecyclerBinding subLayout
    ) {
        this.rootView = rootView;
        this.back = back;
        this.restore = restore;
        this.subLayout = subLayout;
    }

    public static SubscribeActivityBinding bind(final View rootView) {
        // Holds the id of the current lookup. If back and restore resolve but sub_layout does not,
        // the exception names sub_layout.
        int resourceId;
        resourceId = R.id.back;
        {
            final ImageView back = ViewBindings.findChildViewById(rootView, resourceId);
            if (back != null) {
                resourceId = R.id.restore;
                {
                    final TextView restore = ViewBindings.findChildViewById(rootView, resourceId);
                    if (restore != null) {
                        resourceId = R.id.sub_layout;
                        {
                            // The included layout is first found as a plain View under its include
                            // id.
                            final View nestedView = ViewBindings.findChildViewById(rootView, resourceId);
                            if (nestedView != null) {
                                // The nested bind is the last step. Any exception it throws leaves
                                // this bind without a result, and the outer binding is built right
                                // after it succeeds.
                                final LoadingRecyclerBinding subLayout = LoadingRecyclerBinding.bind(nestedView);
                                // The cast requires the screen's root element to be a
                                // ConstraintLayout.
                                return new SubscribeActivityBinding((ConstraintLayout) rootView, back, restore, subLayout);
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

    public static SubscribeActivityBinding inflate(final LayoutInflater layoutInflater) {
        // Passes a null parent and no attaching, so the returned root has no container layout
        // params and is ready to be set as a screen's content.
        return inflate(layoutInflater, null, false);
    }

    public static SubscribeActivityBinding inflate(
            final LayoutInflater layoutInflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflates without attaching so that bind receives the layout's own root. It attaches by
        // hand only when asked, which then needs a non-null parent.
        final View root = layoutInflater.inflate(R.layout.subscribe_activity, parent, false);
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
