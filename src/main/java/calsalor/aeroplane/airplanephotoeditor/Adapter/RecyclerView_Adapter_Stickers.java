package calsalor.aeroplane.airplanephotoeditor.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import calsalor.aeroplane.airplanephotoeditor.StickerClass;

/**
 * The sticker strip of the decorate screen: one square picture per sticker.
 */
public class RecyclerView_Adapter_Stickers extends RecyclerView.Adapter<RecyclerView_Adapter_Stickers.Holder> {

    private final Context context;
    private final List<StickerClass> list;

    public RecyclerView_Adapter_Stickers(Context context, List<StickerClass> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        image.setPadding(size / 8, size / 8, size / 8, size / 8);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(list.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView itemView) {
            super(itemView);
        }
    }
}
