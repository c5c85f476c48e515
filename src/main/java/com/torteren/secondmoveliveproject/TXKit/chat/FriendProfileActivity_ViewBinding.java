package com.torteren.secondmoveliveproject.TXKit.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.tencent.qcloudnew.tim.uikit.modules.contact.FriendProfileLayout;

public class FriendProfileActivity_ViewBinding implements Unbinder {
  private FriendProfileActivity target;

  public FriendProfileActivity_ViewBinding(FriendProfileActivity target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.friend_profile, "field 'layout'", FriendProfileLayout.class);
  }

  @Override
  public void unbind() {
    FriendProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
