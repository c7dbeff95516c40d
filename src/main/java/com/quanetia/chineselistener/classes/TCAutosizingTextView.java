/*
 * Computes the largest text size at which its text fits the view's height, then draws the result.
 * Each layout pass calls autosize, which starts from MAX_TEXT_SIZE and shrinks the paint in steps
 * until a fresh DynamicLayout is shorter than the view. onDraw paints whatever layout that pass
 * last built.
 */
package com.quanetia.chineselistener.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.text.DynamicLayout;
import android.text.Html;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;

public class TCAutosizingTextView extends View {
    //=====    constants    =========================================================================
    private		static final int	MAX_TEXT_SIZE			= 150;
	/**
	 * Each failed attempt lowers the size by this much, so the sizes tried run 150, 147, 144 and
	 * so on.
	 */
	private		static final int	AUTOSIZE_ATTEMPT_DEC	= 3;
	
	//=====	members	=======================================================================================
	TextPaint paint;
	/**
	 * Rebuilt on every autosize attempt and read by onDraw; it stays null until autosize has run
	 * on a measured view with text.
	 */
	DynamicLayout layout;
	private CharSequence text;
	/**
	 * When true, autosize parses the stored text with Html.fromHtml before laying it out.
	 */
	boolean containsHTML;
	
	//=====	constructor	===========================================================================================
	public TCAutosizingTextView(Context context, CharSequence text, boolean html, int color) {
		super(context);
		setText(text);
		containsHTML = html;
		paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		// This starting size is replaced by MAX_TEXT_SIZE as soon as autosize runs on a measured
		// view.
		paint.setTextSize(14);
		paint.setShadowLayer(3, 0, 0, 0xFF000000);
	}
	
	//=====	onLayout	==============================================================================================
	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
        autosize();
    }

	//=====	autosize	===============================================================================================
	// Shrinks the text size from MAX_TEXT_SIZE until the laid out text fits the view's height
	private void autosize() {
		int usedHeight = this.getHeight();
		// A height of zero means the view has not been sized yet, so no layout is built and onDraw
		// has nothing to draw.
		if (usedHeight != 0) {
			int newTextSizeY = MAX_TEXT_SIZE;
			paint.setTextSize(newTextSizeY);

			CharSequence useText = null;
			if (containsHTML) {
				useText = Html.fromHtml(getText().toString());
			} else {
				useText = getText();
			}

			if (useText != null) {
				for (;;) {
					// Wraps to the full view width, centres each line and adds 1 to the line
					// spacing, with font padding included in the height.
					layout = new DynamicLayout(useText, paint, this.getWidth(), Layout.Alignment.ALIGN_CENTER, 1, 1, true);
					int newHeight = layout.getHeight();
					// A layout of height zero also ends the loop, leaving that layout in place.
					if (newHeight != 0) {
						// The test is strict, so a layout exactly as tall as the view still
						// shrinks one more step.
						if (newHeight < usedHeight) {
							break;
						}
						newTextSizeY -= AUTOSIZE_ATTEMPT_DEC;
						paint.setTextSize(newTextSizeY);
					} else {
						break;
					}
				}
			}
		}
	}

	//=====	onDraw	===========================================================================================
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (layout != null) {
			layout.draw(canvas);
		}
	}

	public CharSequence getText() {
		return text;
	}

	/**
	 * Only stores the text; the size is recomputed on the next layout pass.
	 */
	public void setText(CharSequence text) {
		this.text = text;
	}
}
