// Stand-in for BGA photopicker's sortable nine-photo grid (cn.bingoogolapple.photopicker), which no
// registry serves. A real RecyclerView: a three-column grid of the photo paths or URLs it holds
// (loaded with Glide), each with a delete mark, plus an add cell while fewer than the maximum are
// held. Taps go to the delegate; a long press drags a photo to a new place.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

public class BGASortableNinePhotoLayout extends RecyclerView {
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout layout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    private final ArrayList<String> data = new ArrayList<>();
    private final int maxItemCount = 9;
    private final PhotoAdapter adapter = new PhotoAdapter();
    private Delegate delegate;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder holder) {
                return holder.getItemViewType() == TYPE_ADD ? 0 : super.getMovementFlags(recyclerView, holder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder from, ViewHolder to) {
                if (to.getItemViewType() == TYPE_ADD) {
                    return false;
                }
                int fromPosition = from.getBindingAdapterPosition();
                int toPosition = to.getBindingAdapterPosition();
                Collections.swap(data, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                if (delegate != null) {
                    delegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, fromPosition, toPosition, data);
                }
                return true;
            }

            @Override
            public void onSwiped(ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    /** How many photos the grid holds. */
    public int getItemCount() {
        return data.size();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> photos) {
        data.clear();
        addMoreData(photos);
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            for (String photo : photos) {
                if (data.size() < maxItemCount) {
                    data.add(photo);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        data.remove(position);
        adapter.notifyDataSetChanged();
    }

    private static class SquareCell extends FrameLayout {
        SquareCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return data.size() < maxItemCount ? data.size() + 1 : data.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position < data.size() ? TYPE_PHOTO : TYPE_ADD;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int gap = (int) (4 * context.getResources().getDisplayMetrics().density);
            SquareCell cell = new SquareCell(context);
            cell.setPadding(gap, gap, gap, gap);
            if (viewType == TYPE_ADD) {
                TextView add = new TextView(context);
                add.setText("+");
                add.setTextSize(32);
                add.setTextColor(Color.DKGRAY);
                add.setGravity(Gravity.CENTER);
                add.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
                cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(Color.LTGRAY);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView delete = new TextView(context);
                delete.setText("×");
                delete.setTextSize(18);
                delete.setTextColor(Color.WHITE);
                delete.setGravity(Gravity.CENTER);
                delete.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
                int size = (int) (24 * context.getResources().getDisplayMetrics().density);
                cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            }
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ViewGroup cell = (ViewGroup) holder.itemView;
            BGASortableNinePhotoLayout layout = BGASortableNinePhotoLayout.this;
            if (holder.getItemViewType() == TYPE_ADD) {
                cell.getChildAt(0).setOnClickListener(v -> {
                    if (delegate != null) {
                        delegate.onClickAddNinePhotoItem(layout, v, holder.getBindingAdapterPosition(), data);
                    }
                });
                return;
            }
            ImageView image = (ImageView) cell.getChildAt(0);
            Glide.with(image).load(data.get(position)).centerCrop().into(image);
            image.setOnClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (delegate != null && at >= 0 && at < data.size()) {
                    delegate.onClickNinePhotoItem(layout, v, at, data.get(at), data);
                }
            });
            cell.getChildAt(1).setOnClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (delegate != null && at >= 0 && at < data.size()) {
                    delegate.onClickDeleteNinePhotoItem(layout, v, at, data.get(at), data);
                }
            });
        }
    }
}
