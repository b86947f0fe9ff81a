// Stand-in for the ScalableImageView library (com.yqritc.scalableimageview), which Maven Central
// does not serve: an ImageView whose scalable type sets the ImageView scale type of that name.
package com.yqritc.scalableimageview;

import android.content.Context;
import android.widget.ImageView;

public class ScalableImageView extends ImageView {
    public ScalableImageView(Context context) {
        super(context);
    }

    /**
     * The library scales through its own image matrix. This stub only sets the ImageView scale
     * type.
     */
    public void setScalableType(ScalableType type) {
        setScaleType(ScaleType.valueOf(type.name()));
    }
}
