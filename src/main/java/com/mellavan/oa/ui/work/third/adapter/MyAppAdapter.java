/*
 * Shows the user's chosen apps in a RecyclerView and keeps that list in step with changes. In edit
 * mode a tap on an item removes it and reports it through OnUserAppRemoveListener. onAppAdd and
 * onAppRemove let other code push additions and removals in. After each size change, measureSize
 * sets the RecyclerView's height to one, two or three rows. setEdit switches the mode and rebinds
 * every item to show or hide the edit icon.
 */
package com.mellavan.oa.ui.work.third.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellavan.oa.R;
import com.mellavan.oa.interf.OnRecyclerViewItemClickListener;
import com.mellavan.oa.ui.work.third.interf.OnAppAddOrRemoveListener;
import com.mellavan.oa.ui.work.third.interf.OnUserAppRemoveListener;
import com.mellavan.oa.ui.work.third.model.ThirdAppBean;
import com.mellavan.oa.utils.DensityUtils;

import java.util.List;

public class MyAppAdapter extends RecyclerView.Adapter<MyAppAdapter.MyViewHolder> implements OnAppAddOrRemoveListener {
    private Context context;
    /**
     * This is the caller's list itself, not a copy, so each add or remove made here also changes
     * the caller's list.
     */
    private List<ThirdAppBean.AppBean> myAppDatas;
    private RecyclerView recyclerView;
    private boolean edit = false;
    private OnUserAppRemoveListener mUserAppRemoveListener;

    public MyAppAdapter(Context context, List<ThirdAppBean.AppBean> myAppDatas, RecyclerView recyclerView) {
        this.context = context;
        this.myAppDatas = myAppDatas;
        this.recyclerView = recyclerView;
        this.recyclerView.addOnItemTouchListener(new OnRecyclerViewItemClickListener(this.recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // Taps outside edit mode do nothing. NO_POSITION is skipped because a holder whose
                // item was just removed has no adapter position.
                if (edit && position != RecyclerView.NO_POSITION) {
                    //编辑状态下点击即移除
                    ThirdAppBean.AppBean removed = MyAppAdapter.this.myAppDatas.remove(position);
                    // The entry is removed from the list before notifying, so the item count
                    // already matches what RecyclerView expects. The removed bean goes to the
                    // listener only afterwards.
                    MyAppAdapter.this.notifyItemRemoved(position);
                    measureSize();
                    if (mUserAppRemoveListener != null){
                        mUserAppRemoveListener.onUserAppRemove(removed);
                    }
                }
            }
        });
    }

    public void setOnUserAppRemoveListener(OnUserAppRemoveListener mUserAppRemoveListener){
        this.mUserAppRemoveListener = mUserAppRemoveListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.third_app_item_my_app, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (edit) {
            holder.editIcon.setVisibility(View.VISIBLE);
            // Both branches set visibility and background, because a recycled holder keeps
            // whatever its last bind gave it.
            holder.mainLayout.setBackgroundColor(Color.parseColor("#f1f2f3"));
        } else {
            holder.editIcon.setVisibility(View.INVISIBLE);
            holder.mainLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        ThirdAppBean.AppBean bean = myAppDatas.get(position);
        holder.appName.setText(bean.name);
        Glide.with(context).load(bean.appIcon).into(holder.appIcon);
    }

    @Override
    public int getItemCount() {
        return myAppDatas.size();
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        // This is a full rebind, since every visible item changes its icon and background at once.
        notifyDataSetChanged();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_layout)
        RelativeLayout mainLayout;
        @BindView(R.id.app_icon)
        ImageView appIcon;
        @BindView(R.id.app_name)
        TextView appName;
        @BindView(R.id.edit_icon)
        ImageView editIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onAppRemove(ThirdAppBean.AppBean bean) {
        for (int i = 0; i < myAppDatas.size(); i++) {
            // Matches by id, not by reference, so a bean taken from another list still finds its
            // entry. Only the first match is removed, and nothing happens if the id is absent.
            if (myAppDatas.get(i).id == bean.id) {
                //匹配到，删除
                myAppDatas.remove(i);
                notifyItemRemoved(i);
                measureSize();
                break;
            }
        }
    }

    @Override
    public void onAppAdd(ThirdAppBean.AppBean bean) {
        myAppDatas.add(bean);
        // The new app always goes to the end, so the inserted position is the last index after the
        // add.
        notifyItemInserted(myAppDatas.size() - 1);
        measureSize();
    }

    /**
     * Height steps by 80dp per row, as the one-row comment marks. For example, 0 to 4 apps give
     * 80dp, 6 give 160dp, and anything over 8 stays at 240dp.
     */
    private void measureSize() {
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int size = myAppDatas.size();
        if (size <= 4) {
            //一行
            params.height = DensityUtils.dp2px(context, 80);
        } else if (size <= 8) {
            params.height = DensityUtils.dp2px(context, 160);
        } else {
            params.height = DensityUtils.dp2px(context, 240);
        }
    }
}
