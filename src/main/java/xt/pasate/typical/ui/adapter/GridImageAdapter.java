/*
 * Drives a RecyclerView of picked images followed, while the list holds fewer than selectMax
 * items, by one trailing add tile. Item count and view type are both worked out from list.size()
 * and selectMax on every call, so whoever changes the list or selectMax must make the matching
 * notify call. Taps leave through four optional listeners (add, item click, long click and
 * delete); the last three receive the holder's position at tap time rather than the position it
 * was bound at.
 */
package xt.pasate.typical.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.listener.ItemClickListener;
import app.listener.ViewClickListener;

import xt.pasate.typical.R;

/**
 * Picture grid of a picker: the chosen media, then an add tile while fewer than selectMax are
 * chosen. The list given to setList is kept by reference, so the caller may append to it and
 * notify.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View type of the add tile; callers keep it out of dragging.
     */
    public static final int TYPE_ADD = 1;
    /**
     * View type of each position that shows a picked image; both view types inflate the same
     * layout.
     */
    public static final int TYPE_PICTURE = 2;

    public LayoutInflater inflater;
    /**
     * Starts empty, so before setList is called the grid shows only the add tile.
     */
    public List<LocalMedia> list = new ArrayList<>();
    /**
     * Default upper bound of nine images; once the list reaches it, the add tile is no longer
     * counted.
     */
    public int selectMax = 9;
    /**
     * Drawable resource shown on the add tile.
     */
    public int addImageRes;
    public AddPhotoListener addPhotoListener;
    public ItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;
    public ViewClickListener deleteClickListener;

    /**
     * Called when the add tile is tapped.
     */
    public interface AddPhotoListener {
        void onAddPhoto();
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
    }

    public GridImageAdapter(Context context, AddPhotoListener addPhotoListener, int addImageRes) {
        this.inflater = LayoutInflater.from(context);
        this.addPhotoListener = addPhotoListener;
        this.addImageRes = addImageRes;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    /**
     * Removes the item from the list only; the caller notifies the change.
     */
    public void remove(int position) {
        // Out-of-range positions are ignored without any error.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    /**
     * Removes the item and updates the grid, bringing the add tile back when the grid was full.
     */
    public void delete(int position) {
        if (position >= 0 && position < list.size()) {
            // Measured before the removal: a full grid had no add tile, so one has to be announced
            // afterwards. Example with selectMax 9 and 9 items: the count is 9, and delete(3)
            // leaves 8 items, removes row 3 and inserts the add tile at row 8.
            boolean full = list.size() >= selectMax;
            list.remove(position);
            notifyItemRemoved(position);
            if (full) {
                notifyItemInserted(list.size());
            }
            // Rebinds every row from the gap to the end so they are drawn at their new positions;
            // in the example above that is rows 3 to 8, a count of 9 - 3 = 6.
            notifyItemRangeChanged(position, getItemCount() - position);
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setOnDeleteClickListener(ViewClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile while below the limit; for example, 4 images with
        // selectMax 9 give 5 rows, and 9 images give 9 rows with no add tile. If the list is ever
        // longer than selectMax, the count is just the list size.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile can only sit at index list.size(), a row that exists only while the grid is
        // not full, so a full grid holds pictures only.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves both view types; onBindViewHolder switches the same picture and delete
        // views between the add-tile and picture looks.
        return new ViewHolder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.picture.setImageResource(addImageRes);
            // Holders are recycled between the two kinds, so each branch resets the delete icon's
            // visibility and both click listeners a holder may have carried from its previous use.
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPhotoListener != null) {
                        addPhotoListener.onAddPhoto();
                    }
                }
            });
            // Clears any long-click handler left from a picture, so a long press on the add tile
            // reports nothing.
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured in onBind because items
                // may have moved since binding; NO_POSITION means the holder is leaving the list,
                // and the tap is dropped.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && deleteClickListener != null) {
                    deleteClickListener.onViewClick(index, v);
                }
            }
        });
        LocalMedia media = list.get(position);
        // A compressed or cropped copy is shown when there is one, otherwise the picked file.
        String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
        Glide.with(holder.itemView.getContext())
                .load(path)
                .centerCrop()
                .into(holder.picture);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && itemClickListener != null) {
                    itemClickListener.onItemClick(index, v);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(holder, index, v);
                }
                // Always consumes the long press, even without a listener, so it is never followed
                // by a normal click.
                return true;
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public ImageView delete;

        public ViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.iv_picture);
            delete = view.findViewById(R.id.iv_delete);
        }
    }
}
