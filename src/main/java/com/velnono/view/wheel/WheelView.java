/*
 * Draws up to five adapter items centred on currentItem, the centre one black between two grey
 * lines, and moves currentItem one step for each item height the finger drags. scrollOffset
 * carries the partial drag between steps and shifts the drawn rows; it snaps back to 0 on release
 * without animation. In cyclic mode indexes wrap at both ends.
 */
package com.velnono.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮选择器：显示适配器的若干项，上下拖动改变当前项
 */
public class WheelView extends View {

	/**
	 * The drawn rows run from -2 to +2 around the current item.
	 */
	private static final int VISIBLE_ITEMS = 5;

	/** 文字大小（像素） */
	public int TEXT_SIZE = 24;

	private WheelAdapter adapter;
	private boolean cyclic;
	private int currentItem;
	private float lastY;
	private float scrollOffset;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// currentItem is not reset, so it keeps its old index under the new adapter.
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		if (cyclic) {
			// Wraps into 0..count-1, negatives included: with count 10, -1 becomes 9 and 12
			// becomes 2.
			index = (index % count + count) % count;
		} else if (index < 0 || index >= count) {
			// When not cyclic, an out-of-range index is ignored and currentItem stays;
			// onTouchEvent relies on this to detect the ends.
			return;
		}
		currentItem = index;
		invalidate();
	}

	private int itemHeight() {
		// Each row is twice the text size, so 48 pixels at the default 24.
		return TEXT_SIZE * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for five rows (240 pixels at the default size); resolveSize trims this to what the
		// parent allows.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		float center = getHeight() / 2f;
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(0, center - itemHeight() / 2f, getWidth(), center - itemHeight() / 2f, paint);
		canvas.drawLine(0, center + itemHeight() / 2f, getWidth(), center + itemHeight() / 2f, paint);
		paint.setTextSize(TEXT_SIZE);
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int index = currentItem + i;
			if (cyclic && count > 0) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				// When count is 0 every index ends here, so a null adapter is never read.
				continue;
			}
			String text = adapter.getItem(index);
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// TEXT_SIZE / 3 lowers the baseline so the text sits roughly centred in its row; a
			// positive scrollOffset moves all rows up.
			float y = center + i * itemHeight() - scrollOffset + TEXT_SIZE / 3f;
			canvas.drawText(text == null ? "" : text, getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Claiming the down event is what makes the view receive the moves that follow.
			return true;
		case MotionEvent.ACTION_MOVE:
			// Dragging upwards makes the offset positive, which steps towards later items.
			scrollOffset += lastY - event.getY();
			lastY = event.getY();
			// With itemHeight 48, an offset of 100 takes two steps and leaves 4.
			while (Math.abs(scrollOffset) >= itemHeight()) {
				int step = scrollOffset > 0 ? 1 : -1;
				int before = currentItem;
				setCurrentItem(currentItem + step);
				scrollOffset -= step * itemHeight();
				if (before == currentItem) {
					// At a non-cyclic end currentItem cannot move; zeroing the offset ends the
					// loop, which would otherwise repeat forever.
					scrollOffset = 0;
				}
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollOffset = 0;
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
