package com.calderix.lightorgan;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;

/**
 * Draw thread of a LightSurfaceView. It paints the current colorMode from the values the view's
 * update methods set (level, beat, colours, speed) about every 30 ms, and lets level fade so the
 * light dies between beats.
 */
public final class LightThread extends Thread {
	
	/** Size of one cell in px; width and height count cells. */
	private static final int CELL = 16;
	/** Width of one stripe of the moving pattern, in cells. */
	private static final int BAND = 4;
	private static final long FRAME_MS = 30;
	/** beat of modes 2, 6 and 26 is a raw loudness; this value fills the screen. */
	private static final double MAX_BEAT = 300;
	private static final int[] PALETTE = {
		Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW,
		Color.CYAN, Color.MAGENTA, Color.rgb(255, 165, 0), Color.WHITE
	};
	
	public int width;
	public int height;
	public volatile double level;
	public volatile double beat;
	public volatile int colorIndex;
	public volatile int colorIndex2;
	public volatile int nextColor = Color.WHITE;
	public volatile int nextColor2 = Color.rgb(0, 174, 255);
	public volatile boolean toggle;
	
	private final MainActivity activity;
	private final SurfaceHolder holder;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private volatile boolean running;
	private volatile double speed;
	/** Offset of the moving pattern in cells; only the draw thread touches it. */
	private double offset;
	
	/**
	 * The holder has no size yet, so the cell grid comes from the screen size.
	 */
	public LightThread(MainActivity activity, SurfaceHolder holder) {
		this.activity = activity;
		this.holder = holder;
		width = Math.max(1, activity.screenWidth / CELL);
		height = Math.max(1, activity.screenHeight / CELL);
	}
	
	public void setRunning(boolean running) {
		this.running = running;
	}
	
	/** Speed of the moving pattern (modes 21, 27), in cells per frame, 0 to 3. */
	public void setSpeed(double speed) {
		this.speed = speed;
	}
	
	@Override
	public void run() {
		while (running) {
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					draw(canvas);
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			double l = level * 0.9;
			level = l < 0.01 ? 0 : l;
			try {
				sleep(FRAME_MS);
			} catch (InterruptedException e) {
			}
		}
	}
	
	/**
	 * One picture per family of modes; modes without a surface stay black.
	 */
	private void draw(Canvas canvas) {
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		double bright = Math.min(1, Math.max(0, level / 3));
		canvas.drawColor(Color.BLACK);
		switch (activity.colorMode) {
		case 7: case 8: case 10: case 14: case 15: case 16:
			canvas.drawColor(scale(PALETTE[Math.floorMod(colorIndex, PALETTE.length)], bright));
			break;
		case 11: case 12: case 18: case 19:
			canvas.drawColor(scale(nextColor, bright));
			break;
		case 9: case 13: case 17: case 20: case 22: case 23: case 24: case 25:
			// Two halves, left in the first colour, right in the second.
			paint.setColor(scale(nextColor, bright));
			canvas.drawRect(0, 0, w / 2f, h, paint);
			paint.setColor(scale(nextColor2, bright));
			canvas.drawRect(w / 2f, 0, w, h, paint);
			break;
		case 3:
			canvas.drawColor(scale(Color.WHITE, bright));
			break;
		case 2: case 6:
			// A disc whose radius follows beat, full size at MAX_BEAT.
			paint.setColor(nextColor);
			float radius = (float) (Math.min(1, Math.max(0, beat / MAX_BEAT)) * Math.min(w, h) / 2);
			canvas.drawCircle(w / 2f, h / 2f, radius, paint);
			break;
		case 21: case 27:
			drawStripes(canvas, w, h);
			break;
		case 26:
			drawSpectrum(canvas, w, h);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Vertical stripes in both colours that move left by speed cells a frame. These modes never
	 * set level, so speed gives the brightness too.
	 */
	private void drawStripes(Canvas canvas, int w, int h) {
		double s = Math.min(3, Math.max(0, speed));
		offset = (offset + s) % (2 * BAND);
		double bright = 0.2 + 0.8 * s / 3;
		float cellW = (float) w / width;
		for (int x = 0; x < width; x++) {
			boolean first = ((int) ((x + offset) / BAND) & 1) == 0;
			paint.setColor(scale(first ? nextColor : nextColor2, bright));
			canvas.drawRect(x * cellW, 0, (x + 1) * cellW, h, paint);
		}
	}
	
	/**
	 * Scrolls spectrumData one column left and fills the last column with a bar whose height
	 * follows beat. The array keeps the size of the first surface, so its own size is used.
	 */
	private void drawSpectrum(Canvas canvas, int w, int h) {
		float[][] data = activity.spectrumData;
		if (data == null || data.length == 0 || data[0].length == 0) return;
		int cols = data.length;
		int rows = data[0].length;
		// Reuse the leftmost column array as the new last one.
		float[] last = data[0];
		System.arraycopy(data, 1, data, 0, cols - 1);
		data[cols - 1] = last;
		float value = (float) Math.min(1, Math.max(0, beat / MAX_BEAT));
		int bar = Math.round(value * rows);
		for (int y = 0; y < rows; y++) {
			last[y] = y >= rows - bar ? Math.max(0.1f, value) : 0;
		}
		float cellW = (float) w / cols;
		float cellH = (float) h / rows;
		for (int x = 0; x < cols; x++) {
			for (int y = 0; y < rows; y++) {
				float v = data[x][y];
				if (v <= 0) continue;
				// Lower half in the first colour, upper half in the second.
				paint.setColor(scale(y >= rows / 2 ? nextColor : nextColor2, v));
				canvas.drawRect(x * cellW, y * cellH, (x + 1) * cellW, (y + 1) * cellH, paint);
			}
		}
	}
	
	/** The colour with its RGB scaled by f (0 to 1), opaque. */
	private static int scale(int color, double f) {
		return Color.rgb((int) (Color.red(color) * f), (int) (Color.green(color) * f),
				(int) (Color.blue(color) * f));
	}
}
