package com.torteren.secondmoveliveproject.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.RankActivity;
import com.torteren.secondmoveliveproject.activity.family.FamilyinfoActivity;
import com.torteren.secondmoveliveproject.adapter.RankRecyclerAdapter;
import com.torteren.secondmoveliveproject.bean.RankBean;
import com.torteren.secondmoveliveproject.fragment.RankFamilyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rankings shown inside the ranking screen: families, and the rows of user rankings. */
@RunWith(RobolectricTestRunner.class)
public class RankTest extends FamilyTestBase {

    @Test
    public void familyRankingPodiumAndList() throws Exception {
        signIn(2);
        RankActivity host = Robolectric.buildActivity(RankActivity.class).setup().get();
        RankFamilyFragment fragment = RankFamilyFragment.newInstance("3", "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recy_people);
        await(() -> list.getAdapter().getItemCount() == 1);

        assertEquals("星河家族", ((TextView) fragment.requireView().findViewById(R.id.user_name1)).getText().toString());
        assertEquals("逐梦家族", ((TextView) fragment.requireView().findViewById(R.id.user_name2)).getText().toString());
        assertEquals("威望值:2800", ((TextView) fragment.requireView().findViewById(R.id.tv_Quantity_third)).getText().toString());
        View fourth = row(list, 0);
        assertEquals("04", ((TextView) fourth.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("东方家族", ((TextView) fourth.findViewById(R.id.tv_nick1)).getText().toString());
        assertEquals("威望值:900", ((TextView) fourth.findViewById(R.id.tvTotal)).getText().toString());

        click(fourth);
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(FamilyinfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("4", details.getStringExtra("id"));
        click(fragment.requireView().findViewById(R.id.user_avatar2));
        assertEquals("2", shadowOf(host).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void userRankingRows() {
        RankActivity host = Robolectric.buildActivity(RankActivity.class).setup().get();
        RankBean bean = new Gson().fromJson("{\"data\":[{\"userId\":5,\"nick\":\"甲\",\"sex\":1,\"totalMeiLi\":\"88\"},"
                + "{\"userId\":7,\"nick\":\"乙\",\"sex\":2,\"totalMeiLi\":\"66\",\"voiceSignature\":\"v.mp3\",\"voiceSignatureSeconds\":\"12\"}]}", RankBean.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new RankRecyclerAdapter(bean.getData(), "5", host, 5));
        host.setContentView(list);

        View second = row(list, 1);
        assertEquals("05", ((TextView) second.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("魅力值:66", ((TextView) second.findViewById(R.id.tvTotal)).getText().toString());
        assertEquals("12'", ((TextView) second.findViewById(R.id.tvVoiceLength)).getText().toString());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rlVoiceSign).getVisibility());

        click(second.findViewById(R.id.head_image_fujin));
        Intent other = shadowOf(host).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("7", other.getStringExtra("userid"));
        click(row(list, 0).findViewById(R.id.head_image_fujin));
        assertEquals("self", shadowOf(host).getNextStartedActivity().getStringExtra("isSelfOrOther"));
    }
}
