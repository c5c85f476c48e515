package com.torteren.secondmoveliveproject.TXKit.helper;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.qcloudnew.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

/**
 * Draws a "hello" message: its greeting, and its link ("查看详情") when it has one, opened in the
 * browser on a tap.
 */
public class CustomHelloTIMUIController {

    public static void onDraw(ICustomMessageViewGroup parent, final CustomHelloMessage data) {
        View contentView = LayoutInflater.from(EasyHttp.getContext()).inflate(R.layout.test_custom_message_layout1, null, false);
        TextView textView = contentView.findViewById(R.id.test_custom_message_tv);
        TextView linkView = contentView.findViewById(R.id.test_custom_message_link);
        textView.setText(data.text);
        if (TextUtils.isEmpty(data.link)) {
            linkView.setVisibility(View.GONE);
        } else {
            linkView.setVisibility(View.VISIBLE);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.link));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                }
            });
        }
        parent.addMessageContentView(contentView);
    }
}
