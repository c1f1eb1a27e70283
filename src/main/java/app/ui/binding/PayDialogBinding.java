/*
 * Binds a purchase dialog view that holds an action button, a CheckBox, a close image and five
 * text views for the title, episode info, price and the coin balance and its header. There is no
 * inflate, so bind must be given an existing view; PayPopupBinding calls it on the view with id
 * pop_buy_episode. bind resolves the eight ids one after another and stops at the first missing
 * one. It then throws a NullPointerException whose message ends with that id's resource name. On
 * success every field is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PayDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView episodeInfo;

  @NonNull
  public final TextView popTitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView userCoinsBalance;

  @NonNull
  public final TextView userCoinsHeader;

  public PayDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull CheckBox checkBox, @NonNull ImageView close, @NonNull TextView episodeInfo,
      @NonNull TextView popTitle, @NonNull TextView price, @NonNull TextView userCoinsBalance,
      @NonNull TextView userCoinsHeader) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox = checkBox;
    this.close = close;
    this.episodeInfo = episodeInfo;
    this.popTitle = popTitle;
    this.price = price;
    this.userCoinsBalance = userCoinsBalance;
    this.userCoinsHeader = userCoinsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must itself be this dialog's ConstraintLayout root, since it is cast to that type and
   * only the views below it are searched.
   */
  @NonNull
  public static PayDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks to the throw, leaving id set to the id that failed.
    missingId: {
      // button is a TextView field, so a Button also fits here because Button extends TextView.
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // check_box must resolve to a CheckBox; a view of another type fails with ClassCastException
      // rather than the NullPointerException below.
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.episode_info;
      TextView episodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (episodeInfo == null) {
        break missingId;
      }

      id = R.id.pop_title;
      TextView popTitle = ViewBindings.findChildViewById(rootView, id);
      if (popTitle == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // If both coin views are missing, the message names user_coins_balance, since it is checked
      // before user_coins_header.
      id = R.id.user_coins_balance;
      TextView userCoinsBalance = ViewBindings.findChildViewById(rootView, id);
      if (userCoinsBalance == null) {
        break missingId;
      }

      id = R.id.user_coins_header;
      TextView userCoinsHeader = ViewBindings.findChildViewById(rootView, id);
      if (userCoinsHeader == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException for any other root type.
      return new PayDialogBinding((ConstraintLayout) rootView, button, checkBox, close, episodeInfo,
          popTitle, price, userCoinsBalance, userCoinsHeader);
    }
    // Example: with price missing, id equals R.id.price here, the message ends with
    // package:id/price, and user_coins_balance and user_coins_header were never looked up.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringDecoder.decode("", "").concat(resourceName);
    throw new NullPointerException(missingId);
  }
}
