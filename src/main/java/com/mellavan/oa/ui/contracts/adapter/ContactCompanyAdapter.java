/*
 * Shows contacts as a list with several row types. Each bean's type field is used as the view
 * type. The phone, company and people types share the company row layout, and the title type gets
 * its own layout. Binding then sets the name, and for people rows it also hides the icon and the
 * place view.
 */
package com.mellavan.oa.ui.contracts.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavan.oa.R;
import com.mellavan.oa.ui.contracts.model.ContactCompanyBean;

import java.util.List;

public class ContactCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * These values must match the type field carried by each ContactCompanyBean, because
     * getItemViewType returns that field unchanged.
     */
    public static int TYPE_PHONE = 1;
    public static int TYPE_COMPANY = 2;
    public static int TYPE_TITLE = 3;
    public static int TYPE_PEOPLE = 4;

    private List<ContactCompanyBean> datas;

    public ContactCompanyAdapter(List<ContactCompanyBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the bean's own type, so the data decides both the layout and how the
        // row is bound.
        return datas.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Three of the four types inflate the same layout and holder class.
        if (viewType == TYPE_PHONE || viewType == TYPE_COMPANY || viewType == TYPE_PEOPLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contract_company_layout, parent, false);
            return new CompanyHolder(view);
        } else if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contract_title_layout, parent, false);
            return new TitleHolder(view);
        }
        // Reached only for a type value other than the four constants.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type comes from the holder, which RecyclerView created for the same position's view
        // type, so the cast below matches the holder class.
        int type = holder.getItemViewType();
        ContactCompanyBean bean = datas.get(position);
        if (type == TYPE_PHONE || type == TYPE_COMPANY) {
            CompanyHolder vh = (CompanyHolder) holder;
            vh.company.setText(bean.name);
        } else if (type == TYPE_TITLE) {

        } else if (type == TYPE_PEOPLE) {
            // RecyclerView reuses holders only within one view type, so the hidden icon and place
            // view carry over only to other people rows.
            CompanyHolder vh = (CompanyHolder) holder;
            vh.icon.setVisibility(View.GONE);
            vh.place.setVisibility(View.GONE);
            vh.company.setText(bean.name);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return datas == null ? 0 : datas.size();
    }


    /**
     * Its title view is looked up but never set when a row is bound.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        TextView title;

        public TitleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Used for the phone, company and people types. The icon and place views are hidden only for
     * people rows.
     */
    class CompanyHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView company;
        View place;

        public CompanyHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            company = view.findViewById(R.id.company_name);
            place = view.findViewById(R.id.place);
        }
    }


}
