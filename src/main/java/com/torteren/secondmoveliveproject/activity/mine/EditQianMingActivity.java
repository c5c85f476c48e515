package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

/**
 * Edits one line of text and hands it back to the caller as the String extra "Result" (RESULT_OK).
 * The extra "type" says what is edited: "family_name", "family_noticy" or a profile field, whose
 * caller passes its "title" and the current text ("content").
 */
public class EditQianMingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_qianming;
    }

    @Override
    protected void initView() {
        String type = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            initTitle(title, "保存", true);
        } else if ("family_name".equals(type)) {
            initTitle("家族名称", "保存", true);
        } else if ("family_noticy".equals(type)) {
            initTitle("家族公告", "保存", true);
        } else {
            initTitle("编辑", "保存", true);
        }
        final EditText et_qianming = findViewById(R.id.et_qianming);
        String content = getIntent().getStringExtra("content");
        if (content != null) {
            et_qianming.setText(content);
            et_qianming.setSelection(content.length());
        }
        findViewById(R.id.tilt_right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = et_qianming.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.toastShortMessage("请输入内容");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("Result", text));
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
