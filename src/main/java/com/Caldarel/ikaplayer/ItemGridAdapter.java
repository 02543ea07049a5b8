package com.Caldarel.ikaplayer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Caldarel.ikaplayer.databinding.GridItemMovieBinding;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Poster grid of movies or series. It keeps the caller's list, so the caller notifies it after a
 * change.
 */
public class ItemGridAdapter extends RecyclerView.Adapter<ItemGridAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(M3uItem item);
    }

    private final List<M3uItem> itemList;
    private final OnItemClickListener listener;

    public ItemGridAdapter(List<M3uItem> itemList, OnItemClickListener listener) {
        this.itemList = itemList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(GridItemMovieBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        M3uItem item = itemList.get(position);
        holder.binding.itemTitleTextView.setText(item.name);
        Glide.with(holder.itemView.getContext())
                .load(item.iconUrl)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .into(holder.binding.itemImageView);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final GridItemMovieBinding binding;

        ViewHolder(GridItemMovieBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
