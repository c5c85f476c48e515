/*
 * Builds a full-screen photo pager from the intent's extras in onCreate. The URLs are copied into
 * mImages, which both the pager adapter and the page counter read. The adapter creates one
 * ImageView per page when ViewPager asks for it and removes it when the page is dropped. The start
 * page is set only after the adapter and page listener are attached, and the counter text is then
 * written by hand.
 */
package com.tencent.qcloudnew.tim.uikit.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.client.yunliao.R;
import com.torteren.secondmoveliveproject.lookimage.ZoomMediaLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the photos given in "images" (a list of URLs), opening on "position", loaded
 * through the app's preview loader (ZoomMediaLoader). A tap on a photo closes the preview unless
 * "singleFling" is false; "showNumber" adds a "2/5" counter.
 */
public class MultiImagePreviewActivity extends AppCompatActivity {

    /**
     * Starts empty and stays empty when the extra is missing, so the pager then shows no pages.
     */
    private List<String> mImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_preview);
        // Unchecked cast: the extra must be a serializable List of String URLs, such as an
        // ArrayList.
        List<String> images = (List<String>) getIntent().getSerializableExtra("images");
        if (images != null) {
            mImages.addAll(images);
        }
        ViewPager viewPager = findViewById(R.id.preview_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, because instantiateItem returns the
                // view itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ZoomMediaLoader.getInstance().getLoader().displayImage(MultiImagePreviewActivity.this, mImages.get(position), imageView);
                // Read for each page; the default true means a tap closes the preview unless the
                // caller passed false.
                if (getIntent().getBooleanExtra("singleFling", true)) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        final TextView indicator = findViewById(R.id.preview_indicator);
        // The counter shows only when it is asked for and there are at least two photos.
        indicator.setVisibility(getIntent().getBooleanExtra("showNumber", false) && mImages.size() > 1 ? View.VISIBLE : View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so position 1 of five photos shows 2/5.
                indicator.setText((position + 1) + "/" + mImages.size());
            }
        });
        // A missing extra opens on the first photo.
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
        // Written directly because onPageSelected may not fire for the starting page; position 0
        // of 3 shows 1/3.
        indicator.setText((position + 1) + "/" + mImages.size());
    }
}
