// A small stand-in for SlyCalendarView (ru.slybeaver.slycalendarview), which no registry serves.
// Replaces its SlyCalendarDialog: a dialog with a month calendar; the first tap picks the start day,
// the next the end day (or only one day when single), and OK hands them to the callback.
package ru.slybeaver.slycalendarview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class SlyCalendarDialog extends DialogFragment {

    public interface Callback {
        void onCancelled();

        void onDataSelected(Calendar firstDate, Calendar secondDate, int hours, int minutes);
    }

    private boolean single;
    private Date startDate, endDate;
    private int headerColor = 0xFF3F51B5, selectedTextColor = 0xFFFFFFFF, selectedColor = 0xFF3F51B5;
    private Callback callback;
    private Calendar first, second;
    private TextView header;

    public SlyCalendarDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public SlyCalendarDialog setStartDate(Date startDate) {
        this.startDate = startDate;
        return this;
    }

    public SlyCalendarDialog setEndDate(Date endDate) {
        this.endDate = endDate;
        return this;
    }

    public SlyCalendarDialog setHeaderColor(int headerColor) {
        this.headerColor = headerColor;
        return this;
    }

    public SlyCalendarDialog setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        return this;
    }

    public SlyCalendarDialog setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public SlyCalendarDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    private static Calendar calendar(Date date) {
        if (date == null) return null;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    private void showRange() {
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        header.setText((first == null ? "" : format.format(first.getTime()))
                + (single || second == null ? "" : " - " + format.format(second.getTime())));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        first = calendar(startDate);
        second = single ? null : calendar(endDate);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        header = new TextView(getContext());
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad);
        header.setBackgroundColor(headerColor);
        header.setTextColor(selectedTextColor);
        header.setTextSize(18);
        layout.addView(header);
        CalendarView calendarView = new CalendarView(getContext());
        if (startDate != null) calendarView.setDate(startDate.getTime());
        calendarView.setOnDateChangeListener((view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            if (single || first == null || second != null) {
                first = picked;
                second = null;
            } else if (picked.before(first)) {
                second = first;
                first = picked;
            } else {
                second = picked;
            }
            showRange();
        });
        layout.addView(calendarView);
        showRange();
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // This stub has no time picker, unlike the library's dialog, so the hours and
                    // minutes come from the first date: they are 0 once a day has been tapped,
                    // because the tap clears the calendar before setting the day, and otherwise
                    // they are the start date's own time.
                    if (callback != null) callback.onDataSelected(first, second,
                            first == null ? 0 : first.get(Calendar.HOUR_OF_DAY), first == null ? 0 : first.get(Calendar.MINUTE));
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (callback != null) callback.onCancelled();
                })
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(selectedColor));
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) callback.onCancelled();
    }
}
