package com.Caldarel.ikaplayer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Caldarel.ikaplayer.databinding.ItemPlaylistStyledBinding;

import java.util.List;

/**
 * Lists playlists by name and expiry date; a tap reports the playlist to the listener.
 */
public class PlaylistSelectionAdapter extends RecyclerView.Adapter<PlaylistSelectionAdapter.ViewHolder> {

    public interface OnPlaylistClickListener {
        void onPlaylistClick(Playlist playlist);
    }

    private final List<Playlist> playlists;
    private final OnPlaylistClickListener listener;

    public PlaylistSelectionAdapter(List<Playlist> playlists, OnPlaylistClickListener listener) {
        this.playlists = playlists;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPlaylistStyledBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Playlist playlist = playlists.get(position);
        holder.binding.playlistNameTextView.setText(playlist.getPlaylistName());
        holder.binding.expiryDateTextView.setText(playlist.getExpiryDate());
        holder.itemView.setOnClickListener(v -> listener.onPlaylistClick(playlist));
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemPlaylistStyledBinding binding;

        ViewHolder(ItemPlaylistStyledBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
