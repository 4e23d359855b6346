/*
 * Shows each Font_Style's sample text in a white, centred TextView built in code. The typeface
 * comes from the row's position, not from the item, so the list order must follow FontFactory's
 * order. The list must hold at most 33 entries, positions 0 to 32.
 */
package calsalor.aeroplane.airplanephotoeditor;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The font strip: row N shows its sample text drawn in FontFactory.getFont(N), the font a tap on
 * that row gives the bubble.
 */
public class Font_Style_Adapter extends RecyclerView.Adapter<Font_Style_Adapter.ViewHolder> {
    private final Context context;
    private final ArrayList<Font_Style> fonts;

    public Font_Style_Adapter(Context context, ArrayList<Font_Style> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 10 dp in pixels, which is 20 px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(Color.WHITE);
        // Width wraps the sample text, so rows can differ in width. Height fills the strip.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(fonts.get(position).getName());
        // The typeface is set on every bind, because a recycled view may still carry the font of
        // another position.
        holder.textView.setTypeface(FontFactory.getFont(position));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
