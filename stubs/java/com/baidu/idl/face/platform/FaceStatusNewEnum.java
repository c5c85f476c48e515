// Stand-in for the Baidu face SDK: the outcome reported to FaceLivenessActivity.onLivenessCompletion.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeTimeout
}
