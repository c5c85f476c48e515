// Stand-in for the Baidu face SDK: a captured face image, Base64-encoded.
package com.baidu.idl.face.platform.model;

public class ImageInfo {
    private String base64;

    public String getBase64() {
        return base64;
    }
}
