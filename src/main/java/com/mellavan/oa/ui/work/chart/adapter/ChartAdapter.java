package com.mellavan.oa.ui.work.chart.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellavan.oa.R;
import com.mellavan.oa.interf.OnRecyclerViewItemClickLitener2;
import com.mellavan.oa.ui.work.chart.model.ChartBean;

import java.util.List;

/**
 * 报表列表：每行一个报表的名称
 */
public class ChartAdapter extends RecyclerView.Adapter<ChartAdapter.ChartHolder> {
    private final List<ChartBean> datas;
    private OnRecyclerViewItemClickLitener2 listener;

    public ChartAdapter(List<ChartBean> datas) {
        this.datas = datas;
    }

    @Override
    public ChartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChartHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChartHolder holder, int position) {
        holder.name.setText(datas.get(position).name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setListener(OnRecyclerViewItemClickLitener2 listener) {
        this.listener = listener;
    }

    static class ChartHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ChartHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.chart_name);
        }
    }
}
