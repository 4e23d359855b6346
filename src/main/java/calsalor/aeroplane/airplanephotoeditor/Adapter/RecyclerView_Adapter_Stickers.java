package calsalor.aeroplane.airplanephotoeditor.Adapter;

import android.content.Context;

import java.util.List;

import calsalor.aeroplane.airplanephotoeditor.StickerClass;

/**
 * The sticker strip of the decorate screen: one square picture per sticker, shown like the
 * backgrounds of the compose screen.
 */
public class RecyclerView_Adapter_Stickers extends RecyclerView_Adapter_Background {

    /**
     * StickerClass is a Data_Model, so the background adapter binds its drawable unchanged.
     */
    public RecyclerView_Adapter_Stickers(Context context, List<StickerClass> list) {
        super(context, list);
    }
}
