/*
 * Shows episodes in a RecyclerView. Each row has "Episode N", the title and a thumbnail loaded by
 * Glide, with a placeholder both while loading and on failure. Binding is handed to the
 * ViewHolder, which also attaches a click handler that reports the episode to the listener given
 * to the adapter.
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

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.ViewHolder> {

    /**
     * Read by reference, so changes made by the caller need a notify call on this adapter.
     */
    private final List<Episode> episodeList;
    private final Context context;
    private final OnEpisodeClickListener clickListener;

    public interface OnEpisodeClickListener {
        void onEpisodeClick(Episode episode);
    }

    public EpisodeAdapter(Context context, List<Episode> episodeList, OnEpisodeClickListener clickListener) {
        this.context = context;
        this.episodeList = episodeList;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_episode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Episode episode = episodeList.get(position);
        // The listener is passed on every bind because the static ViewHolder holds no reference to
        // the adapter.
        holder.bind(episode, clickListener);
    }

    @Override
    public int getItemCount() {
        return episodeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView episodeImageView;
        TextView episodeNumberTextView;
        TextView episodeTitleTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            episodeImageView = itemView.findViewById(R.id.episodeImageView);
            episodeNumberTextView = itemView.findViewById(R.id.episodeNumberTextView);
            episodeTitleTextView = itemView.findViewById(R.id.episodeTitleTextView);
        }

        public void bind(final Episode episode, final OnEpisodeClickListener listener) {
            // For example, episode number 3 is shown as "Episode 3".
            episodeNumberTextView.setText("Episode " + episode.getEpisodeNum());
            episodeTitleTextView.setText(episode.getTitle());

            Glide.with(itemView.getContext())
                    .load(episode.getIconUrl())
                    .placeholder(R.drawable.ic_image_placeholder)
                    .error(R.drawable.ic_image_placeholder)
                    .into(episodeImageView);

            // The click handler is replaced on each bind, so a recycled row reports the episode it
            // now shows and not an earlier one.
            itemView.setOnClickListener(v -> listener.onEpisodeClick(episode));
        }
    }
}
