/*
 * Binds the profile_fragment layout, whose root is a NestedScrollView, to seventeen typed child
 * references covering the avatar, entry rows, settings rows, user details and VIP decorations.
 * inflate creates the layout detached, optionally adds it to the parent and passes the root to
 * bind. bind looks up each id in the same order as the fields. The first id not found ends the
 * lookup and its resource name goes into the thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.lansanix.shortplay.R;
import com.lansanix.shortplay.pro.StringDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileFragmentBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView rather than a ConstraintLayout, and bind casts to that type, so
   * the layout's top element must be one.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * A ConstraintLayout Group helper; it is found like any other view but exists to act on the
   * views it references, for example toggling their visibility together.
   */
  @NonNull
  public final Group avatarVipGroup;

  @NonNull
  public final RelativeLayout entryMyDrama;

  @NonNull
  public final RelativeLayout entryRecently;

  /**
   * Unlike the two RelativeLayout entries above, this entry is a ConstraintLayout, so its field
   * type differs.
   */
  @NonNull
  public final ConstraintLayout entryVip;

  @NonNull
  public final TextView settingsAbout;

  @NonNull
  public final TextView settingsAccount;

  @NonNull
  public final TextView settingsFeedback;

  @NonNull
  public final TextView settingsLanguage;

  @NonNull
  public final TextView settingsManage;

  @NonNull
  public final TextView userCoins;

  @NonNull
  public final TextView userId;

  /**
   * Declared as plain View, so no subtype methods are available without a cast.
   */
  @NonNull
  public final View vipCircle;

  @NonNull
  public final ImageView vipDiamond;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView vipSubtitle;

  /**
   * An ImageView despite the title name, so it shows a drawable rather than text.
   */
  @NonNull
  public final ImageView vipTitle;

  public ProfileFragmentBinding(@NonNull NestedScrollView rootView, @NonNull ImageView avatar,
      @NonNull Group avatarVipGroup, @NonNull RelativeLayout entryMyDrama,
      @NonNull RelativeLayout entryRecently, @NonNull ConstraintLayout entryVip,
      @NonNull TextView settingsAbout, @NonNull TextView settingsAccount,
      @NonNull TextView settingsFeedback, @NonNull TextView settingsLanguage,
      @NonNull TextView settingsManage, @NonNull TextView userCoins, @NonNull TextView userId,
      @NonNull View vipCircle, @NonNull ImageView vipDiamond, @NonNull ImageView vipIcon,
      @NonNull TextView vipSubtitle, @NonNull ImageView vipTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarVipGroup = avatarVipGroup;
    this.entryMyDrama = entryMyDrama;
    this.entryRecently = entryRecently;
    this.entryVip = entryVip;
    this.settingsAbout = settingsAbout;
    this.settingsAccount = settingsAccount;
    this.settingsFeedback = settingsFeedback;
    this.settingsLanguage = settingsLanguage;
    this.settingsManage = settingsManage;
    this.userCoins = userCoins;
    this.userId = userId;
    this.vipCircle = vipCircle;
    this.vipDiamond = vipDiamond;
    this.vipIcon = vipIcon;
    this.vipSubtitle = vipSubtitle;
    this.vipTitle = vipTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, only supplies layout params, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Seventeen lookups run in field order and each null breaks out. If only settings_language
    // were missing, the eight lookups before it succeed, the ninth breaks, and the message names
    // settings_language.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_vip_group;
      // Group is a View subclass, so findChildViewById can return it typed like the other
      // children.
      Group avatarVipGroup = ViewBindings.findChildViewById(rootView, id);
      if (avatarVipGroup == null) {
        break missingId;
      }

      id = R.id.entry_my_drama;
      RelativeLayout entryMyDrama = ViewBindings.findChildViewById(rootView, id);
      if (entryMyDrama == null) {
        break missingId;
      }

      id = R.id.entry_recently;
      RelativeLayout entryRecently = ViewBindings.findChildViewById(rootView, id);
      if (entryRecently == null) {
        break missingId;
      }

      id = R.id.entry_vip;
      ConstraintLayout entryVip = ViewBindings.findChildViewById(rootView, id);
      if (entryVip == null) {
        break missingId;
      }

      id = R.id.settings_about;
      TextView settingsAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAbout == null) {
        break missingId;
      }

      id = R.id.settings_account;
      TextView settingsAccount = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccount == null) {
        break missingId;
      }

      id = R.id.settings_feedback;
      TextView settingsFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingsFeedback == null) {
        break missingId;
      }

      id = R.id.settings_language;
      TextView settingsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguage == null) {
        break missingId;
      }

      id = R.id.settings_manage;
      TextView settingsManage = ViewBindings.findChildViewById(rootView, id);
      if (settingsManage == null) {
        break missingId;
      }

      id = R.id.user_coins;
      TextView userCoins = ViewBindings.findChildViewById(rootView, id);
      if (userCoins == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.vip_circle;
      View vipCircle = ViewBindings.findChildViewById(rootView, id);
      if (vipCircle == null) {
        break missingId;
      }

      id = R.id.vip_diamond;
      ImageView vipDiamond = ViewBindings.findChildViewById(rootView, id);
      if (vipDiamond == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vip_subtitle;
      TextView vipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vipSubtitle == null) {
        break missingId;
      }

      id = R.id.vip_title;
      ImageView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a NestedScrollView.
      return new ProfileFragmentBinding((NestedScrollView) rootView, avatar, avatarVipGroup,
          entryMyDrama, entryRecently, entryVip, settingsAbout, settingsAccount, settingsFeedback,
          settingsLanguage, settingsManage, userCoins, userId, vipCircle, vipDiamond, vipIcon,
          vipSubtitle, vipTitle);
    }
    // The decoded prefix is joined with the full resource name of the missing id to form the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
