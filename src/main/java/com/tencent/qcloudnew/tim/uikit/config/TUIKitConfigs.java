/*
 * Holds the kit's general settings and the IM SDK config behind one lazily created instance.
 * getConfigs is synchronized, so concurrent first calls still share one object. TUIKit.init reads
 * getSdkConfig when it starts the SDK.
 */
package com.tencent.qcloudnew.tim.uikit.config;

import com.tencent.imsdk.v2.V2TIMSDKConfig;

/**
 * The chat kit's settings, one instance for the process.
 */
public class TUIKitConfigs {

    private static TUIKitConfigs sConfigs;

    private GeneralConfig generalConfig = new GeneralConfig();
    private V2TIMSDKConfig sdkConfig = new V2TIMSDKConfig();

    private TUIKitConfigs() {
    }

    public static synchronized TUIKitConfigs getConfigs() {
        if (sConfigs == null) {
            sConfigs = new TUIKitConfigs();
        }
        return sConfigs;
    }

    public GeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    /**
     * Returns this so calls can be chained.
     */
    public TUIKitConfigs setGeneralConfig(GeneralConfig generalConfig) {
        this.generalConfig = generalConfig;
        return this;
    }

    public V2TIMSDKConfig getSdkConfig() {
        return sdkConfig;
    }
}
