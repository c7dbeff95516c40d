package com.quanetia.chineselistener.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The minutes picker of the "loop for" setting.
 */
public class NumberPicker extends android.widget.NumberPicker {

	private static final int MAX_MINUTES = 180;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMinValue(1);
		setMaxValue(MAX_MINUTES);
	}

	/**
	 * The chosen number.
	 */
	public int getCurrent() {
		return getValue();
	}
}
