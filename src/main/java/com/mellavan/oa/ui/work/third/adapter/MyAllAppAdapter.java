package com.mellavan.oa.ui.work.third.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavan.oa.R;
import com.mellavan.oa.ui.work.third.interf.OnAppAddOrRemoveListener;
import com.mellavan.oa.ui.work.third.interf.OnUserAppRemoveListener;
import com.mellavan.oa.ui.work.third.model.ThirdAppBean;
import com.mellavan.oa.ui.work.third.model.TypeBean;

import java.util.List;

/**
 * 全部应用：分组标题占满一行，应用格子带"已添加"标记；编辑状态下点击添加或移除
 */
public class MyAllAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnUserAppRemoveListener {
    private final Context context;
    private final List<TypeBean> datas;
    private boolean edit = false;
    private OnAppAddOrRemoveListener listener;

    public MyAllAppAdapter(Context context, List<TypeBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnAppAddOrRemoveListener(OnAppAddOrRemoveListener listener) {
        this.listener = listener;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    @Override
    public void onUserAppRemove(ThirdAppBean.AppBean bean) {
        for (int i = 0; i < datas.size(); i++) {
            TypeBean typeBean = datas.get(i);
            if (typeBean.type == TypeBean.TYPE_CONTENT && typeBean.appBean.id == bean.id) {
                typeBean.added = false;
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).type;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TypeBean.TYPE_TITLE ? ((GridLayoutManager) manager).getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TypeBean.TYPE_TITLE) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.third_app_item_title, parent, false)) {
            };
        }
        return new MyAppAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.third_app_item_my_app, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TypeBean typeBean = datas.get(position);
        if (typeBean.type == TypeBean.TYPE_TITLE) {
            ((TextView) holder.itemView).setText(typeBean.title);
            return;
        }
        MyAppAdapter.MyViewHolder appHolder = (MyAppAdapter.MyViewHolder) holder;
        appHolder.appName.setText(typeBean.appBean.name);
        Glide.with(context).load(typeBean.appBean.appIcon).into(appHolder.appIcon);
        appHolder.editIcon.setVisibility(edit ? View.VISIBLE : View.INVISIBLE);
        appHolder.editIcon.setImageResource(typeBean.added ? R.drawable.app_added : R.drawable.app_add);
        appHolder.mainLayout.setBackgroundColor(edit ? Color.parseColor("#f1f2f3") : Color.TRANSPARENT);
        appHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!edit) {
                    return;
                }
                typeBean.added = !typeBean.added;
                notifyDataSetChanged();
                if (listener != null) {
                    if (typeBean.added) {
                        listener.onAppAdd(typeBean.appBean);
                    } else {
                        listener.onAppRemove(typeBean.appBean);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
