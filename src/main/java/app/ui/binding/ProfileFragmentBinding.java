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

import o3.a_2;
import o3.b_2;

public final class ProfileFragmentBinding implements a_2 {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Group avatarVipGroup;

  @NonNull
  public final RelativeLayout entryMyDrama;

  @NonNull
  public final RelativeLayout entryRecently;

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

  @NonNull
  public final View vipCircle;

  @NonNull
  public final ImageView vipDiamond;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView vipSubtitle;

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
  public NestedScrollView a() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = b_2.a(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_vip_group;
      Group avatarVipGroup = b_2.a(rootView, id);
      if (avatarVipGroup == null) {
        break missingId;
      }

      id = R.id.entry_my_drama;
      RelativeLayout entryMyDrama = b_2.a(rootView, id);
      if (entryMyDrama == null) {
        break missingId;
      }

      id = R.id.entry_recently;
      RelativeLayout entryRecently = b_2.a(rootView, id);
      if (entryRecently == null) {
        break missingId;
      }

      id = R.id.entry_vip;
      ConstraintLayout entryVip = b_2.a(rootView, id);
      if (entryVip == null) {
        break missingId;
      }

      id = R.id.settings_about;
      TextView settingsAbout = b_2.a(rootView, id);
      if (settingsAbout == null) {
        break missingId;
      }

      id = R.id.settings_account;
      TextView settingsAccount = b_2.a(rootView, id);
      if (settingsAccount == null) {
        break missingId;
      }

      id = R.id.settings_feedback;
      TextView settingsFeedback = b_2.a(rootView, id);
      if (settingsFeedback == null) {
        break missingId;
      }

      id = R.id.settings_language;
      TextView settingsLanguage = b_2.a(rootView, id);
      if (settingsLanguage == null) {
        break missingId;
      }

      id = R.id.settings_manage;
      TextView settingsManage = b_2.a(rootView, id);
      if (settingsManage == null) {
        break missingId;
      }

      id = R.id.user_coins;
      TextView userCoins = b_2.a(rootView, id);
      if (userCoins == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = b_2.a(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.vip_circle;
      View vipCircle = b_2.a(rootView, id);
      if (vipCircle == null) {
        break missingId;
      }

      id = R.id.vip_diamond;
      ImageView vipDiamond = b_2.a(rootView, id);
      if (vipDiamond == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = b_2.a(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vip_subtitle;
      TextView vipSubtitle = b_2.a(rootView, id);
      if (vipSubtitle == null) {
        break missingId;
      }

      id = R.id.vip_title;
      ImageView vipTitle = b_2.a(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      return new ProfileFragmentBinding((NestedScrollView) rootView, avatar, avatarVipGroup,
          entryMyDrama, entryRecently, entryVip, settingsAbout, settingsAccount, settingsFeedback,
          settingsLanguage, settingsManage, userCoins, userId, vipCircle, vipDiamond, vipIcon,
          vipSubtitle, vipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
