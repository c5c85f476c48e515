package com.torteren.secondmoveliveproject.TXKit;

import com.tencent.qcloudnew.tim.uikit.config.GeneralConfig;
import com.tencent.qcloudnew.tim.uikit.config.TUIKitConfigs;

/**
 * Builds the chat kit's settings that the Application passes to TUIKit.init.
 */
public class ConfigHelper {

    public ConfigHelper() {
    }

    public TUIKitConfigs getConfigs() {
        GeneralConfig config = new GeneralConfig();
        // The app has audio and video calls (its call service starts after the IM login), so the
        // chat input offers them.
        config.setSupportAVCall(true);
        TUIKitConfigs.getConfigs().setGeneralConfig(config);
        return TUIKitConfigs.getConfigs();
    }
}
