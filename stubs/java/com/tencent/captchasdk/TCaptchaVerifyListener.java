// Stand-in for the Tencent captcha SDK: receives the captcha result,
// {"ret":0,"ticket":...,"randstr":...,"appid":...} when passed, {"ret":2} when closed.
package com.tencent.captchasdk;

import org.json.JSONObject;

public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject result);
}
