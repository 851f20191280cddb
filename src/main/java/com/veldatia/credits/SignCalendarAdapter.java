/*
 * RecyclerView adapter for the sign-in calendar grid. The first seven positions are header cells
 * that show each item's text; every later position is a date cell styled by its sign state and by
 * whether its text equals today's day number. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder styles and fills it.
 */
package com.veldatia.credits;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.platform.usercenter.credits.ui.CreditSignMainActivity;

import java.util.List;

public class SignCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<CreditSignMainActivity.CalendarItem> items;
    /**
     * Compared as text with each date cell; for example 5 matches an item whose text is "5" but
     * not one whose text is "05".
     */
    public int todayDay;

    public SignCalendarAdapter(Context context, List<CreditSignMainActivity.CalendarItem> itemList, int todayDay) {
        this.context = context;
        this.items = itemList;
        this.todayDay = todayDay;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero items, so onBindViewHolder never reads from a null list.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null item leaves the cell's text as a recycled view last set it.
        CreditSignMainActivity.CalendarItem data = items.get(position);
        if (holder instanceof CalendarHeadHolder) {
            CalendarHeadHolder calendarHeadHolder = (CalendarHeadHolder) holder;
            if (data != null) {
                calendarHeadHolder.dateText.setText(data.text);
            }
        } else if (holder instanceof CalendarDateHolder) {
            CalendarDateHolder calendarDateHolder = (CalendarDateHolder) holder;
            // Clears the background first because views are recycled; otherwise a signed or today
            // background from another position would remain.
            calendarDateHolder.dateText.setBackground(null);
            if (data != null) {
                // Signed state comes first: a signed today gets the signed style, not the today
                // style.
                if (data.signState == 1) {
                    calendarDateHolder.dateText.setBackgroundResource(R.drawable.credits_bg_item_history_signed);
                    calendarDateHolder.dateText.setTextColor(colorutil.AttrColorUtil.getAttrColor(context, R.attr.couiColorPrimary));
                } else if (data.text.equals(String.valueOf(this.todayDay))) {
                    calendarDateHolder.dateText.setBackgroundResource(R.drawable.credits_bg_item_today_signed);
                    calendarDateHolder.dateText.setTextColor(Color.WHITE);
                } else {
                    calendarDateHolder.dateText.setTextColor(colorutil.AttrColorUtil.getAttrColor(context, R.attr.couiColorLabelPrimary));
                }

                calendarDateHolder.dateText.setText(data.text);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Inflating with a null root drops the layout_ attributes on the layout's root, so
            // they are not applied against the RecyclerView.
            View view = View.inflate(context, R.layout.credits_widget_calendar_grid_head, null);
            return new CalendarHeadHolder(view);
        } else {
            View view = View.inflate(context, R.layout.credits_widget_calendar_grid_item, null);
            return new CalendarDateHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 前 7 项为表头
        if (position < 7) {
            return 0;
        } else {
            // Position 7, the first date cell, and every later position get the date type.
            return 1;
        }
    }

    /**
     * Both holders look up the same view id; the type only decides which layout was inflated and
     * how onBindViewHolder styles the cell.
     */
    public class CalendarDateHolder extends RecyclerView.ViewHolder {
        public TextView dateText;

        public CalendarDateHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.integral_grid_calendar_date);
        }
    }

    public class CalendarHeadHolder extends RecyclerView.ViewHolder {
        public TextView dateText;

        public CalendarHeadHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.integral_grid_calendar_date);
        }
    }
}
