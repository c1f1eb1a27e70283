/*
 * Binds the views of the continue-watch layout. inflate builds the layout and passes its root to
 * bind, which finds each of the five required children by id and wraps them with the root
 * ConstraintLayout in one holder of final fields. A missing child stops binding with a
 * NullPointerException naming its resource. So a layout edit that drops or renames one of these
 * ids fails at bind time, not at first use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityContinueWatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView stateText;

  public ActivityContinueWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView countdownText,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView stateText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.countdownText = countdownText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContinueWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContinueWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the returned view is the layout root
    // itself; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_continue_watch, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContinueWatchBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up, so after a break it names the first missing
    // child.
    int id;
    // Labeled block: any lookup that returns null breaks out to the error path below and skips the
    // constructor.
    missingId: {
      id = R.id.back_button;
      // findChildViewById is generic, so a child with the right id but the wrong view class fails
      // with a ClassCastException at this assignment.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityContinueWatchBinding((ConstraintLayout) rootView, backButton,
          countdownText, progressBar, recyclerView, stateText);
    }
    // getResourceName returns the full package:type/name form of the id, which is appended to a
    // decoded prefix for the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringDecoder.decode("", "").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
