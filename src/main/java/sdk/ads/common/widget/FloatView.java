/*
 * updateSize reads the parent's width, and snap then moves the view to whichever side its centre
 * is nearer.
 */
package sdk.ads.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A view that floats over the activity and snaps to its nearer side.
 */
public class FloatView extends FrameLayout {
    public enum Side {
        LEFT, RIGHT
    }

    /**
     * The width of the area it floats in.
     */
    public int width;

    public FloatView(Context context) {
        super(context);
    }

    public void updateSize() {
        View parent = (View) getParent();
        // Must run after layout, since getWidth is zero before then; with no parent, the width is
        // 0.
        width = parent == null ? 0 : parent.getWidth();
    }

    public Side getAdsorptionPosition() {
        // Compares the view's centre with the middle of the area: x 100, view width 80 and area
        // 1080 give 140 against 540, so LEFT.
        return getX() + getWidth() / 2F < width / 2F ? Side.LEFT : Side.RIGHT;
    }

    public void snap() {
        setX(getAdsorptionPosition() == Side.LEFT ? 0 : width - getWidth());
    }
}
