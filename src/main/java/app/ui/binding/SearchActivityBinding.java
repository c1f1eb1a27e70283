/*
 * Binds the search_activity screen layout: a back button, a search button, a clear button, a
 * hot-words area with a wrapping container and a title, a text input, a results list and a search
 * title. bind resolves the nine ids one at a time in a fixed order: back, btn_search, clear,
 * hot_words_container, hot_words_layout, hot_words_title, input, recycler_view, search_title. Each
 * lookup runs only after the one before it succeeds. The first id that cannot be found stops the
 * chain and is named in a NullPointerException. inflate builds the tree from the layout resource,
 * either detached or attached to a parent, and always finishes through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;
import com.quarolor.mvshow.video.view.WrapLayout;

public final class SearchActivityBinding implements ViewBinding {
    public final ImageView back;
    public final TextView btnSearch;
    public final ImageView clear;
    /**
     * A WrapLayout rather than a platform view group. bind only requires that the view under
     * hot_words_container can be assigned to this type.
     */
    public final WrapLayout hotWordsContainer;
    /**
     * The hot-words area is exposed both as this container and through its separately bound
     * children. The children are found from the screen root, not from this view.
     */
    public final ConstraintLayout hotWordsLayout;
    public final TextView hotWordsTitle;
    public final EditText input;
    public final RecyclerView recyclerView;
    public final TextView searchTitle;
    public final ConstraintLayout rootView;

    public SearchActivityBinding(
            final ConstraintLayout rootView,
            final ImageView back,
            final TextView btnSearch,
            final ImageView clear,
            final WrapLayout hotWordsContainer,
            final ConstraintLayout hotWordsLayout,
            final TextView hotWordsTitle,
            final EditText input,
            final RecyclerView recyclerView,
            final TextView searchTitle
    ) {
        this.rootView = rootView;
        this.back = back;
        this.btnSearch = btnSearch;
        this.clear = clear;
        this.hotWordsContainer = hotWordsContainer;
        this.hotWordsLayout = hotWordsLayout;
        this.hotWordsTitle = hotWordsTitle;
        this.input = input;
        this.recyclerView = recyclerView;
        this.searchTitle = searchTitle;
    }

    public static SearchActivityBinding bind(final View rootView) {
        // Reassigned before each of the nine lookups. After a null result it still holds the
        // failing id. For example, if back through hot_words_title resolve but input does not, the
        // message ends with the input resource name and later lookups never run.
        int resourceId;
        resourceId = R.id.back;
        {
            // Every lookup is made from the screen root, so each view is found wherever it sits
            // below the root, including views inside hotWordsLayout.
            final ImageView back = ViewBindings.findChildViewById(rootView, resourceId);
            if (back != null) {
                resourceId = R.id.btn_search;
                {
                    final TextView btnSearch = ViewBindings.findChildViewById(rootView, resourceId);
                    if (btnSearch != null) {
                        resourceId = R.id.clear;
                        {
                            final ImageView clear = ViewBindings.findChildViewById(rootView, resourceId);
                            if (clear != null) {
                                resourceId = R.id.hot_words_container;
                                {
                                    final WrapLayout hotWordsContainer = ViewBindings.findChildViewById(rootView, resourceId);
                                    if (hotWordsContainer != null) {
                                        resourceId = R.id.hot_words_layout;
                                        {
                                            final ConstraintLayout hotWordsLayout = ViewBindings.findChildViewById(rootView, resourceId);
                                            if (hotWordsLayout != null) {
                                                resourceId = R.id.hot_words_title;
                                                {
                                                    final TextView hotWordsTitle = ViewBindings.findChildViewById(rootView, resourceId);
                                                    if (hotWordsTitle != null) {
                                                        resourceId = R.id.input;
                                                        {
                                                            // The view under R.id.input must be an EditText or a
                                                            // subclass of it.
                                                            final EditText input = ViewBindings.findChildViewById(rootView, resourceId);
                                                            if (input != null) {
                                                                resourceId = R.id.recycler_view;
                                                                {
                                                                    final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, resourceId);
                                                                    if (recyclerView != null) {
                                                                        resourceId = R.id.search_title;
                                                                        {
                                                                            final TextView searchTitle = ViewBindings.findChildViewById(rootView, resourceId);
                                                                            if (searchTitle != null) {
                                                                                // Reached only when all nine lookups succeed. The
                                                                                // cast requires the screen's root element to be a
                                                                                // ConstraintLayout.
                                                                                return new SearchActivityBinding((ConstraintLayout) rootView, back, btnSearch, clear, hotWordsContainer, hotWordsLayout, hotWordsTitle, input, recyclerView, searchTitle);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is a decoded prefix followed by the resource entry name of the id held in
        // resourceId.
        throw new
                NullPointerException(
                StringDecoder.decode("", "").concat(
                        rootView.getResources().getResourceName(resourceId)
                )
        );
    }

    public static SearchActivityBinding inflate(final LayoutInflater layoutInflater) {
        // Uses no parent and does not attach, so the root's layout_* attributes get no container
        // to build params from. This fits a view set as a screen's whole content.
        return inflate(layoutInflater, null, false);
    }

    public static SearchActivityBinding inflate(
            final LayoutInflater layoutInflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot false keeps the return value as the layout root that bind needs. When
        // attachToParent is true the parent must not be null, since addView is called on it.
        final View root = layoutInflater.inflate(R.layout.search_activity, parent, false);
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
