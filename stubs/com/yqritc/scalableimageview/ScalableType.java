// Stand-in for the ScalableImageView library: the one scalable type that this app uses.
package com.yqritc.scalableimageview;

public enum ScalableType { CENTER_CROP }
