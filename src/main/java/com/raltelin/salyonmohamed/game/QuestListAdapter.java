/*
 * Binds a list of level names to rows that show a lock or unlock icon. The adapter reads two
 * parallel lists by row position: names in txt, and completion flags in isCompleted, where the
 * exact string "true" means unlocked. Each row's tap is forwarded to the supplied listener along
 * with its current adapter position. The listener decides what a tap does.
 */
package com.raltelin.salyonmohamed.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.raltelin.salyonmohamed.R;

import java.util.List;
import java.util.Objects;

public class QuestListAdapter extends RecyclerView.Adapter<QuestListAdapter.MyHolder> {

    /**
     * This is called without a null check on every tap, so it must be non-null.
     */
    private OnItemClickListener mOnItemClickListener;
    private final List<String> txt;
    /**
     * Parallel to txt: entry i belongs to level i, and only the exact string "true" counts as
     * unlocked.
     */
    private final List<String> isCompleted;
    public Context context;
    ImageView imageView;
    TextView textView;
    private String TAG = "MainActivity";
    public static RewardedInterstitialAd rewardedInterstitialAd;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public QuestListAdapter(Context context, List<String> txt, List<String> isCompleted, OnItemClickListener mOnItemClickListener) {
        this.context = context;
        this.mOnItemClickListener = mOnItemClickListener;
        this.txt = txt;
        this.isCompleted = isCompleted;
    }

    /**
     * Caches the row's icon and label so binding does not search the view tree again.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        public View container;

        public MyHolder(View itemView) {
            super(itemView);
            this.container = itemView;

            imageView = (ImageView) itemView.findViewById(R.id.flag);
            textView = (TextView) itemView.findViewById(R.id.txt);
        }
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.questlist_item, parent, false);
        MyHolder viewHolder = new MyHolder(view);
        // These fields keep only the most recently inflated row's views; onBindViewHolder
        // writes into the holder passed in, not into them.
        imageView = (ImageView) view.findViewById(R.id.flag);
        textView = (TextView) view.findViewById(R.id.txt);
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is NO_POSITION (-1) while the row is being removed; such a
                // tap is ignored.
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                }

            }
        });
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Non-recyclable holders are not returned to the pool, so each row that scrolls into view
        // gets a newly inflated holder from onCreateViewHolder.
        holder.setIsRecyclable(false);

        try {


            holder.textView.setText(txt.get(position));

            // Objects.equals accepts a null entry, and a null entry gets the locked icon.
            if (Objects.equals(isCompleted.get(position), "true")) {
                holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_lock_open_black_24dp));
            } else {
                holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_lock_24));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // The row count comes from txt alone, so isCompleted must have at least as many entries.
        return txt.size();
    }

}
