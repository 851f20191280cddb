/*
 * List adapter that draws a sign-in rule timeline, one row per RuleEntity. Each row shows the
 * credit amount and the day range when their texts are present, with connector lines before and
 * after it; the first row hides its leading line and the last its trailing line, so the timeline
 * has open ends. Rows are recycled through a holder stored in each view's tag.
 */
package com.veldatia.credits;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heytap.member.R;
import com.platform.usercenter.credits.data.response.GetDailySignInfoData;
import com.platform.usercenter.mctools.datastructure.Lists;

import java.util.List;

public class SignGuideAdapter extends BaseAdapter {

    /**
     * Set from a raw List, so the element type is not checked; every element must be a RuleEntity
     * or reading it in getView throws ClassCastException.
     */
    public List<GetDailySignInfoData.RuleEntity> ruleEntries;

    public SignGuideAdapter(List entries) {
        ruleEntries = entries;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows.
        return Lists.isNullOrEmpty(ruleEntries) ? 0 : ruleEntries.size();
    }

    @Override
    public Object getItem(int position) {
        return Lists.isNullOrEmpty(ruleEntries) ? null : ruleEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SignGuideViewHolder holder;

        if (convertView == null) {
            holder = new SignGuideViewHolder();
            // Passing the parent with false applies the parent's layout params without attaching
            // the row, which the list view attaches itself.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.credits_widget_credits_sign_guide_item, parent,
                            false);
            holder.dateText = convertView.findViewById(R.id.credits_sign_guide_date);
            holder.amountText = convertView.findViewById(R.id.credit_amount);
            holder.startLine = convertView.findViewById(R.id.credit_line_start);
            convertView.findViewById(R.id.credit_line_middle);
            holder.endLine = convertView.findViewById(R.id.credit_line_end);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set in its tag when it was first inflated.
            holder = (SignGuideViewHolder) convertView.getTag();
        }
        GetDailySignInfoData.RuleEntity entity = Lists.isNullOrEmpty(ruleEntries) ? null :
                ruleEntries.get(position);
        // Used to find the last row so its trailing line can be hidden.
        int count = getCount();
        if (holder != null && entity != null) {
            if (TextUtils.isEmpty(entity.unitDescTemplate)) {
                // INVISIBLE keeps the amount's space, while an empty date below is GONE and
                // collapses.
                holder.amountText.setVisibility(View.INVISIBLE);
            } else {
                holder.amountText.setVisibility(View.VISIBLE);
                // The template is a format pattern whose placeholder takes creditsDesc; for
                // example, template "+%s" with creditsDesc "10" shows "+10".
                holder.amountText.setText(String.format(entity.unitDescTemplate, entity.creditsDesc));
            }
            if (TextUtils.isEmpty(entity.daysRangeDesc)) {
                holder.dateText.setVisibility(View.GONE);
            } else {
                holder.dateText.setVisibility(View.VISIBLE);
                holder.dateText.setText(entity.daysRangeDesc);
            }
            // Example with three rules: row 0 hides its start line, row 2 (count - 1) hides its
            // end line, and row 1 shows both; a single rule hides both.
            if (position == 0) {
                holder.startLine.setVisibility(View.INVISIBLE);
            } else {
                holder.startLine.setVisibility(View.VISIBLE);
            }

            if (position == count - 1) {
                holder.endLine.setVisibility(View.INVISIBLE);
            } else {
                holder.endLine.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Kept in each row's tag so recycled rows skip the findViewById lookups.
     */
    public static class SignGuideViewHolder {
        public TextView dateText;
        public TextView amountText;
        public View startLine;
        public View endLine;
    }
}
