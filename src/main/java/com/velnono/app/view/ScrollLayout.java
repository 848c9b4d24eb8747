/*
 * Lays its children side by side, one view width each, and scrolls between them by horizontal
 * drag. On release it snaps to the nearest page and reports that page to PageListener.
 * Interception and touch handling share downX and downScrollX, so a drag that starts over a child
 * still scrolls from where it began.
 */
package com.velnono.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 横向分页的容器：每个子视图占一页，左右滑动翻页
 */
public class ScrollLayout extends ViewGroup {

	/**
	 * 翻页回调
	 */
	public interface PageListener {
		void page(int page);
	}

	private PageListener pageListener;
	private int currentPage;
	private float downX;
	private int downScrollX;
	private final int touchSlop;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPageListener(PageListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Forces every child to the container's exact size, so each one fills one page.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i spans x from i*width to (i+1)*width; with width 480 the third child covers
			// 960 to 1440.
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Keeps the current page in view after every layout, for example when the width changes.
		scrollTo(currentPage * width, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downScrollX = getScrollX();
			// Returning false lets the child receive the down event; the recorded start is still
			// used if a later move is intercepted.
			return false;
		}
		// Takes over only horizontal movement beyond touchSlop; vertical distance is not checked.
		return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downScrollX = getScrollX();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Follows the finger with no bounds during the drag; the limits are applied on
			// release.
			scrollTo(downScrollX + (int) (downX - event.getX()), 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int width = getWidth();
			// Rounds to the nearest page: with width 480, scrollX 1000 gives 2.08, which is page
			// 2, and scrollX 250 gives 0.52, which is page 1.
			int page = width == 0 ? 0 : Math.round((float) getScrollX() / width);
			// Clamped to 0..childCount-1; with no children min gives -1 and max brings it back to
			// 0.
			currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
			scrollTo(currentPage * width, 0);
			if (pageListener != null) {
				// Called on every release, even when the page did not change.
				pageListener.page(currentPage);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
