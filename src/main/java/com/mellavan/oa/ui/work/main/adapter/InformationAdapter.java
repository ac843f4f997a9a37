/*
 * RecyclerView adapter that inflates item_information_layout rows into a holder with no view
 * fields of its own.
 */
package com.mellavan.oa.ui.work.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellavan.oa.R;

public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.InformationHolder> {

    @Override
    public InformationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params be built for parent
        // while RecyclerView itself attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_layout, parent,false);
        return new InformationHolder(view);
    }

    @Override
    public void onBindViewHolder(InformationHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public class InformationHolder extends RecyclerView.ViewHolder{

        public InformationHolder(View view) {
            super(view);
        }
    }
}
