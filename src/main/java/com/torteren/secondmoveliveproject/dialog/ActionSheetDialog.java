/*
 * Builds a bottom sheet entirely in code: a title view, a list of item rows and a cancel row
 * stacked in a vertical layout. The settings methods store a value and call refresh. Before
 * onCreate the views do not exist, so refresh returns at once and the stored values are applied
 * when onCreate ends with its own refresh. After that, each setter updates the visible sheet at
 * once. Tapping a row calls the listener but does not dismiss the sheet; only the cancel row
 * dismisses it.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

import java.util.ArrayList;

/**
 * A sheet of choices at the bottom of the screen: an optional title, one row per item and an
 * optional "取消" row. The row at NormalSelect is drawn as the current choice. A tap on a row is
 * passed to the OnOperItemClickL listener; the settings may be changed while the sheet shows.
 */
public class ActionSheetDialog extends android.app.Dialog {

    /**
     * Receives the same arguments as the ListView's own item click, so position is the index into
     * items.
     */
    public interface OnOperItemClickL {
        void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Kept by reference, not copied here; the adapter reads it on every count and bind, so the
     * list must not shrink while the sheet shows.
     */
    private final ArrayList<String> items;
    private TextView tvTitle;
    private TextView tvCancel;
    private ListView lvItems;
    private ItemAdapter adapter;
    private OnOperItemClickL onOperItemClickL;
    private boolean isTitleShow = true;
    private String title = "提示";
    private float titleTextSize_SP = 14.5f;
    private boolean isCancelShow = true;
    /**
     * -1 matches no row, because list positions start at 0.
     */
    private int normalSelect = -1;
    /**
     * Used as the background only while a row is pressed; other rows stay white.
     */
    private int itemPressColor = Color.parseColor("#ffcccccc");

    /**
     * animateView is the view the sheet rises from; this sheet always rises from the bottom, so
     * it may be null.
     */
    public ActionSheetDialog(Context context, ArrayList<String> items, View animateView) {
        super(context, R.style.MyDialog);
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        tvTitle = new TextView(getContext());
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.parseColor("#8F8F8F"));
        tvTitle.setPadding(0, dp(10), 0, dp(10));
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        lvItems = new ListView(getContext());
        adapter = new ItemAdapter();
        lvItems.setAdapter(adapter);
        // Looks up the listener when a tap happens, so setOnOperItemClickL works whether it is
        // called before or after show.
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(lvItems, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvCancel = new TextView(getContext());
        tvCancel.setText("取消");
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setTextColor(Color.parseColor("#44A2FF"));
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
        tvCancel.setPadding(0, dp(12), 0, dp(12));
        // Only dismisses; no listener is told about the cancel.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = dp(8);
        root.addView(tvCancel, cancelParams);

        setContentView(root);
        // The window is set to full width and pinned to the bottom only after the content exists,
        // which makes the sheet span the screen's width.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Applies the title, text size, visibility and selection values that setters stored before
        // the views were built.
        refresh();
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        this.isTitleShow = isTitleShow;
        refresh();
        return this;
    }

    public ActionSheetDialog title(String title) {
        this.title = title;
        refresh();
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float titleTextSize_SP) {
        this.titleTextSize_SP = titleTextSize_SP;
        refresh();
        return this;
    }

    /**
     * The row drawn as the current choice (-1: none).
     */
    public ActionSheetDialog NormalSelect(int normalSelect) {
        this.normalSelect = normalSelect;
        refresh();
        return this;
    }

    public ActionSheetDialog isCancelShow(boolean isCancelShow) {
        this.isCancelShow = isCancelShow;
        refresh();
        return this;
    }

    public ActionSheetDialog itemPressColor(int itemPressColor) {
        this.itemPressColor = itemPressColor;
        refresh();
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    /**
     * Safe to call before onCreate: lvItems is still null then, so only the stored fields change.
     * The views are created together in onCreate, so a non-null lvItems means tvTitle, tvCancel
     * and adapter exist too.
     */
    private void refresh() {
        if (lvItems == null) {
            return;
        }
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize_SP);
        tvTitle.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(isCancelShow ? View.VISIBLE : View.GONE);
        // Rebinds every visible row, so a new normalSelect or press color shows up without
        // rebuilding the list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Converts dp to pixels with the screen density, then truncates. For example, 12 dp at density
     * 2.0 gives 24 px, and 12 dp at 1.5 gives 18 px.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView when one is given. Every property below is then set
            // again, so no color or text from an earlier row carries over.
            TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            item.setText(items.get(position));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
            item.setPadding(0, dp(12), 0, dp(12));
            // Only the row whose index equals normalSelect gets the blue text; with -1 every row
            // is dark.
            item.setTextColor(position == normalSelect ? Color.parseColor("#44A2FF") : Color.parseColor("#303030"));
            // A new drawable is built per bind so that a changed itemPressColor takes effect. The
            // pressed state is added first because StateListDrawable uses the first state that
            // matches, and the empty set matches every state.
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(itemPressColor));
            background.addState(new int[]{}, new ColorDrawable(Color.WHITE));
            item.setBackground(background);
            return item;
        }
    }
}
