/*
 * Builds the filter strip rows in code. Each row is a vertical LinearLayout holding a fixed-size
 * image above a white name label. The constructor scales the source picture once, and every row
 * shows that same thumbnail, so rows differ only in the name bound from the Model list.
 */
package calsalor.aeroplane.airplanephotoeditor.Filter_Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The filter strip of the filter dialog: a thumbnail of the picture above each filter's name.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.Holder> {

    private final List<Model> list;
    private final Context context;
    private final Bitmap thumbnail;
    private final int size;

    public RecyclerViewAdapter(List<Model> list, Context context, Bitmap picture) {
        this.list = list;
        this.context = context;
        // 72 dp in pixels. At density 2.0, size is 144, and the row padding is 144 / 12 = 12 px.
        size = (int) (72 * context.getResources().getDisplayMetrics().density);
        // One scaled copy serves every row.
        float scale = Math.min((float) size / picture.getWidth(), (float) size / picture.getHeight());
        // The smaller ratio keeps the whole picture inside the square: a 1000 by 500 picture with
        // size 144 gives scale 0.144, so the thumbnail is 144 by 72. Math.max keeps a very thin
        // picture from rounding a side to zero.
        thumbnail = Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(picture.getWidth() * scale)),
                Math.max(1, Math.round(picture.getHeight() * scale)), true);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        row.setPadding(size / 12, size / 12, size / 12, size / 12);
        ImageView image = new ImageView(context);
        // The thumbnail is set once per row when it is created, since it is the same for every
        // position.
        image.setImageBitmap(thumbnail);
        row.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setTextColor(Color.WHITE);
        row.addView(name, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row, name);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(LinearLayout itemView, TextView name) {
            super(itemView);
            this.name = name;
        }
    }
}
