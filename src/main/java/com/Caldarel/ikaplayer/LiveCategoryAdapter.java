/*
 * Shows a list of categories with one highlighted row and forwards clicks to a listener. The
 * highlight is an index in selectedPosition. Focus changes, setSelectedCategory or clearSelection
 * move it, and only the old and new rows are redrawn.
 */
package com.Caldarel.ikaplayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LiveCategoryAdapter extends RecyclerView.Adapter<LiveCategoryAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied, and updateCategories clears and refills this same list, so it
     * must be mutable.
     */
    private final List<Category> categoryList;
    private final OnCategoryClickListener clickListener;
    /**
     * Starts at 0, so the first row is highlighted; NO_POSITION (-1) means no row is.
     */
    private int selectedPosition = 0;

    public interface OnCategoryClickListener {
        void onCategoryClick(Category category);
    }

    public LiveCategoryAdapter(List<Category> categoryList, OnCategoryClickListener clickListener) {
        this.categoryList = categoryList;
        this.clickListener = clickListener;
    }

    public void updateCategories(List<Category> newCategories) {
        this.categoryList.clear();
        if (newCategories != null) {
            this.categoryList.addAll(newCategories);
        }
        // Reset to 0 even when the new list is empty, in which case no row matches and nothing is
        // drawn highlighted.
        this.selectedPosition = 0;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedCategory(Category category) {
        // indexOf relies on Category.equals; an unknown category returns -1 and leaves the
        // highlight unchanged.
        int newPosition = categoryList.indexOf(category);
        if (newPosition != -1) {
            updateSelection(newPosition);
        }
    }

    public void clearSelection() {
        updateSelection(RecyclerView.NO_POSITION);
    }

    private void updateSelection(int newPosition) {
        // Moving from row 2 to row 5 redraws only rows 2 and 5; selecting the current row does
        // nothing.
        if (newPosition == selectedPosition) return;
        int previousPosition = selectedPosition;
        selectedPosition = newPosition;
        if (previousPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(previousPosition);
        }
        if (selectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(selectedPosition);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_live_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(categoryList.get(position));
        // The selected state lets the row's state-list drawables show the highlight.
        holder.itemView.setSelected(selectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryNameTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryNameTextView = itemView.findViewById(R.id.categoryNameTextView);
        }

        public void bind(final Category category) {
            categoryNameTextView.setText(category.categoryName);
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onCategoryClick(category);
                }
            });
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    // If the holder has no adapter position during a layout change, NO_POSITION is
                    // passed and the highlight is cleared.
                    updateSelection(getAdapterPosition());
                }
            });
        }
    }
}
