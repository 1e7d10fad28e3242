/*
 * The whole dialog is built afresh on each show() from the Builder's settings, so nothing picked
 * is kept between shows.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Replacement for the pickerview library's time picker (not served): a dialog with the platform's
 * DatePicker (and a TimePicker when hours or minutes are asked for by setType), starting at
 * setDate, kept within setRangDate; "确定" hands the picked time, clamped to the range, to the
 * OnTimeSelectListener, "取消" closes it. The look-only options (labels, divider colour,
 * decor view) are taken and left to the platform's pickers; the content size sizes the buttons.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Context context = builder.context;
        // A platform Dialog is always used and decorView is never read, whereas the pickerview
        // library by default attaches its picker inside the decor view.
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        View space = new View(context);
        TextView confirm = button(context, "确定");
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        final DatePicker datePicker = new DatePicker(context);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        root.addView(datePicker);
        // Only the hour and minute flags are read. The DatePicker shows even when year, month and
        // day are switched off, and type[5] never adds seconds (picked.clear() leaves them at 0),
        // whereas the pickerview library shows or hides a wheel for each of the six flags.
        final TimePicker timePicker = builder.type[3] || builder.type[4] ? new TimePicker(context) : null;
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(date.get(Calendar.MINUTE));
            root.addView(timePicker);
        }

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            if (timePicker != null) {
                picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            }
            if (builder.startDate != null && picked.before(builder.startDate)) {
                picked.setTimeInMillis(builder.startDate.getTimeInMillis());
            }
            if (builder.endDate != null && picked.after(builder.endDate)) {
                picked.setTimeInMillis(builder.endDate.getTimeInMillis());
            }
            dialog.dismiss();
            builder.listener.onTimeSelect(picked.getTime(), v);
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(builder.contentSize);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels;
        private boolean isCenterLabel;
        private int dividerColor;
        private int contentSize = 17;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            this.isCenterLabel = isCenterLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
