/*
 * Shows live channels with a logo, a name and a favourite star, and reports clicks, long presses
 * and focus to listeners. A highlight index follows taps on touch devices and focus on TV, and
 * only the affected rows are redrawn. Listeners are attached once per holder and read the row
 * position when an event fires. updateChannels swaps the list through DiffUtil, which matches
 * channels by streamId, and drops the highlight.
 */
package com.Caldarel.ikaplayer;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LiveChannelAdapter extends RecyclerView.Adapter<LiveChannelAdapter.ViewHolder> {

    public interface OnChannelClickListener {
        void onChannelClick(M3uItem channel);
        void onChannelDoubleClick(M3uItem channel);
    }
    public interface OnFavoriteClickListener {
        void onFavoriteClick(M3uItem channel, int position);
    }
    public interface OnChannelFocusListener {
        void onChannelFocus(M3uItem channel);
    }

    /**
     * Used for Glide loads and for the TV check in the constructor.
     */
    private final Context context;
    private final List<M3uItem> channelList;
    private final OnChannelClickListener clickListener;
    private final OnFavoriteClickListener favoriteClickListener;
    private final OnChannelFocusListener focusListener;
    /**
     * Starts with no row highlighted, unlike the category adapter.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * Fixed at construction, it decides whether taps or focus changes move the highlight.
     */
    private final boolean isTvDevice;

    public LiveChannelAdapter(Context context, List<M3uItem> channelList, OnChannelClickListener clickListener, OnFavoriteClickListener favoriteClickListener, OnChannelFocusListener focusListener) {
        this.context = context;
        // Copied, so later updateChannels calls never change the caller's list.
        this.channelList = new ArrayList<>(channelList);
        this.clickListener = clickListener;
        this.favoriteClickListener = favoriteClickListener;
        this.focusListener = focusListener;
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        this.isTvDevice = uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_live_channel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(channelList.get(position));
        holder.itemView.setSelected(selectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return channelList.size();
    }

    public int getSelectedPosition() { return selectedPosition; }

    public void updateChannels(List<M3uItem> newList) {
        // The diff is computed synchronously against the current list before that list is cleared;
        // a null newList counts as empty.
        final M3uItemDiffCallback diffCallback = new M3uItemDiffCallback(this.channelList, newList);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        // The highlight's index belongs to the old list, so it is dropped and its row redrawn.
        if (selectedPosition != RecyclerView.NO_POSITION) notifyItemChanged(selectedPosition);
        selectedPosition = RecyclerView.NO_POSITION;
        this.channelList.clear();
        if (newList != null) {
            this.channelList.addAll(newList);
        }
        // Dispatched after the list holds the new items, so the bindings it triggers read the new
        // contents.
        diffResult.dispatchUpdatesTo(this);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView channelLogoImageView;
        TextView channelNameTextView;
        ImageView favoriteIconImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            channelLogoImageView = itemView.findViewById(R.id.channelLogoImageView);
            channelNameTextView = itemView.findViewById(R.id.channelNameTextView);
            favoriteIconImageView = itemView.findViewById(R.id.favoriteIconImageView);
            // Listeners are set once per holder rather than in bind; each one looks up its row at
            // event time, so a recycled holder acts on the channel it currently shows.
            setupListeners();
        }

        private void setupListeners() {
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION means the row is being removed or the layout is pending, so the
                // event is ignored.
                if (position == RecyclerView.NO_POSITION) return;
                if (clickListener != null) {
                    clickListener.onChannelClick(channelList.get(position));
                }
                // On TV the focus listener moves the highlight instead, so a click only reports
                // the channel.
                if (!isTvDevice) {
                    updateSelection(position);
                }
            });
            // A long press toggles the favourite like a tap on the star; returning true consumes
            // the event, so no click follows.
            itemView.setOnLongClickListener(v -> {
                handleFavoriteClick();
                return true;
            });
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                // Focus is ignored off TV, where taps drive the highlight.
                if (isTvDevice) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    if (hasFocus) {
                        updateSelection(position);
                        if (focusListener != null) {
                            focusListener.onChannelFocus(channelList.get(position));
                        }
                    }
                }
            });
            favoriteIconImageView.setOnClickListener(v -> handleFavoriteClick());
        }

        public void bind(final M3uItem channel) {
            channelNameTextView.setText(channel.name);
            // ic_tv is shown while the logo loads and stays if the load fails.
            Glide.with(context).load(channel.iconUrl).placeholder(R.drawable.ic_tv).error(R.drawable.ic_tv).into(channelLogoImageView);
            updateFavoriteIcon(channel.isFavorite);
        }

        private void handleFavoriteClick() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            M3uItem channel = channelList.get(position);
            // The item in the list is changed in place and its icon redrawn at once, without
            // rebinding; the listener then gets the item and its position.
            channel.isFavorite = !channel.isFavorite;
            updateFavoriteIcon(channel.isFavorite);
            if (favoriteClickListener != null) {
                favoriteClickListener.onFavoriteClick(channel, position);
            }
        }

        /**
         * Works like the category adapter's version but lives in the holder; it changes the
         * adapter's shared highlight index and redraws the old and new rows.
         */
        private void updateSelection(int newPosition) {
            if (newPosition == selectedPosition) return;
            int previousPosition = selectedPosition;
            selectedPosition = newPosition;
            if (previousPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(previousPosition);
            }
            if(selectedPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(selectedPosition);
            }
        }

        private void updateFavoriteIcon(boolean isFavorite) {
            favoriteIconImageView.setImageResource(isFavorite ? R.drawable.ic_favorite_filled_yellow : R.drawable.ic_favorite_border);
        }
    }

    private static class M3uItemDiffCallback extends DiffUtil.Callback {
        private final List<M3uItem> oldList;
        private final List<M3uItem> newList;

        M3uItemDiffCallback(List<M3uItem> oldList, List<M3uItem> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        /**
         * A null list counts as empty.
         */
        @Override public int getOldListSize() { return oldList != null ? oldList.size() : 0; }
        @Override public int getNewListSize() { return newList != null ? newList.size() : 0; }
        @Override public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows match by streamId, so a channel keeps its row when other fields change and is
            // animated as an update rather than a removal and insertion.
            return oldList.get(oldItemPosition).streamId.equals(newList.get(newItemPosition).streamId);
        }
        @Override public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents use M3uItem.equals, so a row is rebound only when that comparison reports a
            // difference.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }
}
