/*
 * Builds a dialog with one text field and a send button that logs a "feedback" analytics event,
 * with the written text under "content".
 */
package sdk.kit.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import sdk.kit.base.analytics.Analytics;
import sdk.kit.base.util.ExtraParams;

/**
 * A text field whose text the send button reports as "feedback"; an empty field sends nothing.
 */
public class FeedbackDialog extends AlertDialog {
    public final EditText input;

    public FeedbackDialog(Context context) {
        super(context);
        input = new EditText(context);
        setTitle("意见反馈");
        setView(input);
        setButton(BUTTON_POSITIVE, "发送", (dialog, which) -> {
            // An empty field tracks nothing and is left as it is; after a send the field is
            // cleared, so the dialog starts blank when it is opened again.
            if (!TextUtils.isEmpty(input.getText())) {
                ExtraParams params = new ExtraParams();
                params.values.put("content", input.getText().toString());
                Analytics.getInstance().track("feedback", params);
                input.setText("");
            }
        });
    }
}
