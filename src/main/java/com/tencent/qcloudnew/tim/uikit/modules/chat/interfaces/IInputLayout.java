/*
 * Declares how a host shapes the chat input. Flags hide the voice, emoji and more-panel inputs, or
 * single actions in the more panel. The more panel can be replaced by a fragment or by a click
 * listener, extra actions can be added, and the text field is reachable.
 */
package com.tencent.qcloudnew.tim.uikit.modules.chat.interfaces;

import android.view.View;
import android.widget.EditText;

import com.tencent.qcloudnew.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;

/**
 * The chat input: text, emoji, voice and the "more" panel, each of which can be turned off.
 */
public interface IInputLayout {

    void disableAudioInput(boolean disable);

    void disableEmojiInput(boolean disable);

    void disableMoreInput(boolean disable);

    void replaceMoreInput(BaseInputFragment fragment);

    void replaceMoreInput(View.OnClickListener listener);

    void disableSendPhotoAction(boolean disable);

    void disableCaptureAction(boolean disable);

    void disableVideoRecordAction(boolean disable);

    void disableSendFileAction(boolean disable);

    void addAction(InputMoreActionUnit action);

    EditText getInputText();
}
