/*
 * Lists departments, dividers and people from ContactDepBean items, using one row layout for all
 * three types. Each bean's type field picks the view type. Department and people rows set the
 * name. Divider rows show the gray divider and hide the main view.
 */
package com.mellavan.oa.ui.contracts.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellavan.oa.R;
import com.mellavan.oa.ui.contracts.model.ContactDepBean;

import java.util.List;

public class ContactDepAdapter extends RecyclerView.Adapter<ContactDepAdapter.ItemHolder> {

    /**
     * These must equal the type field of each ContactDepBean, because getItemViewType passes that
     * field through unchanged.
     */
    public static int TYPE_DEPARTMENT = 1;
    public static int TYPE_DIVIDER = 2;
    public static int TYPE_PEOPLE = 3;


    private List<ContactDepBean> datas;

    public ContactDepAdapter(List<ContactDepBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the bean's type keeps divider holders apart from the other kinds, since
        // RecyclerView recycles holders per view type.
        return datas.get(position).type;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type inflates the same layout. Only the visibility set while binding tells divider
        // rows apart.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contract_dep_layout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        int type = holder.getItemViewType();
        ContactDepBean bean = datas.get(position);
        if (type == TYPE_DEPARTMENT) {
            holder.name.setText(bean.name);
        } else if (type == TYPE_DIVIDER) {
            // Visibility is never reset, but a holder in the divider pool is only reused for
            // another divider, so other rows keep their main view.
            holder.grayDivider.setVisibility(View.VISIBLE);
            holder.mainView.setVisibility(View.GONE);

        } else if (type == TYPE_PEOPLE) {

            holder.name.setText(bean.name);

        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return datas == null ? 0 : datas.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.space1)
        View space1;
        @BindView(R.id.space2)
        View space2;
        @BindView(R.id.divider_line)
        View dividerLine;
        @BindView(R.id.gray_divider)
        View grayDivider;
        @BindView(R.id.main_view)
        View mainView;

        /**
         * ButterKnife.bind fills the six annotated fields through the matching generated binding
         * class.
         */
        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


        }
    }


}
