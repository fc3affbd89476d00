/*
 * Lets the user pick a birth date with the remote's directional keys and reports it as a
 * "year-month-day" string through the callback when back is pressed. Three vertical lists hold
 * years, months and days. Focus never sits in a list but on one of three text views, whose up and
 * down key events move the matching list's selection. Changing the month or year selection
 * rebuilds the day list for that month's length, and every selection change restyles the rows
 * around it. Reads and key moves are kept to the real entries between each list's blank ends.
 */
package com.lab.education.ui.baby;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.xfunc.func.XFunc1;
import com.lab.education.R;
import com.lab.education.control.view.FitVerticalRecyclerView;
import com.lab.education.ui.baby.adapter.DateSeizeAdapter;
import com.lab.education.ui.base.BusinessBaseDialog;
import com.lab.education.ui.base.adapter.CommonRecyclerAdapter;
import com.lab.education.ui.base.adapter.CommonSeizeAdapter;
import com.lab.education.util.BitmapUtil;
import com.lab.education.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class BirthdayDialog extends BusinessBaseDialog implements View.OnKeyListener, View.OnFocusChangeListener {
    /**
     * Receives the composed date string each time back is pressed.
     */
    private XFunc1<String> xFunc1;

    private FitVerticalRecyclerView yearRv;
    private FitVerticalRecyclerView monthRv;
    private FitVerticalRecyclerView dayRv;
    private DateSeizeAdapter yearSeizeAdapter;
    private DateSeizeAdapter monthSeizeAdapter;
    private DateSeizeAdapter daySeizeAdapter;

    /**
     * Held as a field so the lambda posted at the end of onCreate can request focus on it later.
     */
    private TextView yearFocusView;

    public BirthdayDialog(Context context, XFunc1<String> xFunc1) {
        super(context);
        this.xFunc1 = xFunc1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birthday);
        BitmapUtil.setLargeBackground(findViewById(R.id.dialog_birthday_root_view), R.drawable.background);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        dayRv = (FitVerticalRecyclerView) findViewById(R.id.dialog_birthday_day_recycler_view);
        daySeizeAdapter = new DateSeizeAdapter();
        dayRv.setAdapter(CommonRecyclerAdapter.single(daySeizeAdapter));
        // The day list starts with 30 days at positions 1 to 30; it is rebuilt for the right month
        // only when the month or year selection listener fires.
        createData(daySeizeAdapter, 30, 1);
        // Deferred with post so it runs after onCreate returns; position 1 is the first real day,
        // since position 0 is the blank.
        dayRv.post(() -> dayRv.setSelectedPosition(1));
        dayRv.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                setTextStyle(parent, position);
            }
        });
        monthRv = (FitVerticalRecyclerView) findViewById(R.id.dialog_birthday_month_recycler_view);
        monthSeizeAdapter = new DateSeizeAdapter();
        monthRv.setAdapter(CommonRecyclerAdapter.single(monthSeizeAdapter));
        createData(monthSeizeAdapter, 12, 1);
        monthRv.post(() -> monthRv.setSelectedPosition(1));
        monthRv.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // A month change can change how many days exist, so the day list is rebuilt before
                // the row styling is applied.
                updateMonthData();
                setTextStyle(parent, position);
            }
        });
        yearRv = (FitVerticalRecyclerView) findViewById(R.id.dialog_birthday_year_recycler_view);
        yearSeizeAdapter = new DateSeizeAdapter();
        yearRv.setAdapter(CommonRecyclerAdapter.single(yearSeizeAdapter));
        // Years 2000 through 2025: 26 entries at positions 1 to 26, with the blanks at 0 and 27.
        createData(yearSeizeAdapter, 26, 2000);
        // Position 20 holds 2000 + 19, so 2019 is the year selected at start.
        yearRv.post(() -> yearRv.setSelectedPosition(20));
        yearRv.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // February's length depends on the year, so a year change also rebuilds the day
                // list.
                updateMonthData();
                setTextStyle(parent, position);
            }
        });
        // Each focus view drives one list: it receives the key events and, while focused, shows
        // that list's value.
        yearFocusView = (TextView) findViewById(R.id.dialog_birthday_year_focus_tv);
        yearFocusView.setOnKeyListener(this);
        yearFocusView.setOnFocusChangeListener(this);
        TextView monthFocusView = (TextView) findViewById(R.id.dialog_birthday_month_focus_tv);
        monthFocusView.setOnKeyListener(this);
        monthFocusView.setOnFocusChangeListener(this);
        TextView dayFocusView = (TextView) findViewById(R.id.dialog_birthday_day_focus_tv);
        dayFocusView.setOnKeyListener(this);
        dayFocusView.setOnFocusChangeListener(this);
        // Queued on the year list after its initial selection, so it runs after that selection.
        yearRv.post(() -> yearFocusView.requestFocus());
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events for up and down scroll; the method always returns false, so the
        // event also reaches the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    scrollRecyclerView(v, keyCode);
                    break;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Reads the three selections, e.g. year 2019, month 2 and day 28 give "2019-2-28", with no
        // zero padding. It passes this to the callback and consumes the key instead of passing it
        // to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String date = getValueFromRecyclerView(yearRv) + "-" + getValueFromRecyclerView(monthRv) + "-" + getValueFromRecyclerView(dayRv);
            xFunc1.call(date);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Produces count + 2 entries, the numbers startItem to startItem + count - 1 sitting between
     * the blanks; for months that is 14 items with 1 to 12 at positions 1 to 12.
     */
    private void createData(CommonSeizeAdapter<String> adapter, int count, int startItem) {
        // blank padding entries at both ends of the list
        List<String> list = new ArrayList<>();
        list.add(" ");
        for (int i = 0; i < count; i++) {
            list.add((startItem + i) + "");
        }
        list.add(" ");
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the day list's length from the selected month: 31, 30, or for February 29 when the
     * selected year divides by 4 (2020) and 28 otherwise (2019). A blank month entry matches no
     * case and leaves the day list as is. The selected day position is not moved; reads clamp it
     * instead.
     */
    private void updateMonthData() {
        int monthPosition = monthRv.getSelectedPosition();
        // A negative position means nothing is selected yet, so the day list is left unchanged.
        if (monthPosition < 0) {
            return;
        }
        String monthStr = monthSeizeAdapter.getItem(monthPosition);
        switch (monthStr) {
            case "1":
            case "3":
            case "5":
            case "7":
            case "8":
            case "10":
            case "12":
                createData(daySeizeAdapter, 31, 1);
                break;
            case "4":
            case "6":
            case "9":
            case "11":
                createData(daySeizeAdapter, 30, 1);
                break;
            case "2":
                int yearPosition = yearRv.getSelectedPosition();
                String yearStr = yearSeizeAdapter.getItem(yearPosition);
                int year = Integer.parseInt(yearStr);
                if (year % 4 == 0) {
                    createData(daySeizeAdapter, 29, 1);
                } else {
                    createData(daySeizeAdapter, 28, 1);
                }
                break;
        }
    }

    /**
     * Picks the list that belongs to the focused view, falling back to the year list for any other
     * id, and moves its selection one step.
     */
    private void scrollRecyclerView(View focusView, int keyCode) {
        FitVerticalRecyclerView recyclerView = yearRv;
        switch (focusView.getId()) {
            case R.id.dialog_birthday_year_focus_tv:
                recyclerView = yearRv;
                break;
            case R.id.dialog_birthday_month_focus_tv:
                recyclerView = monthRv;
                break;
            case R.id.dialog_birthday_day_focus_tv:
                recyclerView = dayRv;
                break;
        }
        int selectedPosition = recyclerView.getSelectedPosition();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Up stops at position 1 and down at itemCount - 2, so the blank rows are never
                // selected by key; in the 14-item month list that means 1 and 12.
                if (selectedPosition > 1) {
                    recyclerView.setSelectedPosition(selectedPosition - 1);
                    // The focus view's text is refreshed here because otherwise it only updates on
                    // focus change.
                    setFocusData(focusView);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (selectedPosition < recyclerView.getAdapter().getItemCount() - 2) {
                    recyclerView.setSelectedPosition(selectedPosition + 1);
                    setFocusData(focusView);
                }
                break;
        }
    }

    private void setFocusData(View focusView) {
        String content = "";
        switch (focusView.getId()) {
            case R.id.dialog_birthday_year_focus_tv:
                content = getValueFromRecyclerView(yearRv);
                break;
            case R.id.dialog_birthday_month_focus_tv:
                content = getValueFromRecyclerView(monthRv);
                break;
            case R.id.dialog_birthday_day_focus_tv:
                content = getValueFromRecyclerView(dayRv);
                break;
        }
        ((TextView) focusView).setText(content);
    }

    /**
     * Matches the list to its adapter by identity; any list other than the three fields gives
     * null.
     */
    private String getValueFromRecyclerView(FitVerticalRecyclerView recyclerView) {
        int position = recyclerView.getSelectedPosition();
        if (recyclerView == yearRv) {
            return getValueFromSeizeAdapter(yearSeizeAdapter, position);
        } else if (recyclerView == monthRv) {
            return getValueFromSeizeAdapter(monthSeizeAdapter, position);
        } else if (recyclerView == dayRv) {
            return getValueFromSeizeAdapter(daySeizeAdapter, position);
        }
        return null;
    }

    /**
     * Only the upper end is clamped. If day 31 was selected at position 31 and the list is rebuilt
     * for April (32 items), position 30 is read, giving "30". Position 0 would still return the
     * blank.
     */
    private String getValueFromSeizeAdapter(CommonSeizeAdapter<String> adapter, int position) {
        if (position > adapter.getItemCount() - 2) {
            position = adapter.getItemCount() - 2;
        }
        return adapter.getItem(position);
    }

    /**
     * Highlights the row at position and dims the rows directly above and below it; position 0,
     * the leading blank, is skipped. The work is posted, and a row with no bound holder at that
     * moment stays unstyled.
     */
    private void setTextStyle(RecyclerView parent, int position) {
        if (position == 0) return;
        parent.post(() -> {
            if (position > 0) {
                RecyclerView.ViewHolder previousHolder = parent.findViewHolderForAdapterPosition(position - 1);
                if (previousHolder != null) {
                    ((DateViewHolder) previousHolder).setTextStyle(false);
                }
            }
            RecyclerView.ViewHolder viewHolder = parent.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                ((DateViewHolder) viewHolder).setTextStyle(true);
            }
            int nextPosition = position + 1;
            if (nextPosition < parent.getAdapter().getItemCount()) {
                RecyclerView.ViewHolder nextHolder = parent.findViewHolderForAdapterPosition(nextPosition);
                if (nextHolder != null) {
                    ((DateViewHolder) nextHolder).setTextStyle(false);
                }
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // While focused, the view gets the img_babyvip drawable and its list's current value; on
        // losing focus both are cleared, so only the focused column shows a value.
        ResUtil.setDrawable(v, hasFocus ? ResUtil.getDrawable(R.drawable.img_babyvip) : null);
        String content = "";
        switch (v.getId()) {
            case R.id.dialog_birthday_year_focus_tv:
                content = getValueFromRecyclerView(yearRv);
                break;
            case R.id.dialog_birthday_month_focus_tv:
                content = getValueFromRecyclerView(monthRv);
                break;
            case R.id.dialog_birthday_day_focus_tv:
                content = getValueFromRecyclerView(dayRv);
                break;
        }
        ((TextView) v).setText(hasFocus ? content : "");
    }
}
