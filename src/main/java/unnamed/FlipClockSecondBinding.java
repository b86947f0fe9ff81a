package unnamed;

import com.example.raccoon.dialogwidget.R;

/** appwidget_clock_flip_second: the minute layout and a third cell. */
public class FlipClockSecondBinding extends FlipClockMinuteBinding {
    public final ImageRef thirdImg;

    public FlipClockSecondBinding(LayoutWidgetView root) {
        super(root);
        // Adds only third_img; every other ref comes from the minute binding.
        thirdImg = new ImageRef(root, R.id.third_img);
    }
}
