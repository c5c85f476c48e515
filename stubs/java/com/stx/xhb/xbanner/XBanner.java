// Stand-in for XBanner: a banner that holds one ImageView per data item, shows one at a time and,
// while auto play runs, moves to the next one every auto play interval (wrapping round). The
// adapter fills each view, a click reports the item, a page move reports onPageSelected.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's XBanner, which pages through a ViewPager the user can swipe, this stub
 * stacks the ImageViews and only toggles which one is visible, so pages change only through auto
 * play.
 */
public class XBanner extends RelativeLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> models = new ArrayList<>();
    private final List<ImageView> itemViews = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener itemClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int autoPlayTime = 5000;
    private int currentItem;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (itemViews.size() > 1) {
                showItem((currentItem + 1) % itemViews.size());
                handler.postDelayed(this, autoPlayTime);
            }
        }
    };

    public XBanner(Context context) {
        super(context);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the items and rebuilds one view per item, starting at the first. Tips are not shown. */
    public void setData(List<?> models, List<String> tips) {
        this.models.clear();
        if (models != null) this.models.addAll(models);
        removeAllViews();
        itemViews.clear();
        for (int i = 0; i < this.models.size(); i++) {
            final int position = i;
            final ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(XBanner.this, XBanner.this.models.get(position), v, position);
                    }
                }
            });
            view.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            itemViews.add(view);
            if (adapter != null) adapter.loadBanner(this, this.models.get(i), view, i);
        }
        currentItem = 0;
    }

    public void setAutoPalyTime(int autoPlayTime) {
        this.autoPlayTime = autoPlayTime;
    }

    /** Sets the adapter and lets it fill the views that already exist. */
    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < itemViews.size(); i++) {
            adapter.loadBanner(this, models.get(i), itemViews.get(i), i);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        handler.postDelayed(autoPlayTask, autoPlayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void showItem(int position) {
        itemViews.get(currentItem).setVisibility(GONE);
        currentItem = position;
        itemViews.get(position).setVisibility(VISIBLE);
        // Only onPageSelected is called here; the library's ViewPager-backed banner also reports
        // onPageScrolled and onPageScrollStateChanged, which this stub never calls.
        if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
