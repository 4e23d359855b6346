/*
 * Supplies a RecyclerView with square image rows, one per Data_Model in the list. Rows are built
 * in code, not inflated. The frame and sticker adapters only pass their own lists to this one, so
 * changes here change all three strips.
 */
package calsalor.aeroplane.airplanephotoeditor.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import calsalor.aeroplane.airplanephotoeditor.Modal.Data_Model;

/**
 * The background strip of the compose screen: one square picture per background. The frame and
 * sticker strips of the decorate screen show theirs the same way.
 */
public class RecyclerView_Adapter_Background extends RecyclerView.Adapter<RecyclerView_Adapter_Background.Holder> {

    private final Context context;
    private final List<? extends Data_Model> list;

    public RecyclerView_Adapter_Background(Context context, List<? extends Data_Model> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 64 dp in pixels. At density 2.0 this is 128 px, so each margin below is 128 / 16 = 8 px.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(size, size);
        lp.setMargins(size / 16, size / 16, size / 16, size / 16);
        image.setLayoutParams(lp);
        // CENTER_CROP fills the whole square and cuts off the overflow of any picture that is not
        // square.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(list.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        // The list is read live, so the adapter must be notified after the list changes.
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView itemView) {
            super(itemView);
        }
    }
}
