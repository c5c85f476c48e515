/*
 * Hosts three FamilyListFragment pages in a ViewPager, built with the arguments "local",
 * "familyrank" and "my", plus three title tabs that switch between them. Page 0 pairs with
 * tv_title_left_pinmi, page 1 with tv_title_left and page 2 with tv_title_right. A swipe, handled
 * in onPageSelected, and a tab tap, handled in initClick, both give the matching tab the
 * white_12dp_bg background and clear the other two. The index mapping must therefore stay the same
 * in both places and in the order the fragments are added.
 */
package com.torteren.secondmoveliveproject.activity.family

import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.TabFragmentPagerAdapter
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.fragment.family.FamilyListFragment

/**
 * 家族列表
 */
class FamilyListActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_family_list
    }

    override fun initData() {}

    override fun initView() {
        findViewById<ViewPager>(R.id.mViewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Runs after a swipe and also after a tab tap changes the page. The highlight is
                // therefore set again here, even when the click handler has already set it.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> {
                            // Position 0 is already the current page when this runs.
                            findViewById<ViewPager>(R.id.mViewPager).setCurrentItem(0)
                            findViewById<TextView>(R.id.tv_title_left_pinmi)
                                .setBackground(
                                    AppCompatResources.getDrawable(
                                        this@FamilyListActivity,
                                        R.drawable.white_12dp_bg
                                    )
                                )
                            findViewById<TextView>(R.id.tv_title_left).setBackground(null)
                            findViewById<TextView>(R.id.tv_title_right).setBackground(null)
                        }
                        1 -> {
                            findViewById<ViewPager>(R.id.mViewPager).setCurrentItem(1)
                            findViewById<TextView>(R.id.tv_title_left)
                                .setBackground(
                                    AppCompatResources.getDrawable(
                                        this@FamilyListActivity,
                                        R.drawable.white_12dp_bg
                                    )
                                )
                            findViewById<TextView>(R.id.tv_title_right).setBackground(null)
                            findViewById<TextView>(R.id.tv_title_left_pinmi).setBackground(null)
                        }
                        2 -> {
                            findViewById<ViewPager>(R.id.mViewPager).setCurrentItem(2)
                            findViewById<TextView>(R.id.tv_title_right)
                                .setBackground(
                                    AppCompatResources.getDrawable(
                                        this@FamilyListActivity,
                                        R.drawable.white_12dp_bg
                                    )
                                )
                            findViewById<TextView>(R.id.tv_title_left).setBackground(null)
                            findViewById<TextView>(R.id.tv_title_left_pinmi).setBackground(null)
                        }
                    }
                }

                // Only page selection matters here, so scroll-state changes are ignored.
                override fun onPageScrollStateChanged(state: Int) {}
            })
        // The order of adds fixes the page indices: "local" is 0, "familyrank" is 1 and "my" is 2.
        val arrayList: MutableList<Fragment?> = mutableListOf<Fragment?>()
        arrayList.add(FamilyListFragment.newInstance("local"))
        arrayList.add(FamilyListFragment.newInstance("familyrank"))
        arrayList.add(FamilyListFragment.newInstance("my"))
        val adapter = TabFragmentPagerAdapter(getSupportFragmentManager(), arrayList)
        findViewById<ViewPager>(R.id.mViewPager).setAdapter(adapter)
        // With three pages, a limit of 3 keeps every page within range of any other. Once created,
        // fragments stay alive while switching tabs.
        findViewById<ViewPager>(R.id.mViewPager).setOffscreenPageLimit(3)
        // Wires the back button and tab taps after the adapter is set, so setCurrentItem in the
        // handlers has pages to move to.
        initClick()
    }

    private fun initClick() {
        findViewById<RelativeLayout>(R.id.rl_back)
            .setOnClickListener { finish() }
        // A tap highlights this tab first, then jumps to page 0. If the page actually changes,
        // onPageSelected repeats the same highlight.
        findViewById<TextView>(R.id.tv_title_left_pinmi)
            .setOnClickListener {
                findViewById<TextView>(R.id.tv_title_left_pinmi)
                    .setBackground(
                        AppCompatResources.getDrawable(
                            this@FamilyListActivity,
                            R.drawable.white_12dp_bg
                        )
                    )
                findViewById<TextView>(R.id.tv_title_left).setBackground(null)
                findViewById<TextView>(R.id.tv_title_right).setBackground(null)
                findViewById<ViewPager>(R.id.mViewPager).setCurrentItem(0)
            }
        // Same pattern as the tab above, for page 1.
        findViewById<TextView>(R.id.tv_title_left)
            .setOnClickListener {
                findViewById<TextView>(R.id.tv_title_left)
                    .setBackground(
                        AppCompatResources.getDrawable(
                            this@FamilyListActivity,
                            R.drawable.white_12dp_bg
                        )
                    )
                findViewById<TextView>(R.id.tv_title_right).setBackground(null)
                findViewById<TextView>(R.id.tv_title_left_pinmi).setBackground(null)
                findViewById<ViewPager>(R.id.mViewPager).setCurrentItem(1)
            }
        // Same pattern, for page 2, the "my" list.
        findViewById<TextView>(R.id.tv_title_right)
            .setOnClickListener {
                findViewById<TextView>(R.id.tv_title_right)
                    .setBackground(
                        AppCompatResources.getDrawable(
                            this@FamilyListActivity,
                            R.drawable.white_12dp_bg
                        )
                    )
                findViewById<TextView>(R.id.tv_title_left).setBackground(null)
                findViewById<TextView>(R.id.tv_title_left_pinmi).setBackground(null)
                findViewById<ViewPager>(R.id.mViewPager).setCurrentItem(2)
            }
    }
}
