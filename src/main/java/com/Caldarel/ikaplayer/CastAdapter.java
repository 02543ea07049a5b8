/*
 * Binds a list of cast members into a RecyclerView. Each row is inflated from the cast item layout
 * and shows the member's name. The profile image is loaded with Glide, and a person icon is shown
 * both while the image loads and when the load fails. The adapter reads the list it was given
 * directly, so a caller that changes that list must notify the adapter itself.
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

public class CastAdapter extends RecyclerView.Adapter<CastAdapter.ViewHolder> {

    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder both read the caller's list
     * as it is at that moment.
     */
    private final List<CastMember> castList;
    private final Context context;

    public CastAdapter(Context context, List<CastMember> castList) {
        this.context = context;
        this.castList = castList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cast, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CastMember member = castList.get(position);
        holder.castNameTextView.setText(member.getName());
        // Glide is started from the adapter's context, so the request follows that context's
        // lifecycle. The error drawable replaces the image whenever the profile path cannot be
        // loaded.
        Glide.with(context)
                .load(member.getProfilePath())
                .placeholder(R.drawable.ic_person)
                .error(R.drawable.ic_person)
                .into(holder.castImageView);
    }

    @Override
    public int getItemCount() {
        return castList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView castImageView;
        TextView castNameTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            castImageView = itemView.findViewById(R.id.castImageView);
            castNameTextView = itemView.findViewById(R.id.castNameTextView);
        }
    }
}
