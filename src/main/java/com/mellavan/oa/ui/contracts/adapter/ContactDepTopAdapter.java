/*
 * Renders a list of TopBean department entries as text items, adding a separator after all but the
 * last and marking the last as selected so the layout can style the current department. The
 * adapter keeps the caller's list itself, so callers change the list and then notify the adapter.
 * TopBean is Parcelable so a path can be put into a Bundle or Intent.
 */
package com.mellavan.oa.ui.contracts.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellavan.oa.R;

import java.util.List;

/**
 * 部门路径（面包屑）：公司 > 部门 > 子部门，最后一项为当前部门
 */
public class ContactDepTopAdapter extends RecyclerView.Adapter<ContactDepTopAdapter.TopHolder> {
    private final Context context;
    private final List<TopBean> datas;

    public ContactDepTopAdapter(Context context, List<TopBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public TopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopHolder(LayoutInflater.from(context).inflate(R.layout.item_contract_dep_top_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(TopHolder holder, int position) {
        // Example with three entries: positions 0 and 1 show their names followed by " > ", and
        // position 2 shows its name alone and is selected.
        boolean last = position == datas.size() - 1;
        holder.name.setText(last ? datas.get(position).depName : datas.get(position).depName + " > ");
        // Selection is set on every bind, because a recycled holder may last have shown the final
        // item.
        holder.name.setSelected(last);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class TopHolder extends RecyclerView.ViewHolder {
        final TextView name;

        TopHolder(View view) {
            super(view);
            name = view.findViewById(R.id.top_name);
        }
    }

    public static class TopBean implements Parcelable {
        public String depName;
        public int depId;

        public TopBean(String depName, int depId) {
            this.depName = depName;
            this.depId = depId;
        }

        /**
         * Reads the fields in the order writeToParcel writes them; changing one without the other
         * mixes up the values.
         */
        protected TopBean(Parcel in) {
            depName = in.readString();
            depId = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(depName);
            dest.writeInt(depId);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are set.
            return 0;
        }

        public static final Creator<TopBean> CREATOR = new Creator<TopBean>() {
            @Override
            public TopBean createFromParcel(Parcel in) {
                return new TopBean(in);
            }

            @Override
            public TopBean[] newArray(int size) {
                return new TopBean[size];
            }
        };
    }
}
