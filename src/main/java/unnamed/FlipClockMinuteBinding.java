/*
 * Wraps the flip clock minute layout's ids in refs on one shared root. Through those refs callers
 * can style the parent, background and clip groups and set the two card images. The seconds
 * binding extends it with a third image.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** appwidget_clock_flip_minute. */
public class FlipClockMinuteBinding extends LayoutBinding {
    public final GroupRef parentLayout, bgLayout, clipLayout;
    public final ImageRef firstImg, secondImg;

    public FlipClockMinuteBinding(LayoutWidgetView root) {
        super(root);
        // The outer group uses the platform id android.R.id.background, not an app id.
        parentLayout = new GroupRef(root, android.R.id.background);
        bgLayout = new GroupRef(root, R.id.bg_layout);
        clipLayout = new GroupRef(root, R.id.clip_layout);
        firstImg = new ImageRef(root, R.id.first_img);
        secondImg = new ImageRef(root, R.id.second_img);
    }
}
