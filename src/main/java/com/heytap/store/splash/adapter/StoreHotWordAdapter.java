/*
 * Feeds an endlessly scrolling hot-word RecyclerView. setList copies the data in, and getItemCount
 * then reports Integer.MAX_VALUE. Binding and getItemData both wrap the position modulo the list
 * size, so the words repeat, and each row's link is kept as its item view's tag.
 */
package com.heytap.store.splash.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.entity.HomeConfigDetailBean;
import com.heytap.store.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页热词Adapter
 */
public class StoreHotWordAdapter extends RecyclerView.Adapter<StoreHotWordAdapter.MViewHolder>{
    private List<HomeConfigDetailBean> mList;

    /**
     * A null list is ignored and keeps the current items; otherwise the contents are copied into
     * mList, so later edits to the caller's list show only after another call.
     */
    public void setList(List<HomeConfigDetailBean> list){
        if (list == null){
            return;
        }
        if (mList == null){
            mList = new ArrayList();
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MViewHolder(View.inflate(viewGroup.getContext(), R.layout.home_hot_word_item,null));
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder mViewHolder, int i) {
        if (mList != null && mList.size() > 0){
            // Example: with 3 words, position 7 shows word 7 % 3 = 1.
            mViewHolder.mTextView.setText(mList.get(i%mList.size()).getTitle());
            mViewHolder.itemView.setTag(mList.get(i%mList.size()).getLink());
        }
    }

    @Override
    public int getItemCount() {
        // A set but empty list still reports MAX_VALUE; onBindViewHolder then binds nothing and
        // getItemData returns null.
        return mList !=null ?Integer.MAX_VALUE : 0;
    }

    public HomeConfigDetailBean getItemData(int position) {
        return mList !=null && mList.size() > 0 ? mList.get(position%mList.size()) : null;
    }

    static class MViewHolder extends RecyclerView.ViewHolder{
        TextView mTextView;
        public MViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_message);
        }
    }
}
