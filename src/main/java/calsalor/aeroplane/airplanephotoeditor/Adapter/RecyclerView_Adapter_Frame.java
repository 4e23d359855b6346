package calsalor.aeroplane.airplanephotoeditor.Adapter;

import android.content.Context;

import java.util.List;

import calsalor.aeroplane.airplanephotoeditor.Modal.Data_Model;

/**
 * The frame strip of the decorate screen: one square picture per frame, shown like the
 * backgrounds of the compose screen.
 */
public class RecyclerView_Adapter_Frame extends RecyclerView_Adapter_Background {

    /**
     * Only narrows the list type; layout and binding come from the background adapter.
     */
    public RecyclerView_Adapter_Frame(Context context, List<Data_Model> list) {
        super(context, list);
    }
}
