/*
 * Draws eight gift slots around a 3-by-3 square on a SurfaceView and covers one with a gift
 * bitmap, redrawing about every 300 ms on a background thread that surfaceCreated starts and
 * surfaceDestroyed stops. layoutSlots must run first: it sets the background square and slot
 * rectangles and enters STATE_SETUP, where frames show only the background. stopRandomly then
 * makes each frame highlight a fresh random slot, and stopAtSlot fixes the highlight on one slot.
 */
package com.evtatix.wta.ui.shakes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evtatix.wta.R;

import java.util.Random;

public class LuckyPan extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {
	private static String TAG = "LuckyPan";

	private boolean running;
	/**
	 * Volatile so the drawing loop sees a newer thread that surfaceCreated stored on the UI
	 * thread.
	 */
	private volatile Thread thread;
	private SurfaceHolder holder;

	private boolean active = true;

	private int state = STATE_SETUP;

	private Bitmap giftBackground;

	/**
	 * Values 0 to 7 pick a slot; any other value falls to the default case and highlights slot 0.
	 */
	private int targetSlot = 0;// gift position

	Rect slot0Rect;
	Rect slot1Rect;
	Rect slot2Rect;
	Rect slot3Rect;
	Rect slot4Rect;
	Rect slot5Rect;
	Rect slot6Rect;
	Rect slot7Rect;
	Rect backgroundRect;

	private Canvas canvas;
	private Paint paint;// background color

	/**
	 * Read each frame: when true the highlighted slot is drawn at random, otherwise targetSlot is
	 * used.
	 */
	Boolean randomStop = false;// false: target slot  true: random
	
	Boolean layoutReady = false;
	
	// three state
	public static final int STATE_SETUP = 1;
	public static final int STATE_RUNNING = 2;
	public static final int STATE_STOPPED = 3;

	public LuckyPan(Context context) {
		this(context, null);
	}

	public LuckyPan(Context context, AttributeSet attrs) {
		super(context, attrs);
		giftBackground = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.shakes_gift_bg);

		holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setKeepScreenOn(true);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		paint = new Paint();
		paint.setColor(0xff0066B0);// set background color
		running = true;// surface is created
		thread = new Thread(this);
		thread.start();

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		running = false;// surface is destroyed
	}

	@Override
	public void run() {
		// A thread that surfaceCreated has since replaced stops too.
		while (running && thread == Thread.currentThread()) {
			long start = System.currentTimeMillis();
			drawFrame();
			// Example: a 40 ms frame sleeps 260 ms, so frames start about 300 ms apart; a frame
			// taking 300 ms or more skips the sleep.
			long frameLength = 300; // control flow speed
			long end = System.currentTimeMillis();
			long duration = end - start;
			if (duration < frameLength) {
				try {
					Thread.sleep(frameLength - duration);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/*
	 * layout the slots of gifts everytime update the gift
	 */
	public void layoutSlots(int margin, int sideLength,
			int backgroundSize) {
		
		// Slots are squares of side s0 = 2*margin + sideLength, placed edge to edge at
		// offsets 0, s0 and 2*s0. Example: margin 10 and sideLength 80 give s0 100 and x 0,
		// 100, 200. Numbering: 0-2 top row, 3 left middle, 4 right middle, 5-7 bottom row.
		layoutReady = true;

		int x0 = margin;
		int x1 = x0 * 3 + sideLength;
		int x2 = x0 * 5 + sideLength * 2;

		int y0 = margin;
		int y1 = y0 * 3 + sideLength;
		int y2 = y0 * 5 + sideLength * 2;

		int s0 = margin * 2 + sideLength;

		// Subtracting margin moves each offset from a slot's inner picture corner to its outer
		// edge, giving 0, s0 and 2*s0.
		x0 = x0 - margin;
		y0 = y0 - margin;

		x1 = x1 - margin;
		y1 = y1 - margin;

		x2 = x2 - margin;
		y2 = y2 - margin;

		slot0Rect = new Rect(x0, y0, x0 + s0, y0 + s0);
		slot1Rect = new Rect(x1, y0, x1 + s0, y0 + s0);
		slot2Rect = new Rect(x2, y0, x2 + s0, y0 + s0);
		slot3Rect = new Rect(x0, y1, x0 + s0, y1 + s0);
		slot4Rect = new Rect(x2, y1, x2 + s0, y1 + s0);
		slot5Rect = new Rect(x0, y2, x0 + s0, y2 + s0);
		slot6Rect = new Rect(x1, y2, x1 + s0, y2 + s0);
		slot7Rect = new Rect(x2, y2, x2 + s0, y2 + s0);

		backgroundRect = new Rect(0, 0, backgroundSize, backgroundSize);

		// Returning to STATE_SETUP hides the highlight until stopRandomly or stopAtSlot is called
		// again.
		state = STATE_SETUP;
	}

	// randomly
	public void stopRandomly() {
		randomStop = true;
		// STATE_RUNNING and STATE_STOPPED draw the same way; only randomStop decides which slot is
		// shown.
		state = STATE_RUNNING;
	}
	// at a particular slot
	public void stopAtSlot(int slot) {
		targetSlot = slot;
		randomStop = false;
		state = STATE_STOPPED;
	}

	public Boolean getRandomStop(){
		return randomStop;
	}

	public boolean isSpinnable() {
		return true;
	}

	public boolean isActive() {
		return active;
	}

	private void drawFrame() {
		// draw states:start

		Random ran = new Random();
		// A new generator each frame; nextInt(8) yields 0 to 7, matching the eight cases, and is
		// computed even when randomStop is false.
		int ranNum = ran.nextInt(8);
		
		Rect posRect = null;
		
		int slot;


		if (randomStop == false) {
			slot = targetSlot;
		}else {
			// for random
			slot = ranNum;
		}

		switch (slot) {
		case 0:
			posRect = slot0Rect;
			break;
		case 1:
			posRect = slot1Rect;
			break;
		case 2:
			posRect = slot2Rect;
			break;
		case 3:
			posRect = slot3Rect;
			break;
		case 4:
			posRect = slot4Rect;
			break;
		case 5:
			posRect = slot5Rect;
			break;
		case 6:
			posRect = slot6Rect;
			break;
		case 7:
			posRect = slot7Rect;
			break;
		default:
			// highlight slot 0 if an invalid slot number is given
			posRect = slot0Rect;
		}

		try {
			// lockCanvas returns null once the surface is gone, as when the loop finishes its last
			// frame after surfaceDestroyed; such a frame draws and posts nothing.
			canvas = holder.lockCanvas();
			if (canvas != null) {
				// Painting the background square first erases the previous frame's highlight when
				// backgroundSize covers the slots, at least 3*s0.
				canvas.drawRect(backgroundRect, paint);// draw background color..

				if (layoutReady){
					switch (state) {
					case STATE_SETUP:
						break;
					case STATE_RUNNING:
					case STATE_STOPPED:
						// A null source rectangle draws the whole bitmap scaled to fill the slot.
						canvas.drawBitmap(giftBackground, null, posRect, null);
						break;
					}
				}
			}
		} catch (Exception e) {
			// Drawing errors are only printed; the finally block still posts the locked canvas so
			// the surface is not left locked.
			e.printStackTrace();
		} finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);// show the background
			}
		}
	}

}
