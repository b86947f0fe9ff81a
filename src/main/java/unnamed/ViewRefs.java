package unnamed;

import android.widget.RemoteViews;

import java.util.Map;

public final class ViewRefs {
    /** Puts ref1 into map under id1 and returns the text reference of id2. */
    public static TextRef addImageAndText(int id1, Map<Integer, ViewRef> map, ImageRef ref1, RemoteViews views, int id2) {
        // Differs from addTextAndText only in ref1's narrower type.
        return addTextAndText(id1, map, ref1, views, id2);
    }

    public static TextRef addTextAndText(int id1, Map<Integer, ViewRef> map, ViewRef ref1, RemoteViews views, int id2) {
        // An earlier ref under id1 is replaced.
        map.put(id1, ref1);
        return new TextRef(views, id2);
    }
}
