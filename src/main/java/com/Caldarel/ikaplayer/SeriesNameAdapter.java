package com.Caldarel.ikaplayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists series by name. Tapping a row passes that row's M3uItem to the listener.
 */
public class SeriesNameAdapter extends RecyclerView.Adapter<SeriesNameAdapter.SeriesViewHolder> {

    public interface OnSeriesClickListener {
        void onSeriesClick(M3uItem series);
    }
    private final List<M3uItem> seriesList;
    private final OnSeriesClickListener mListener;
    public SeriesNameAdapter(List<M3uItem> seriesList, OnSeriesClickListener listener) {
        // The list is kept by reference. Callers must notify the adapter after changing it.
        this.seriesList = seriesList;
        this.mListener = listener;
    }
    @NonNull
    @Override
    public SeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_series_name, parent, false);
        return new SeriesViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull SeriesViewHolder holder, int position) {
        M3uItem series = seriesList.get(position);
        holder.seriesNameTextView.setText(series.name);
        // A new listener is set on each bind, capturing this position's item, so a recycled row
        // reports the item it currently shows.
        holder.itemView.setOnClickListener(v -> {
            // With a null listener, rows do nothing when tapped.
            if (mListener != null) {
                mListener.onSeriesClick(series);
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return seriesList != null ? seriesList.size() : 0;
    }


    // Le ViewHolder contient les références aux vues de chaque ligne de la liste.
    public static class SeriesViewHolder extends RecyclerView.ViewHolder {
        // Le TextView pour afficher le nom de la série.
        TextView seriesNameTextView;

        // Le constructeur du ViewHolder
        public SeriesViewHolder(@NonNull View itemView) {
            super(itemView);
            // On lie la variable seriesNameTextView au TextView dans la ligne de la liste.
            seriesNameTextView = itemView.findViewById(R.id.seriesNameTextView);
        }
    }
}
