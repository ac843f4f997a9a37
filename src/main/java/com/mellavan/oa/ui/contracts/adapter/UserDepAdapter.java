/*
 * Shows the results of a user search as a single-type list. It reuses the department row layout
 * and fills in only the user name. The list is held by reference, so the owner can refill it in
 * place and call notifyDataSetChanged to redraw.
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
import com.mellavan.oa.ui.contracts.model.UserSearchBean;

import java.util.List;

public class UserDepAdapter extends RecyclerView.Adapter<UserDepAdapter.ItemHolder> {


    /**
     * The same list object the caller passed in, so later changes the caller makes to it show up
     * after a notify.
     */
    private List<UserSearchBean> datas;

    public UserDepAdapter(List<UserSearchBean> datas) {
        this.datas = datas;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contract_dep_layout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        UserSearchBean bean = datas.get(position);
        // Only the name view is set. The other views in the layout keep their default state.
        holder.name.setText(bean.getUserName());
    }

    @Override
    public int getItemCount() {
        // With a null list the adapter shows no rows.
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

        public ItemHolder(View view) {
            super(view);
            // Binds the annotated fields through the generated
            // UserDepAdapter$ItemHolder_ViewBinding.
            ButterKnife.bind(this, view);


        }
    }


}
