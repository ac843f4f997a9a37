/*
 * Shows NewsDetailBean items in a RecyclerView, one picture-news row each, with title, author,
 * formatted date and an image loaded by Glide. Every row uses the same layout and NewsHolder. A
 * tapped row's holder goes to the listener given through setListener, if one is set.
 */
package com.mellavan.oa.ui.work.news.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellavan.oa.R;
import com.mellavan.oa.interf.OnRecyclerViewItemClickLitener2;
import com.mellavan.oa.ui.work.news.model.NewsDetailBean;
import com.mellavan.oa.utils.DateUtils;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NewsDetailBean> mNewsBeanList;
    private OnRecyclerViewItemClickLitener2 litener;

    public NewsListAdapter(Context context, List<NewsDetailBean> mNewsBeanList) {
        this.context = context;
        this.mNewsBeanList = mNewsBeanList;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_news_layout, parent, false);
        return new NewsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a NewsHolder.
        NewsHolder newsHolder= (NewsHolder) holder;
        newsHolder.content.setText(mNewsBeanList.get(position).pressTitle);
        newsHolder.author.setText(mNewsBeanList.get(position).pressAuthor);
        newsHolder.time.setText(DateUtils.formatDate(mNewsBeanList.get(position).pressDate));
        // Tagging the row with its own holder lets the shared click code get the holder, and so
        // its current adapter position, back from the clicked view.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so setListener also applies to rows
                // bound before it was called; with none set, a click does nothing.
                if (litener != null) {
                    litener.onItemClick((RecyclerView.ViewHolder) v.getTag());
                }
            }
        });
        // Glide ties the load to the context's lifecycle and replaces any earlier request on a
        // recycled picture view.
        Glide.with(context).load(mNewsBeanList.get(position).pressImgUrl).into(newsHolder.picture);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return mNewsBeanList == null ? 0 : mNewsBeanList.size();
    }

    class NewsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.picture)
        ImageView picture;

        public NewsHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds NewsListAdapter$NewsHolder_ViewBinding by this holder's
            // binary class name and fills the four @BindView fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    class NewsHolderOne extends RecyclerView.ViewHolder {

        public NewsHolderOne(View itemView) {
            super(itemView);
        }
    }

    class NewsHolderTwo extends RecyclerView.ViewHolder {

        public NewsHolderTwo(View itemView) {
            super(itemView);
        }
    }

    public void setListener(OnRecyclerViewItemClickLitener2 litener) {
        this.litener = litener;
    }
}
