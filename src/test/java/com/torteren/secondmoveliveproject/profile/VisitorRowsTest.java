package com.torteren.secondmoveliveproject.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.adapter.VisitorRecyclerAdapter;
import com.torteren.secondmoveliveproject.bean.VisitorBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Visitor rows (VisitorRecyclerAdapter): what a row shows, the heart, chat and the profile. */
@RunWith(RobolectricTestRunner.class)
public class VisitorRowsTest extends AppTestBase {

    private static final String VISITORS = "{\"data\":{\"list\":[{\"userid\":2,\"sign\":\"\",\"isBeckoning\":0,"
            + "\"user\":{\"id\":2,\"tengxuncode\":100002,\"nick\":\"阿峰\",\"sex\":1,\"age\":\"28\",\"shengao\":\"180\","
            + "\"address\":\"上海\",\"status\":1,\"onlinestatus\":1,\"vipMap\":{\"isVip\":\"1\"}}}]}}";

    @Test
    public void aVisitorRowGreetsChatsAndOpensTheProfile() throws Exception {
        signIn(1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        List<VisitorBean.DataBean.ListBean> rows = new Gson().fromJson(VISITORS, VisitorBean.class).getData().getList();
        VisitorRecyclerAdapter adapter = new VisitorRecyclerAdapter(rows, host, 1, "1");
        List<String> hearts = new ArrayList<>();
        adapter.setOnItemListener(new VisitorRecyclerAdapter.OnItemListener() {
            @Override
            public void playMusic(int position, ImageView img, String url) {
            }

            @Override
            public void heartbeat(String svgaAddress) {
                hearts.add(svgaAddress);
            }
        });
        list.setAdapter(adapter);
        View row = row(list, 0);
        assertEquals("阿峰", ((TextView) row.findViewById(R.id.tv_name_fj)).getText().toString());
        assertEquals("| 28岁", ((TextView) row.findViewById(R.id.tvAge)).getText().toString());
        assertEquals("● 在线", ((TextView) row.findViewById(R.id.tvOnlineStatus)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_shimingRZ).getVisibility());

        click(row.findViewById(R.id.rlHeart));
        await(() -> row.findViewById(R.id.tvChat).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row.findViewById(R.id.rlHeart).getVisibility());
        assertEquals(1, hearts.size());

        click(row.findViewById(R.id.tvChat));
        assertEquals(ChatActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(row.findViewById(R.id.ll_fujinItem));
        Intent profile = shadowOf(host).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2", profile.getStringExtra("userid"));

        // A second heart to the same user is refused by the server.
        click(row.findViewById(R.id.rlHeart));
        await(() -> "已经心动过了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
