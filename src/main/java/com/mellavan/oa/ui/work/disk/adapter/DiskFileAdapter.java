/*
 * Shows disk entries in a RecyclerView, one row per FolderBean, each with the name, the formatted
 * upload time and a type icon. One flag, toggled by showOrHideRadioButton, switches every row
 * between a checkbox and an empty spacer. While the flag is on, taps on a row or its tool icon do
 * nothing. Otherwise taps go to the listener set with setItemClickListener, as a main-item or
 * extra-item click that carries the holder. The list is stored as given, not copied, so a caller
 * that changes it must notify the adapter.
 */
package com.mellavan.oa.ui.work.disk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellavan.oa.R;
import com.mellavan.oa.interf.OnRecyclerViewMultiItemClickListener;
import com.mellavan.oa.ui.work.disk.model.FolderBean;
import com.mellavan.oa.ui.work.disk.util.FileTypeUtil;
import com.mellavan.oa.utils.DateUtils;

import java.util.List;

public class DiskFileAdapter extends RecyclerView.Adapter<DiskFileAdapter.FileHolder> {

    private List<FolderBean> datas;
    private Context context;
    /**
     * True while rows show their checkbox. It starts false, so rows start with the spacer and can
     * be tapped.
     */
    private boolean showRaidoButton = false;
    private OnRecyclerViewMultiItemClickListener listener;

    public DiskFileAdapter(Context context, List<FolderBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_disk_file, parent, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        // Exactly one of the checkbox and the spacer is visible in each row, chosen by the flag.
        holder.checkBox.setVisibility(showRaidoButton ? View.VISIBLE : View.GONE);
        holder.emptyView.setVisibility(showRaidoButton ? View.GONE : View.VISIBLE);
        FolderBean bean = datas.get(position);
        holder.fileName.setText(bean.fileName);
        holder.fileTime.setText(DateUtils.formatDate(bean.uploadTime));
        // Records the position the row had when it was bound; the tag is refreshed only on the
        // next bind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read when the tap happens, not when the row is bound, so a tap made
                // during selection mode is ignored.
                if (showRaidoButton) {
                    return;
                }
                // With no listener set, taps are dropped.
                if (listener != null) {
                    listener.onMainItemClick(holder);
                }
            }
        });
        holder.toolIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showRaidoButton) {
                    return;
                }
                if (listener != null) {
                    listener.onExtraItemClick(holder);
                }
            }
        });
        int typeCode = bean.typeCode;
        // Glide loads whatever FileTypeUtil.getFileIcon returns for this type code into the icon
        // view, using the adapter's stored context.
        Glide.with(context).load(FileTypeUtil.getFileIcon(typeCode)).into(holder.fileIcon);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void showOrHideRadioButton(){
        // Each call flips the mode and rebinds every row, so two calls bring the adapter back to
        // where it started.
        showRaidoButton = !showRaidoButton;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnRecyclerViewMultiItemClickListener listener){
        this.listener = listener;
    }

    public class FileHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.file_icon)
        ImageView fileIcon;
        @BindView(R.id.file_name)
        TextView fileName;
        @BindView(R.id.file_time)
        TextView fileTime;
        @BindView(R.id.tool_icon)
        ImageView toolIcon;
        @BindView(R.id.empty_view)
        View emptyView;
        @BindView(R.id.radio_button)
        CheckBox checkBox;

        /**
         * ButterKnife.bind fills the annotated fields through the matching ViewBinding, so they
         * are ready before onBindViewHolder uses them.
         */
        public FileHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
