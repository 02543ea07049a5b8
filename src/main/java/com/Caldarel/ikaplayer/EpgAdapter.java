/*
 * Shows a list of EpgItem entries in a RecyclerView, with each row inflated from list_item_epg and
 * showing the item's time and title. The adapter reads the caller's list directly, so updateEpg
 * and clearEpg change that list in place and then report the removed and inserted ranges.
 */
package com.Caldarel.ikaplayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class EpgAdapter extends RecyclerView.Adapter<EpgAdapter.ViewHolder> {

    /**
     * Kept by reference, so the passed list must be modifiable.
     */
    private final List<EpgItem> epgList;

    public EpgAdapter(List<EpgItem> epgList) {
        this.epgList = epgList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_epg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EpgItem item = epgList.get(position);
        holder.epgTimeTextView.setText(item.getTime());
        holder.epgTitleTextView.setText(item.getTitle());
    }

    @Override
    public int getItemCount() {
        return epgList.size();
    }

    public void updateEpg(List<EpgItem> newEpgItems) {
        int oldSize = epgList.size();
        epgList.clear();
        // Removal is reported with the old size before inserting, e.g. replacing 5 items with 3
        // reports positions 0–4 removed, then 0–2 inserted.
        notifyItemRangeRemoved(0, oldSize);
        epgList.addAll(newEpgItems);
        notifyItemRangeInserted(0, newEpgItems.size());
    }

    public void clearEpg() {
        int size = epgList.size();
        // An empty list sends no change event.
        if (size > 0) {
            epgList.clear();
            notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Looks up both TextViews once per inflated row, so binding reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView epgTimeTextView;
        TextView epgTitleTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            epgTimeTextView = itemView.findViewById(R.id.epgTimeTextView);
            epgTitleTextView = itemView.findViewById(R.id.epgTitleTextView);
        }
    }
}
