/*
 * Checks that a name and an ID number were typed, then hands both to FaceLivenessExpActivity with
 * type "account" and closes itself. Because it finishes without setResult, the caller gets
 * RESULT_CANCELED and does not reload its list when this screen closes.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth

import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.mine.FaceLivenessExpActivity
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil

class ReallyAuthActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_really_auth
    }

    override fun initData() {

    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "实名认证"
        findViewById<RelativeLayout>(R.id.llVerify).setOnClickListener {
            // TextUtils.isEmpty rejects only empty text, so input made of spaces passes. The name
            // is checked before the ID number.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etName).text.toString())) {
                ToastUtil.toastShortMessage("请输入姓名");
                return@setOnClickListener
            } else if (TextUtils.isEmpty(findViewById<EditText>(R.id.etNumber).text.toString())) {
                ToastUtil.toastShortMessage("请输入身份证号");
                return@setOnClickListener
            }
            // This reassigns the activity's own intent property, so getIntent returns the new
            // face-check intent from here on.
            intent = Intent(this, FaceLivenessExpActivity::class.java)
            intent.putExtra("type", "account")
            intent.putExtra("name", findViewById<EditText>(R.id.etName).text.toString())
            intent.putExtra("idCard", findViewById<EditText>(R.id.etNumber).text.toString())
            startActivity(intent)
            // Closing right after the launch means the back button on the face check skips this
            // form.
            finish()
        }
    }

}
