/*
 * Sets MessageThreeFragment's conversation list view from the inflated layout and clears it on
 * unbind.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

public class MessageThreeFragment_ViewBinding implements Unbinder {
  private MessageThreeFragment target;

  public MessageThreeFragment_ViewBinding(MessageThreeFragment target, View source) {
    this.target = target;

    target.recy_conversation = Utils.findRequiredViewAsType(source, R.id.recy_conversation, "field 'recy_conversation'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageThreeFragment target = this.target;
    // After the first call nulls recy_conversation, the fragment's load, event and resume paths
    // skip their work. A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_conversation = null;
  }
}
