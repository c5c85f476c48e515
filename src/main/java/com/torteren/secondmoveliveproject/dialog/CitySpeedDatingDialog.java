/*
 * Builds the matching options at runtime inside a layout passed in by the constructor, which lets
 * a subclass reuse all of this logic with a different layout. onCreate reads the CityMatchBean
 * data: each match-count option becomes a RadioButton tagged with its id, and each tag string
 * becomes a CheckBox kept in a local list. The start button reads back the checked radio's tag and
 * the ticked boxes, dismisses, and then calls the listener.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.CityMatchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Same-city speed dating, as shown to men (matching women): one radio button per match-count
 * option of the settings (the first is chosen), one check box per optional tag. "开始匹配" closes
 * the dialog and calls match with the chosen option's id and the ticked tags joined by ",".
 */
public class CitySpeedDatingDialog extends Dialog {

    /**
     * The layout must contain the radio group, tag container, cancel and start views looked up by
     * id in onCreate.
     */
    private final int layoutId;
    private final CityMatchBean cityMatchBean;
    private final OnMatchClickListener onMatchClickListener;

    /**
     * Protected so that a subclass can pass its own layout.
     */
    protected CitySpeedDatingDialog(Activity activity, int layoutId, CityMatchBean cityMatchBean, OnMatchClickListener onMatchClickListener) {
        super(activity, R.style.MyDialog);
        this.layoutId = layoutId;
        this.cityMatchBean = cityMatchBean;
        this.onMatchClickListener = onMatchClickListener;
    }

    public static void createDialog(Activity activity, CityMatchBean cityMatchBean, OnMatchClickListener onMatchClickListener) {
        new CitySpeedDatingDialog(activity, R.layout.dialog_city_speed_dating, cityMatchBean, onMatchClickListener).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        final RadioGroup rgMatchNum = findViewById(R.id.rg_city_match_num);
        LinearLayout llTags = findViewById(R.id.ll_city_tags);
        final List<CheckBox> tagBoxes = new ArrayList<>();
        // When data is null, no options or tags are added, and the start button then reports an
        // empty id and empty tags.
        CityMatchBean.DataBean data = cityMatchBean.getData();
        if (data != null && data.getMatchNumList() != null) {
            for (CityMatchBean.DataBean.MatchNumListBean option : data.getMatchNumList()) {
                RadioButton radioButton = new RadioButton(getContext());
                // Buttons made in code have no id, and RadioGroup tracks its checked child by id,
                // so each button needs a generated one.
                radioButton.setId(View.generateViewId());
                // The option's id is stored on the button so that the click handler can recover it
                // without a separate map.
                radioButton.setTag(option.getId());
                radioButton.setText(option.getNum() + "人  " + option.getDiamonds() + "钻石");
                rgMatchNum.addView(radioButton);
                // True only for the first button added to an empty group, so that option starts
                // checked. If the layout's group already has children, nothing is preselected.
                if (rgMatchNum.getChildCount() == 1) {
                    rgMatchNum.check(radioButton.getId());
                }
            }
        }
        if (data != null && data.getTagList() != null) {
            for (String tag : data.getTagList()) {
                CheckBox checkBox = new CheckBox(getContext());
                checkBox.setText(tag);
                llTags.addView(checkBox);
                tagBoxes.add(checkBox);
            }
        }
        findViewById(R.id.tv_city_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_city_match_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no checked button, getCheckedRadioButtonId returns -1, findViewById finds
                // nothing, and matchNumId becomes "".
                View checked = rgMatchNum.findViewById(rgMatchNum.getCheckedRadioButtonId());
                String matchNumId = checked == null ? "" : "" + checked.getTag();
                StringBuilder tags = new StringBuilder();
                for (CheckBox box : tagBoxes) {
                    if (box.isChecked()) {
                        // The separator goes only between entries: ticking the tags A and C gives
                        // "A,C", and ticking nothing gives "".
                        if (tags.length() > 0) {
                            tags.append(",");
                        }
                        tags.append(box.getText());
                    }
                }
                // The dialog is dismissed before the callback, so the listener may open another
                // dialog without this one still showing.
                dismiss();
                onMatchClickListener.match(matchNumId, tags.toString());
            }
        });
    }

    /**
     * Both arguments are strings; an empty string means no option or no tags.
     */
    public interface OnMatchClickListener {
        void match(String matchNumId, String optionalTags);
    }
}
