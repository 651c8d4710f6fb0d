/*
 * A color span that also carries a label, which getLabel returns once the span is found in text.
 */
package com.ai.photoart.fx.widget.span;

import android.text.style.ForegroundColorSpan;

public class MentionSpan extends ForegroundColorSpan {
    private final String label;

    public MentionSpan(String label, int color) {
        super(color);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
