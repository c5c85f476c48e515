/*
 * Builds two rows of text tabs at run time, one for the six ranking kinds and one for the three
 * periods, and shows the chosen ranking in the fl_rank container. Any tab tap stores its index in
 * typePosition or secondPosition and calls showRanking. showRanking recolours both rows, shows the
 * period row only for the family ranking, and swaps in a fresh fragment from ranking().
 * secondPosition starts at 1, so the family ranking opens on the week.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.fragment.RankFamilyFragment;
import com.torteren.secondmoveliveproject.fragment.RankFragment;
import com.torteren.secondmoveliveproject.fragment.RankLoveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Rankings: the user rankings, the couples and the families (by day, week or all time). The home
 * tab and the Mine tab open it on the first ranking; the family screen passes tag "family" and it
 * opens on the family ranking.
 */
public class RankActivity extends BaseActivity {

    /**
     * A title's index is the typePosition that ranking() maps: 0 to 3 are user rankings, 4 the
     * couples and 5 the families.
     */
    private static final String[] TYPE_TITLES = {"魅力榜", "富豪榜", "女神榜", "男神榜", "情侣榜", "家族榜"};
    /**
     * Must stay the index of the family title; it picks the opening tab and decides when the
     * period row shows.
     */
    private static final int FAMILY = 5;
    private static final String[] SECOND_TITLES = {"日榜", "周榜", "总榜"};

    private final List<TextView> typeTabs = new ArrayList<>();
    private final List<TextView> secondTabs = new ArrayList<>();
    private LinearLayout ll_secondType;
    private int typePosition;
    /**
     * The family ranking's secondType less one: 0 today, 1 this week, 2 all time.
     */
    private int secondPosition = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {
        TextView tv_plain_title = findViewById(R.id.tv_plain_title);
        String tag = getIntent().getStringExtra("tag");
        tv_plain_title.setText("family".equals(tag) ? "家族排行榜" : "排行榜");
        ll_secondType = findViewById(R.id.ll_secondType);
        LinearLayout ll_rankType = findViewById(R.id.ll_rankType);
        for (int i = 0; i < TYPE_TITLES.length; i++) {
            // A final copy of the index for the listener to capture.
            final int position = i;
            typeTabs.add(addTab(ll_rankType, TYPE_TITLES[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typePosition = position;
                    showRanking();
                }
            }));
        }
        for (int i = 0; i < SECOND_TITLES.length; i++) {
            final int position = i;
            secondTabs.add(addTab(ll_secondType, SECOND_TITLES[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    secondPosition = position;
                    showRanking();
                }
            }));
        }
        // Set after both rows exist, since showRanking colours tabs from the lists.
        typePosition = "family".equals(tag) ? FAMILY : 0;
        showRanking();
    }

    @Override
    protected void initData() {

    }

    private TextView addTab(LinearLayout parent, String title, View.OnClickListener listener) {
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // setPadding takes pixels, not dp.
        tab.setPadding(30, 20, 30, 20);
        tab.setOnClickListener(listener);
        parent.addView(tab);
        return tab;
    }

    private void showRanking() {
        selectTab(typeTabs, typePosition);
        selectTab(secondTabs, secondPosition);
        ll_secondType.setVisibility(typePosition == FAMILY ? View.VISIBLE : View.GONE);
        // commitNow replaces the fragment at once; every tap, even on the tab already chosen,
        // builds a new fragment and so a new ranking.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_rank, ranking()).commitNow();
    }

    private void selectTab(List<TextView> tabs, int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // The chosen tab gets color_E62163 and every other tab gets main_text9.
            tabs.get(i).setTextColor(getResources().getColor(i == position ? R.color.color_E62163 : R.color.main_text9));
        }
    }

    /**
     * The ranking of the chosen tab. A user ranking is asked for by its type and labels its rows
     * by its kind (RankRecyclerAdapter); everyone's charm is type 4, kind 5.
     */
    private Fragment ranking() {
        switch (typePosition) {
            case 0:
                return RankFragment.newInstance("4", "5");
            case 1:
                return RankFragment.newInstance("1", "1");
            case 2:
                return RankFragment.newInstance("0", "0");
            case 3:
                return RankFragment.newInstance("3", "3");
            case 4:
                return new RankLoveFragment();
            default:
                // The period is sent as one more than its index; with the week chosen,
                // secondPosition 1 sends "2".
                return RankFamilyFragment.newInstance(String.valueOf(secondPosition + 1), "");
        }
    }
}
