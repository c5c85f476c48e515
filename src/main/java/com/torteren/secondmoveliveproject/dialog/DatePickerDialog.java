/*
 * Wraps an Android DatePicker in a dialog whose settings come from the Builder. onCreate applies
 * the optional latest date and then the preselected date, converting each to DatePicker's
 * zero-based month. Both buttons dismiss first and then report to the listener if one is set.
 * create only builds the dialog, and the caller must show it.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import com.torteren.secondmoveliveproject.R;

import java.util.Calendar;

/**
 * Picks a date. The Builder takes the preselected date as zero-based values (year - 1, month - 1,
 * day - 1) and the latest date allowed as plain values (year, month 1-12, day). "确定" hands the
 * picked date to the listener as {year, month 1-12, day}; "取消" calls onCancel.
 */
public class DatePickerDialog extends Dialog {

    private final Builder mBuilder;

    private DatePickerDialog(Builder builder) {
        super(builder.mContext, R.style.MyDialog);
        mBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_picker);
        final DatePicker datePicker = findViewById(R.id.date_picker);
        // A max year of 0 (the default) leaves the picker with no upper limit.
        if (mBuilder.mMaxYear > 0) {
            Calendar max = Calendar.getInstance();
            // Calendar months are zero-based, hence the -1, and the time is set to 23:59:59 so the
            // whole last day stays selectable. For example, max month 6 and day 30 becomes
            // Calendar month 5, day 30 at 23:59:59.
            max.set(mBuilder.mMaxYear, mBuilder.mMaxMonth - 1, mBuilder.mMaxDay, 23, 59, 59);
            datePicker.setMaxDate(max.getTimeInMillis());
        }
        // DatePicker takes a zero-based month, so the zero-based month passes straight through,
        // while year and day get +1. For example, select month 0 and day 14 shows the 15th of the
        // first month.
        datePicker.updateDate(mBuilder.mSelectYear + 1, mBuilder.mSelectMonth, mBuilder.mSelectDay + 1);
        findViewById(R.id.tv_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mBuilder.mListener != null) {
                    mBuilder.mListener.onCancel();
                }
            }
        });
        findViewById(R.id.tv_date_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mBuilder.mListener != null) {
                    // getMonth is zero-based, so +1 turns it back into 1-12, matching the max
                    // values the Builder takes.
                    mBuilder.mListener.onDateSelected(new int[]{datePicker.getYear(),
                            datePicker.getMonth() + 1, datePicker.getDayOfMonth()});
                }
            }
        });
    }

    /**
     * The fields keep their values after create, and the dialog reads them when it is first shown,
     * so values must be set before that.
     */
    public static class Builder {
        private final Context mContext;
        private OnDateSelectedListener mListener;
        private int mSelectYear;
        private int mSelectMonth;
        private int mSelectDay;
        private int mMaxYear;
        private int mMaxMonth;
        private int mMaxDay;

        public Builder(Context context) {
            mContext = context;
        }

        public void setOnDateSelectedListener(OnDateSelectedListener listener) {
            mListener = listener;
        }

        public void setSelectYear(int selectYear) {
            mSelectYear = selectYear;
        }

        public void setSelectMonth(int selectMonth) {
            mSelectMonth = selectMonth;
        }

        public void setSelectDay(int selectDay) {
            mSelectDay = selectDay;
        }

        public void setMaxYear(int maxYear) {
            mMaxYear = maxYear;
        }

        public void setMaxMonth(int maxMonth) {
            mMaxMonth = maxMonth;
        }

        public void setMaxDay(int maxDay) {
            mMaxDay = maxDay;
        }

        /**
         * Builds but does not show; the caller calls show.
         */
        public DatePickerDialog create() {
            return new DatePickerDialog(this);
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }
}
