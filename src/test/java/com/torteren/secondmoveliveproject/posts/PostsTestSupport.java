package com.torteren.secondmoveliveproject.posts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torteren.secondmoveliveproject.AppTestBase;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;

import java.util.ArrayList;
import java.util.List;

/** The posts tests' part: a signed-in row with the IM code, letting answers come back and the laid-out rows of a list. */
abstract class PostsTestSupport extends AppTestBase {

    @Override
    protected UserDataBean userRow(String token, JsonObject seeded) {
        UserDataBean user = super.userRow(token, seeded);
        user.setCode(seeded.get("tengxuncode").getAsString());
        return user;
    }

    /** Lets the requests in flight come back (the stand-in answers on loopback at once). */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            Thread.sleep(10);
        }
    }

    /** The laid-out rows of a list. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100_000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }
}
