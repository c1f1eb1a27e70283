/*
 * Wraps an existing view tree that holds a progress indicator, a list and an included retry
 * layout. There is no inflate method, so the caller must already have the view and pass it to
 * bind. bind checks loading, recycler_view and retry_view in that order and throws on the first
 * one missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from the view with id retry_view, not retry, and wrapped as a nested EmptyStateBinding.
   */
  @NonNull
  public final EmptyStateBinding retry;

  public LoadingRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator loading, @NonNull RecyclerView recyclerView,
      @NonNull EmptyStateBinding retry) {
    this.rootView = rootView;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.retry = retry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of the labeled block, so the constructor call is skipped and id
    // still holds the id that failed.
    missingId: {
      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry_view;
      View retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }
      EmptyStateBinding binding_retry = EmptyStateBinding.bind(retry);

      return new LoadingRecyclerBinding((ConstraintLayout) rootView, loading, recyclerView,
          binding_retry);
    }
    // The message is the decoded prefix plus the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
