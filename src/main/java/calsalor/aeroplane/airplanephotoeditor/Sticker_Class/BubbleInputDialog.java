/*
 * A text-entry dialog for one BubbleTextView. setBubbleTextView must be called before the dialog
 * is shown, since it sets the bubble the callback receives and fills the input. Without a
 * callback, Done only closes the dialog.
 */
package calsalor.aeroplane.airplanephotoeditor.Sticker_Class;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import calsalor.aeroplane.airplanephotoeditor.R;

/**
 * Asks for a bubble's text. It opens with the bubble's text selected; Done hands the typed text
 * and the bubble to the CompleteCallBack. Empty text leaves the bubble as it is.
 */
public class BubbleInputDialog extends Dialog {
    private final EditText input;
    private BubbleTextView bubbleTextView;
    private CompleteCallBack completeCallBack;

    public BubbleInputDialog(Context context) {
        super(context);
        setContentView(R.layout.bubble_input_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Asks for the soft keyboard to be shown when the dialog window appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        input = (EditText) findViewById(R.id.bubble_input);
        findViewById(R.id.bubble_input_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = input.getText().toString();
                // Because of trim(), text made only of spaces counts as empty, but the untrimmed
                // text is what gets passed on.
                if (text.trim().length() > 0 && completeCallBack != null) {
                    completeCallBack.onComplete(bubbleTextView, text);
                }
                // The dialog closes on every Done, whether or not the callback ran.
                dismiss();
            }
        });
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.completeCallBack = completeCallBack;
    }

    public void setBubbleTextView(BubbleTextView bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
        input.setText(bubbleTextView.getText());
        input.selectAll();
    }

    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String text);
    }
}
