/*
 * Lets a list diff recognise a home menu entry by its action. Two entries count as unchanged when
 * their titles are equal, so a change to the icon alone does not rebind the row.
 */
package com.Caldarel.ikaplayer;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

class HomeMenuItemDiffCallback extends DiffUtil.ItemCallback<HomeMenuItem> {
    @Override
    public boolean areItemsTheSame(@NonNull HomeMenuItem oldItem, @NonNull HomeMenuItem newItem) {
        return oldItem.getAction() == newItem.getAction();
    }

    @Override
    public boolean areContentsTheSame(@NonNull HomeMenuItem oldItem, @NonNull HomeMenuItem newItem) {
        // Seul le titre est comparé.
        return oldItem.getTitle().equals(newItem.getTitle());
    }
}
