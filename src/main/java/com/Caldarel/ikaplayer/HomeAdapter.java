package com.Caldarel.ikaplayer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.Caldarel.ikaplayer.databinding.ItemHomeMenuBinding;

/**
 * Home menu buttons; a tap reports the item to the listener.
 */
public class HomeAdapter extends ListAdapter<HomeMenuItem, HomeAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(HomeMenuItem item);
    }

    private final OnItemClickListener listener;

    public HomeAdapter(OnItemClickListener listener) {
        super(new HomeMenuItemDiffCallback());
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemHomeMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeMenuItem item = getItem(position);
        holder.binding.itemTitle.setText(item.getTitle());
        holder.binding.itemIcon.setImageResource(item.getIconResId());
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemHomeMenuBinding binding;

        ViewHolder(ItemHomeMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
