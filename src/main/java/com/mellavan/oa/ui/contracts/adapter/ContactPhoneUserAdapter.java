package com.mellavan.oa.ui.contracts.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellavan.oa.R;
import com.mellavan.oa.ui.contracts.model.PhoneContactBean;

import java.util.List;

/**
 * 手机通讯录：每行姓名和号码，行的位置就是列表中的位置（字母标题按它定位）
 */
public class ContactPhoneUserAdapter extends RecyclerView.Adapter<ContactPhoneUserAdapter.UserHolder> {
    private final List<PhoneContactBean> datas;

    public ContactPhoneUserAdapter(List<PhoneContactBean> datas) {
        this.datas = datas;
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_phone_user, parent, false));
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        holder.name.setText(datas.get(position).getName());
        holder.phone.setText(datas.get(position).getPhone());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;

        UserHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.user_name);
            phone = itemView.findViewById(R.id.user_phone);
        }
    }
}
