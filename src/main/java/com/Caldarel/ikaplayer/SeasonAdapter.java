/*
 * Shows a list of Season objects in a RecyclerView, with each row inflated from list_item_season.
 * The adapter keeps the caller's list reference, so that list's size and order drive both
 * getItemCount and onBindViewHolder. Each bind labels the row with the season number, loads the
 * cover image with Glide, and passes taps to the supplied listener.
 */
package com.Caldarel.ikaplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.ViewHolder> {

    public interface OnSeasonClickListener {
        void onSeasonClick(Season season);
    }

    private final Context context;
    /**
     * Held by reference, not copied, so any change the caller makes to this list changes what the
     * adapter reports.
     */
    private final List<Season> seasonList;
    private final OnSeasonClickListener clickListener;

    public SeasonAdapter(Context context, List<Season> seasonList, OnSeasonClickListener clickListener) {
        this.context = context;
        this.seasonList = seasonList;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_season, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(seasonList.get(position), clickListener);
    }

    @Override
    public int getItemCount() {
        return seasonList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView seasonCoverImageView;
        TextView seasonNumberTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            seasonCoverImageView = itemView.findViewById(R.id.seasonCoverImageView);
            seasonNumberTextView = itemView.findViewById(R.id.seasonNumberTextView);
        }

        public void bind(final Season season, final OnSeasonClickListener listener) {
            // A season number of 2 gives the label "Saison 2".
            String seasonText = "Saison " + season.getSeasonNumber();
            seasonNumberTextView.setText(seasonText);

            // The placeholder shows while the cover loads, and the same image is shown if the load
            // fails.
            Glide.with(itemView.getContext())
                    .load(season.getCoverUrl())
                    .placeholder(R.drawable.ic_image_placeholder)
                    .error(R.drawable.ic_image_placeholder)
                    .into(seasonCoverImageView);

            // The listener is set again on every bind, so a recycled row reports the season it
            // currently shows rather than an earlier one.
            itemView.setOnClickListener(v -> listener.onSeasonClick(season));
        }
    }
}
