/*
 * Vertical layout of an EditText that fills the space above a small right-aligned counter. The
 * setters only store values, and show() copies hint, length filter and minimum height onto the
 * EditText, adds a watcher and draws the first count. type and length are also read on every
 * counter refresh. On each edit the watcher refreshes the counter and passes the new length to the
 * listener, if one is set.
 */
package mireto.chiyu.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text box with a character counter under it. Set it up with the chained setters and show();
 * the counter shows the characters left ("Singular") or "typed/limit" ("Percentage").
 */
public class AnFQNumEditText extends LinearLayout {

    public interface InputCountListener {
        void InputCount(long count);
    }

    private final EditText etView;
    private final TextView tvNum;
    private String hint = "";
    /**
     * Maximum characters. show() turns it into a LengthFilter, and the Singular counter counts
     * down from it.
     */
    private int length = 100;
    /**
     * "Percentage" shows typed/limit; any other value shows the characters left.
     */
    private String type = "Singular";
    private int minHeight;
    private InputCountListener inputCountListener;

    public AnFQNumEditText(Context context) {
        this(context, null);
    }

    public AnFQNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        etView = new EditText(context);
        etView.setGravity(Gravity.TOP | Gravity.START);
        etView.setBackground(null);
        etView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Height 0 with weight 1 gives the EditText all the height the counter does not take.
        addView(etView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tvNum = new TextView(context);
        tvNum.setTextColor(Color.parseColor("#999999"));
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams numParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numParams.gravity = Gravity.END;
        addView(tvNum, numParams);
    }

    public AnFQNumEditText setEtHint(String hint) {
        this.hint = hint;
        return this;
    }

    public AnFQNumEditText setLength(int length) {
        this.length = length;
        return this;
    }

    public AnFQNumEditText setType(String type) {
        this.type = type;
        return this;
    }

    /** Minimum height of the text box, in dp. */
    public AnFQNumEditText setEtMinHeight(int minHeight) {
        this.minHeight = minHeight;
        return this;
    }

    public AnFQNumEditText show() {
        etView.setHint(hint);
        etView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        // minHeight is in dp and is truncated, not rounded, when converted: 50 dp at density 2.75
        // gives 137.
        etView.setMinHeight((int) (minHeight * getResources().getDisplayMetrics().density));
        etView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both the counter and the listener get the length after the change.
                showCount(s.length());
                if (inputCountListener != null) {
                    inputCountListener.InputCount(s.length());
                }
            }
        });
        // Draws the counter for any text already present; without this call the counter stays
        // blank until the first edit.
        showCount(etView.length());
        return this;
    }

    public void setInputCountListener(InputCountListener inputCountListener) {
        this.inputCountListener = inputCountListener;
    }

    public String getText() {
        return etView.getText().toString();
    }

    private void showCount(int count) {
        if ("Percentage".equals(type)) {
            tvNum.setText(count + "/" + length);
        } else {
            // A length of 100 with 30 typed shows 70 here; Percentage would show 30/100.
            tvNum.setText(String.valueOf(length - count));
        }
    }
}
