// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the connection listener type of initSDK.
// The in-memory stand-in never loses its connection, so it has nothing to report.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
}
