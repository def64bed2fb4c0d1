/*
 * Declares an ad activity base with a replaceable company panel view, layout params that default
 * to filling the parent in both directions, and a finish callback contract that tasks can call.
 */
package sdk.kit.base.ui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * An ad screen that may fall back to a company panel, companyView, laid out with companyParams.
 */
public class BaseAdActivity extends Activity {
    public View companyView;
    public FrameLayout.LayoutParams companyParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    public interface Callback {
        void finish();
    }
}
