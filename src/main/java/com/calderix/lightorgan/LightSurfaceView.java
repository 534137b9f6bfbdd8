/*
 * Passes audio measurements to a drawing thread by writing that thread's public fields. The view
 * is its own SurfaceHolder callback, so each surfaceCreated builds and starts a fresh LightThread
 * and surfaceDestroyed stops and joins it. Most update methods divide their input by
 * activity.referenceLevel and cap the result at 3. They then write thread.level, thread.beat or
 * the speed, and on strong input they draw random color indices, some of which also set
 * nextColor/nextColor2 from a ten-entry color table. Shared state lives on MainActivity
 * (surfaceReady, audioEngine, referenceLevel, random, spectrumData) or on the current thread.
 */
package com.calderix.lightorgan;

import android.content.Context;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * View that passes audio-driven update calls to the LightThread it owns. A new thread is built on
 * every surfaceCreated. Every update method is ignored until activity.surfaceReady is set and
 * activity.audioEngine is non-null. Any exception inside an update is swallowed, so a failed
 * update leaves the previous thread state in place.
 */
public final class LightSurfaceView extends SurfaceView implements SurfaceHolder.Callback{
	
	/**
	 * Drawing thread for the current surface, replaced on each surfaceCreated and null before the
	 * first one. pause and surfaceDestroyed dereference it with no check, so they rely on
	 * surfaceCreated having run first.
	 */
	private LightThread thread;
	/**
	 * Every piece of shared state is reached through this reference: the gate flags,
	 * referenceLevel, the random source and spectrumData.
	 */
	private MainActivity activity;
	
	/**
	 * Registering this view as the holder's callback is what makes surfaceCreated and
	 * surfaceDestroyed run; without it no LightThread would ever be built.
	 */
	public LightSurfaceView(MainActivity activity, Context context){
		super(context);
		this.activity = activity;
		getHolder().addCallback(this);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		SurfaceHolder holder = getHolder();
		// The thread gets the holder so it can draw into this surface. Its width and height are
		// read just below, so they must already be set when the constructor returns.
		thread = new LightThread(activity, holder);
		// The flag is set before start(), so it is already true when the thread begins running.
		thread.setRunning(true);
		// spectrumData is allocated only while surfaceReady is false. Later surfaces reuse it at
		// its first size, even if the new thread reports other dimensions. Setting surfaceReady
		// here also opens the gate that the update methods check.
		if (!activity.surfaceReady) {
			// The outer index is width and the inner is height, so entries are addressed as
			// spectrumData[x][y]. The loop below walks y in the outer loop but writes the same
			// [j][i] order.
			activity.spectrumData = new float[thread.width][thread.height];
			for (int i = 0; i < thread.height; i++ ) {
				for (int j = 0; j < thread.width; j++) {
					activity.spectrumData[j][i] = 0;
				}
			}
			activity.surfaceReady = true;
		}
		// surfaceReady is true by this point, so update calls may write this thread's fields
		// before its run has begun.
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		// setRunning(false) comes first, so the thread has been told to stop before the wait. join
		// is retried after an InterruptedException, so this method returns only once the thread
		// has finished.
		boolean retry = true;
		thread.setRunning(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}
	
	/**
	 * Only clears the running flag. Unlike surfaceDestroyed it does not wait for the thread, and
	 * the same thread object stays in the field until the next surfaceCreated.
	 */
	public void pause() {
		thread.setRunning(false);
	}
	
	// Levels are normalised against the reference level and capped at 3.
	public void updateLevel(double value) {
		// value is a double, so this is floating division. With referenceLevel 100, input 130
		// gives 1.3 and sets level, while input 120 gives 1.2 and the call does nothing. Input 450
		// gives 4.5, which is capped to 3 and also re-picks colorIndex. A zero referenceLevel
		// turns any positive input into Infinity, which the cap reduces to 3.
		value = value / activity.referenceLevel;
		if (value > 1.25) {
			if (value > 3) value = 3;
			// The gate is checked after scaling, so calls made before the surface is ready still
			// compute the ratio but write nothing.
			if (activity.surfaceReady && activity.audioEngine != null) { 
				try {
					thread.level = value;
					// The color changes only above twice the reference. colorIndex is drawn from
					// 0–5, and nextColor is left as it was.
					if (value > 2.0) {
						thread.colorIndex = activity.random.nextInt(6);
					}
				}
				catch (Exception e) {}
			}
		}
	}
 
	/**
	 * Stores the raw, unscaled value in beat, but decides the color change on the value divided by
	 * referenceLevel. With referenceLevel 100, input 300 stores 300 in beat and, since 3.0 > 2.5,
	 * picks a new color.
	 */
	public void updateBeat(double value) {
		if (activity.surfaceReady && activity.audioEngine != null) { 
			try {
				thread.beat = value;
				if ((value / activity.referenceLevel) > 2.5) {
					// nextInt(10) gives 0–9. Indices 1 to 9 each map to a fixed opaque ARGB color,
					// and 0 falls to the final else, magenta (255,0,255). The same table is
					// repeated in the methods below, so changing a color means editing every copy
					// to keep them matching.
					int tmp = activity.random.nextInt(10);
					thread.colorIndex = tmp;
					if (tmp == 1) thread.nextColor = Color.argb(255, 255, 0, 0);
					else if (tmp == 2) thread.nextColor = Color.argb(255, 0, 255, 0);
					else if (tmp == 3) thread.nextColor = Color.argb(255, 0, 0, 255);
					else if (tmp == 4) thread.nextColor = Color.argb(255, 255, 255, 0);
					else if (tmp == 5) thread.nextColor = Color.argb(255, 0, 255, 255);
					else if (tmp == 6) thread.nextColor = Color.argb(255, 255, 165, 0);
					else if (tmp == 7) thread.nextColor = Color.argb(255, 199, 15, 85);
					else if (tmp == 8) thread.nextColor = Color.argb(255, 0, 174, 255);
					else if (tmp == 9) thread.nextColor = Color.argb(255, 186, 255, 0);
					else thread.nextColor = Color.argb(255, 255, 0, 255);
				}
			}
			catch (Exception e) {}
		}
	}
   	
	/**
	 * Has the same body as updateLevel. Above 1.25 times the reference it overwrites level with
	 * the capped ratio, and above 2.0 it re-picks colorIndex from 0–5.
	 */
	public void setBass(double value) {
		value = value / activity.referenceLevel;
		if (value > 1.25) {
			if (value > 3) value = 3;
			if (activity.surfaceReady && activity.audioEngine != null) { 
				try {
					thread.level = value;
					if (value > 2.0) {
						thread.colorIndex = activity.random.nextInt(6);
					}
				}
				catch (Exception e) {}
			}
		}
	}
    
	// Alternates between picking the first and the second color on each strong peak.
	public void updateMid(double value) {
		// Unlike updateLevel the gate here is 1.0, and level is only raised, never lowered, so a
		// weaker call after a stronger one leaves the higher level in place.
		value = value / activity.referenceLevel;
		if (value > 1.0) {
			if (value > 3) value = 3;
			if (activity.surfaceReady && activity.audioEngine != null) { 
				try {
					if (value > thread.level) thread.level = value;
					// With referenceLevel 100, input 250 gives 2.5, which passes this > 2 test.
					// Consecutive strong peaks then write colorIndex/nextColor and
					// colorIndex2/nextColor2 in turn, as toggle flips on each one.
					if (value > 2) {
						if (thread.toggle) {
							int tmp = activity.random.nextInt(10);
							thread.colorIndex = tmp;
							if (tmp == 1) thread.nextColor = Color.argb(255, 255, 0, 0);
							else if (tmp == 2) thread.nextColor = Color.argb(255, 0, 255, 0);
							else if (tmp == 3) thread.nextColor = Color.argb(255, 0, 0, 255);
							else if (tmp == 4) thread.nextColor = Color.argb(255, 255, 255, 0);
							else if (tmp == 5) thread.nextColor = Color.argb(255, 0, 255, 255);
							else if (tmp == 6) thread.nextColor = Color.argb(255, 255, 165, 0);
							else if (tmp == 7) thread.nextColor = Color.argb(255, 199, 15, 85);
							else if (tmp == 8) thread.nextColor = Color.argb(255, 0, 174, 255);
							else if (tmp == 9) thread.nextColor = Color.argb(255, 186, 255, 0);
							else thread.nextColor = Color.argb(255, 255, 0, 255);
							thread.toggle = false;
						}
						else
						{
							int tmp2 = activity.random.nextInt(10);
							thread.colorIndex2 = tmp2;
							if (tmp2 == 1) thread.nextColor2 = Color.argb(255, 255, 0, 0);
							else if (tmp2 == 2) thread.nextColor2 = Color.argb(255, 0, 255, 0);
							else if (tmp2 == 3) thread.nextColor2 = Color.argb(255, 0, 0, 255);
							else if (tmp2 == 4) thread.nextColor2 = Color.argb(255, 255, 255, 0);
							else if (tmp2 == 5) thread.nextColor2 = Color.argb(255, 0, 255, 255);
							else if (tmp2 == 6) thread.nextColor2 = Color.argb(255, 255, 165, 0);
							else if (tmp2 == 7) thread.nextColor2 = Color.argb(255, 199, 15, 85);
							else if (tmp2 == 8) thread.nextColor2 = Color.argb(255, 0, 174, 255);
							else if (tmp2 == 9) thread.nextColor2 = Color.argb(255, 186, 255, 0);
							else thread.nextColor2 = Color.argb(255, 255, 0, 255);
							thread.toggle = true;
						}
					}
				}
				catch (Exception e) {}
			}
		}
	}
    
	/**
	 * Uses the 1.0 gate and raise-only level of updateMid, with a color threshold of 2.5. Like
	 * updateLevel it only re-picks colorIndex from 0–5 and leaves nextColor untouched.
	 */
	public void updateTreble(double value) {
		value = value / activity.referenceLevel;
		if (value > 1.0) {
			if (value > 3) value = 3;
			if (activity.surfaceReady && activity.audioEngine != null) { 
				try {
					if (value > thread.level) thread.level = value;
					// The comparison is strict: a ratio of exactly 2.5 (input 250 at
					// referenceLevel 100) does not change the color.
					if (value > 2.5) { 
						thread.colorIndex = activity.random.nextInt(6);
					}
				}
				catch (Exception e) {} 
			}
		}
	}
    
	/**
	 * Same gate and level rule as updateTreble, but a strong peak draws from 0–9 and also sets
	 * nextColor from the shared table. The second color is left alone.
	 */
	public void updateHighs(double value) {
		value = value / activity.referenceLevel;
		if (value > 1.0) {
			if (value > 3) value = 3;
			if (activity.surfaceReady && activity.audioEngine != null) { 
				try {
					if (value > thread.level) thread.level = value;
					if (value > 2.5) {
						int tmp = activity.random.nextInt(10);
						thread.colorIndex = tmp;
						if (tmp == 1) thread.nextColor = Color.argb(255, 255, 0, 0);
						else if (tmp == 2) thread.nextColor = Color.argb(255, 0, 255, 0);
						else if (tmp == 3) thread.nextColor = Color.argb(255, 0, 0, 255);
						else if (tmp == 4) thread.nextColor = Color.argb(255, 255, 255, 0);
						else if (tmp == 5) thread.nextColor = Color.argb(255, 0, 255, 255);
						else if (tmp == 6) thread.nextColor = Color.argb(255, 255, 165, 0);
						else if (tmp == 7) thread.nextColor = Color.argb(255, 199, 15, 85);
						else if (tmp == 8) thread.nextColor = Color.argb(255, 0, 174, 255);
						else if (tmp == 9) thread.nextColor = Color.argb(255, 186, 255, 0);
						else thread.nextColor = Color.argb(255, 255, 0, 255);
					}
				}
				catch (Exception e) {} 
			}
		}
	}
    
	// Picks two different colors at once.
	public void updateRandomPair(double value) {
		// The first pick is used as drawn, and the second is redrawn until it differs. Each redraw
		// has a 9 in 10 chance of ending the loop, and colorIndex and colorIndex2 end up different
		// on every peak.
		value = value / activity.referenceLevel;
		if (value > 1.0) {
			if (value > 3) value = 3;
			if (activity.surfaceReady && activity.audioEngine != null) { 
				try {
					if (value > thread.level) thread.level = value;
					if (value > 2.5) {
						int tmp = activity.random.nextInt(10);
						thread.colorIndex = tmp;
						int tmp2 = activity.random.nextInt(10);
						while (tmp2 == tmp) tmp2 = activity.random.nextInt(10);
						thread.colorIndex2 = tmp2;
						if (tmp == 1) thread.nextColor = Color.argb(255, 255, 0, 0);
						else if (tmp == 2) thread.nextColor = Color.argb(255, 0, 255, 0);
						else if (tmp == 3) thread.nextColor = Color.argb(255, 0, 0, 255);
						else if (tmp == 4) thread.nextColor = Color.argb(255, 255, 255, 0);
						else if (tmp == 5) thread.nextColor = Color.argb(255, 0, 255, 255);
						else if (tmp == 6) thread.nextColor = Color.argb(255, 255, 165, 0);
						else if (tmp == 7) thread.nextColor = Color.argb(255, 199, 15, 85);
						else if (tmp == 8) thread.nextColor = Color.argb(255, 0, 174, 255);
						else if (tmp == 9) thread.nextColor = Color.argb(255, 186, 255, 0);
						else thread.nextColor = Color.argb(255, 255, 0, 255);
						
						if (tmp2 == 1) thread.nextColor2 = Color.argb(255, 255, 0, 0);
						else if (tmp2 == 2) thread.nextColor2 = Color.argb(255, 0, 255, 0);
						else if (tmp2 == 3) thread.nextColor2 = Color.argb(255, 0, 0, 255);
						else if (tmp2 == 4) thread.nextColor2 = Color.argb(255, 255, 255, 0);
						else if (tmp2 == 5) thread.nextColor2 = Color.argb(255, 0, 255, 255);
						else if (tmp2 == 6) thread.nextColor2 = Color.argb(255, 255, 165, 0);
						else if (tmp2 == 7) thread.nextColor2 = Color.argb(255, 199, 15, 85);
						else if (tmp2 == 8) thread.nextColor2 = Color.argb(255, 0, 174, 255);
						else if (tmp2 == 9) thread.nextColor2 = Color.argb(255, 186, 255, 0);
						else thread.nextColor2 = Color.argb(255, 255, 0, 255);
					}
				}
				catch (Exception e) {} 
			}
		}
	}
    
	/**
	 * Same as updateTreble except that the color threshold is 1.5. With referenceLevel 100, any
	 * input above 150 re-picks colorIndex from 0–5.
	 */
	public void updateLowMid(double value) {
		value = value / activity.referenceLevel;
		if (value > 1.0) {
			if (value > 3) value = 3;
			if (activity.surfaceReady && activity.audioEngine != null) { 
				try {
					if (value > thread.level) thread.level = value;
					if (value > 1.5) {
						thread.colorIndex = activity.random.nextInt(6);
					}
				}
				catch (Exception e) {} 
			}
		}
	}
    
	/**
	 * Overwrites level rather than raising it. This block is reached only when the ratio exceeds
	 * 1.0, so the > 0.5 test below always passes and every accepted call also re-picks colorIndex
	 * from 0–5.
	 */
	public void updateSoftLevel(double value) {
		value = value / activity.referenceLevel;
		if (value > 1.0) {
			if (value > 3) value = 3;
			if (activity.surfaceReady && activity.audioEngine != null) { 
				try {
					thread.level = value;
					if (value > 0.5) {
						thread.colorIndex = activity.random.nextInt(6);
					}
				}
				catch (Exception e) {} 
			}
		}
	}
    
	/**
	 * Like updateTreble, but colorIndex is drawn from 0–7 instead of 0–5.
	 */
	public void updateEighth(double value) {
		value = value / activity.referenceLevel;
		if (value > 1.0) {
			if (value > 3) value = 3;
			if (activity.surfaceReady && activity.audioEngine != null) { 
				try {
					if (value > thread.level) thread.level = value;
					if (value > 2.5) {
						thread.colorIndex = activity.random.nextInt(8);
					}
				}
				catch (Exception e) {} 
			}
		}
	}
    
	/**
	 * Uses the 1.0 gate and raise-only level. A peak above 2.5 draws both colors independently, so
	 * unlike updateRandomPair the two indices can be equal, a 1 in 10 chance.
	 */
	public void updateColorTable(double value) {
		value = value / activity.referenceLevel;
		if (value > 1.0) {
			if (value > 3) value = 3;
			if (activity.surfaceReady && activity.audioEngine != null) { 
				try {
					if (value > thread.level) thread.level = value;
					if (value > 2.5) {
						int tmp = activity.random.nextInt(10);
						thread.colorIndex = tmp;
						if (tmp == 1) thread.nextColor = Color.argb(255, 255, 0, 0);
						else if (tmp == 2) thread.nextColor = Color.argb(255, 0, 255, 0);
						else if (tmp == 3) thread.nextColor = Color.argb(255, 0, 0, 255);
						else if (tmp == 4) thread.nextColor = Color.argb(255, 255, 255, 0);
						else if (tmp == 5) thread.nextColor = Color.argb(255, 0, 255, 255);
						else if (tmp == 6) thread.nextColor = Color.argb(255, 255, 165, 0);
						else if (tmp == 7) thread.nextColor = Color.argb(255, 199, 15, 85);
						else if (tmp == 8) thread.nextColor = Color.argb(255, 0, 174, 255);
						else if (tmp == 9) thread.nextColor = Color.argb(255, 186, 255, 0);
						else thread.nextColor = Color.argb(255, 255, 0, 255);
						
						// tmp is reused for the second draw after the first pick has already been
						// stored in colorIndex and nextColor.
						tmp = activity.random.nextInt(10);
						thread.colorIndex2 = tmp;
						if (tmp == 1) thread.nextColor2 = Color.argb(255, 255, 0, 0);
						else if (tmp == 2) thread.nextColor2 = Color.argb(255, 0, 255, 0);
						else if (tmp == 3) thread.nextColor2 = Color.argb(255, 0, 0, 255);
						else if (tmp == 4) thread.nextColor2 = Color.argb(255, 255, 255, 0);
						else if (tmp == 5) thread.nextColor2 = Color.argb(255, 0, 255, 255);
						else if (tmp == 6) thread.nextColor2 = Color.argb(255, 255, 165, 0);
						else if (tmp == 7) thread.nextColor2 = Color.argb(255, 199, 15, 85);
						else if (tmp == 8) thread.nextColor2 = Color.argb(255, 0, 174, 255);
						else if (tmp == 9) thread.nextColor2 = Color.argb(255, 186, 255, 0);
						else thread.nextColor2 = Color.argb(255, 255, 0, 255);
					}
				}
				catch (Exception e) {} 
			}
		}
	}
    
	/**
	 * There is no lower gate, and every call overwrites level with the ratio. Small inputs pull
	 * level down, and so do negative ones, since there is no floor; only the cap at 3 applies.
	 */
	public void updateSimple(double value) {
		value = value / activity.referenceLevel;
		if (value > 3) value = 3;
		if (activity.surfaceReady && activity.audioEngine != null) { 
			try {
				thread.level = value;
				if (value > 2.5) {
					int tmp = activity.random.nextInt(10);
					thread.colorIndex = tmp;
					if (tmp == 1) thread.nextColor = Color.argb(255, 255, 0, 0);
					else if (tmp == 2) thread.nextColor = Color.argb(255, 0, 255, 0);
					else if (tmp == 3) thread.nextColor = Color.argb(255, 0, 0, 255);
					else if (tmp == 4) thread.nextColor = Color.argb(255, 255, 255, 0);
					else if (tmp == 5) thread.nextColor = Color.argb(255, 0, 255, 255);
					else if (tmp == 6) thread.nextColor = Color.argb(255, 255, 165, 0);
					else if (tmp == 7) thread.nextColor = Color.argb(255, 199, 15, 85);
					else if (tmp == 8) thread.nextColor = Color.argb(255, 0, 174, 255);
					else if (tmp == 9) thread.nextColor = Color.argb(255, 186, 255, 0);
					else thread.nextColor = Color.argb(255, 255, 0, 255);
				}
			}
			catch (Exception e) {} 
		}
	}
    
	/**
	 * There is no lower gate, but level is only raised, so quiet calls change nothing except
	 * through the color test. A peak above 2.5 sets both colors independently.
	 */
	public void updateWithColor(double value) {
		value = value / activity.referenceLevel;
		if (value > 3) value = 3;
		if (activity.surfaceReady && activity.audioEngine != null) { 
			try {
				if (value > thread.level) thread.level = value;
				if (value > 2.5) {
					int tmp = activity.random.nextInt(10);
					thread.colorIndex = tmp;
					if (tmp == 1) thread.nextColor = Color.argb(255, 255, 0, 0);
					else if (tmp == 2) thread.nextColor = Color.argb(255, 0, 255, 0);
					else if (tmp == 3) thread.nextColor = Color.argb(255, 0, 0, 255);
					else if (tmp == 4) thread.nextColor = Color.argb(255, 255, 255, 0);
					else if (tmp == 5) thread.nextColor = Color.argb(255, 0, 255, 255);
					else if (tmp == 6) thread.nextColor = Color.argb(255, 255, 165, 0);
					else if (tmp == 7) thread.nextColor = Color.argb(255, 199, 15, 85);
					else if (tmp == 8) thread.nextColor = Color.argb(255, 0, 174, 255);
					else if (tmp == 9) thread.nextColor = Color.argb(255, 186, 255, 0);
					else thread.nextColor = Color.argb(255, 255, 0, 255);
					
					tmp = activity.random.nextInt(10);
					thread.colorIndex2 = tmp;
					if (tmp == 1) thread.nextColor2 = Color.argb(255, 255, 0, 0);
					else if (tmp == 2) thread.nextColor2 = Color.argb(255, 0, 255, 0);
					else if (tmp == 3) thread.nextColor2 = Color.argb(255, 0, 0, 255);
					else if (tmp == 4) thread.nextColor2 = Color.argb(255, 255, 255, 0);
					else if (tmp == 5) thread.nextColor2 = Color.argb(255, 0, 255, 255);
					else if (tmp == 6) thread.nextColor2 = Color.argb(255, 255, 165, 0);
					else if (tmp == 7) thread.nextColor2 = Color.argb(255, 199, 15, 85);
					else if (tmp == 8) thread.nextColor2 = Color.argb(255, 0, 174, 255);
					else if (tmp == 9) thread.nextColor2 = Color.argb(255, 186, 255, 0);
					else thread.nextColor2 = Color.argb(255, 255, 0, 255);
				}
			}
			catch (Exception e) {} 
		}
	}
    
	/**
	 * Passes the capped ratio to thread.setSpeed. There is no lower bound, so a ratio of 0 or
	 * below is passed on as computed.
	 */
	public void setSpeed(double value) {
		value = value / activity.referenceLevel;
		if (value > 3) value = 3;
		if (activity.surfaceReady && activity.audioEngine != null) { 
			try {
				thread.setSpeed(value);
			}
			catch (Exception e) {}
		}
	}
    
	/**
	 * Same body as updateWithColor: level is only raised, and both colors are drawn independently
	 * above 2.5.
	 */
	public void updateFull(double value) {
		value = value / activity.referenceLevel;
		if (value > 3) value = 3;
		if (activity.surfaceReady && activity.audioEngine != null) { 
			try {
				if (value > thread.level) thread.level = value;
				if (value > 2.5) {
					int tmp = activity.random.nextInt(10);
					thread.colorIndex = tmp;
					if (tmp == 1) thread.nextColor = Color.argb(255, 255, 0, 0);
					else if (tmp == 2) thread.nextColor = Color.argb(255, 0, 255, 0);
					else if (tmp == 3) thread.nextColor = Color.argb(255, 0, 0, 255);
					else if (tmp == 4) thread.nextColor = Color.argb(255, 255, 255, 0);
					else if (tmp == 5) thread.nextColor = Color.argb(255, 0, 255, 255);
					else if (tmp == 6) thread.nextColor = Color.argb(255, 255, 165, 0);
					else if (tmp == 7) thread.nextColor = Color.argb(255, 199, 15, 85);
					else if (tmp == 8) thread.nextColor = Color.argb(255, 0, 174, 255);
					else if (tmp == 9) thread.nextColor = Color.argb(255, 186, 255, 0);
					else thread.nextColor = Color.argb(255, 255, 0, 255);
					
					tmp = activity.random.nextInt(10);
					thread.colorIndex2 = tmp;
					if (tmp == 1) thread.nextColor2 = Color.argb(255, 255, 0, 0);
					else if (tmp == 2) thread.nextColor2 = Color.argb(255, 0, 255, 0);
					else if (tmp == 3) thread.nextColor2 = Color.argb(255, 0, 0, 255);
					else if (tmp == 4) thread.nextColor2 = Color.argb(255, 255, 255, 0);
					else if (tmp == 5) thread.nextColor2 = Color.argb(255, 0, 255, 255);
					else if (tmp == 6) thread.nextColor2 = Color.argb(255, 255, 165, 0);
					else if (tmp == 7) thread.nextColor2 = Color.argb(255, 199, 15, 85);
					else if (tmp == 8) thread.nextColor2 = Color.argb(255, 0, 174, 255);
					else if (tmp == 9) thread.nextColor2 = Color.argb(255, 186, 255, 0);
					else thread.nextColor2 = Color.argb(255, 255, 0, 255);
				}
			}
			catch (Exception e) {} 
		}
	}
    
	/**
	 * Like updateSimple, level is overwritten on every call, but a peak above 2.5 also draws the
	 * second color.
	 */
	public void updateSimpleFull(double value) {
		value = value / activity.referenceLevel;
		if (value > 3) value = 3;
		if (activity.surfaceReady && activity.audioEngine != null) { 
			try {
				thread.level = value;
				if (value > 2.5) {
					int tmp = activity.random.nextInt(10);
					thread.colorIndex = tmp;
					if (tmp == 1) thread.nextColor = Color.argb(255, 255, 0, 0);
					else if (tmp == 2) thread.nextColor = Color.argb(255, 0, 255, 0);
					else if (tmp == 3) thread.nextColor = Color.argb(255, 0, 0, 255);
					else if (tmp == 4) thread.nextColor = Color.argb(255, 255, 255, 0);
					else if (tmp == 5) thread.nextColor = Color.argb(255, 0, 255, 255);
					else if (tmp == 6) thread.nextColor = Color.argb(255, 255, 165, 0);
					else if (tmp == 7) thread.nextColor = Color.argb(255, 199, 15, 85);
					else if (tmp == 8) thread.nextColor = Color.argb(255, 0, 174, 255);
					else if (tmp == 9) thread.nextColor = Color.argb(255, 186, 255, 0);
					else thread.nextColor = Color.argb(255, 255, 0, 255);
					tmp = activity.random.nextInt(10);
					thread.colorIndex2 = tmp;
					if (tmp == 1) thread.nextColor2 = Color.argb(255, 255, 0, 0);
					else if (tmp == 2) thread.nextColor2 = Color.argb(255, 0, 255, 0);
					else if (tmp == 3) thread.nextColor2 = Color.argb(255, 0, 0, 255);
					else if (tmp == 4) thread.nextColor2 = Color.argb(255, 255, 255, 0);
					else if (tmp == 5) thread.nextColor2 = Color.argb(255, 0, 255, 255);
					else if (tmp == 6) thread.nextColor2 = Color.argb(255, 255, 165, 0);
					else if (tmp == 7) thread.nextColor2 = Color.argb(255, 199, 15, 85);
					else if (tmp == 8) thread.nextColor2 = Color.argb(255, 0, 174, 255);
					else if (tmp == 9) thread.nextColor2 = Color.argb(255, 186, 255, 0);
					else thread.nextColor2 = Color.argb(255, 255, 0, 255);
				}
			}
			catch (Exception e) {} 
		}
	}
    
	/**
	 * Identical to updateFull, so a change meant for both must be made in each.
	 */
	public void updateDualColor(double value) {
		value = value / activity.referenceLevel;
		if (value > 3) value = 3;
		if (activity.surfaceReady && activity.audioEngine != null) { 
			try {
				if (value > thread.level) thread.level = value;
				if (value > 2.5) {
					int tmp = activity.random.nextInt(10);
					thread.colorIndex = tmp;
					if (tmp == 1) thread.nextColor = Color.argb(255, 255, 0, 0);
					else if (tmp == 2) thread.nextColor = Color.argb(255, 0, 255, 0);
					else if (tmp == 3) thread.nextColor = Color.argb(255, 0, 0, 255);
					else if (tmp == 4) thread.nextColor = Color.argb(255, 255, 255, 0);
					else if (tmp == 5) thread.nextColor = Color.argb(255, 0, 255, 255);
					else if (tmp == 6) thread.nextColor = Color.argb(255, 255, 165, 0);
					else if (tmp == 7) thread.nextColor = Color.argb(255, 199, 15, 85);
					else if (tmp == 8) thread.nextColor = Color.argb(255, 0, 174, 255);
					else if (tmp == 9) thread.nextColor = Color.argb(255, 186, 255, 0);
					else thread.nextColor = Color.argb(255, 255, 0, 255);
					tmp = activity.random.nextInt(10);
					thread.colorIndex2 = tmp;
					if (tmp == 1) thread.nextColor2 = Color.argb(255, 255, 0, 0);
					else if (tmp == 2) thread.nextColor2 = Color.argb(255, 0, 255, 0);
					else if (tmp == 3) thread.nextColor2 = Color.argb(255, 0, 0, 255);
					else if (tmp == 4) thread.nextColor2 = Color.argb(255, 255, 255, 0);
					else if (tmp == 5) thread.nextColor2 = Color.argb(255, 0, 255, 255);
					else if (tmp == 6) thread.nextColor2 = Color.argb(255, 255, 165, 0);
					else if (tmp == 7) thread.nextColor2 = Color.argb(255, 199, 15, 85);
					else if (tmp == 8) thread.nextColor2 = Color.argb(255, 0, 174, 255);
					else if (tmp == 9) thread.nextColor2 = Color.argb(255, 186, 255, 0);
					else thread.nextColor2 = Color.argb(255, 255, 0, 255);
				}
			}
			catch (Exception e) {} 
		}
	}
    
	/**
	 * Identical to setSpeed: the capped ratio goes to thread.setSpeed.
	 */
	public void setVelocity(double value) {
		value = value / activity.referenceLevel;
		if (value > 3) value = 3;
		if (activity.surfaceReady && activity.audioEngine != null) { 
			try {
				thread.setSpeed(value);
			}
			catch (Exception e) {}
		}
	}
    
	/**
	 * freq is stored in beat as given (the int widens to double), while value, not freq, drives
	 * level and the color choice. With referenceLevel 100, value 300 and freq 12, beat becomes
	 * 12.0, level rises to 3 if it was lower, and both colors are redrawn.
	 */
	public void updateSpectrum(double value, int freq) {
		value = value / activity.referenceLevel;
		if (value > 3) value = 3;
		if (activity.surfaceReady && activity.audioEngine != null) { 
			try {
				thread.beat = freq;
				if (value > thread.level) thread.level = value;
				if (value > 2.5) {
					int tmp = activity.random.nextInt(10);
					thread.colorIndex = tmp;
					if (tmp == 1) thread.nextColor = Color.argb(255, 255, 0, 0);
					else if (tmp == 2) thread.nextColor = Color.argb(255, 0, 255, 0);
					else if (tmp == 3) thread.nextColor = Color.argb(255, 0, 0, 255);
					else if (tmp == 4) thread.nextColor = Color.argb(255, 255, 255, 0);
					else if (tmp == 5) thread.nextColor = Color.argb(255, 0, 255, 255);
					else if (tmp == 6) thread.nextColor = Color.argb(255, 255, 165, 0);
					else if (tmp == 7) thread.nextColor = Color.argb(255, 199, 15, 85);
					else if (tmp == 8) thread.nextColor = Color.argb(255, 0, 174, 255);
					else if (tmp == 9) thread.nextColor = Color.argb(255, 186, 255, 0);
					else thread.nextColor = Color.argb(255, 255, 0, 255);
					tmp = activity.random.nextInt(10);
					thread.colorIndex2 = tmp;
					if (tmp == 1) thread.nextColor2 = Color.argb(255, 255, 0, 0);
					else if (tmp == 2) thread.nextColor2 = Color.argb(255, 0, 255, 0);
					else if (tmp == 3) thread.nextColor2 = Color.argb(255, 0, 0, 255);
					else if (tmp == 4) thread.nextColor2 = Color.argb(255, 255, 255, 0);
					else if (tmp == 5) thread.nextColor2 = Color.argb(255, 0, 255, 255);
					else if (tmp == 6) thread.nextColor2 = Color.argb(255, 255, 165, 0);
					else if (tmp == 7) thread.nextColor2 = Color.argb(255, 199, 15, 85);
					else if (tmp == 8) thread.nextColor2 = Color.argb(255, 0, 174, 255);
					else if (tmp == 9) thread.nextColor2 = Color.argb(255, 186, 255, 0);
					else thread.nextColor2 = Color.argb(255, 255, 0, 255);
				}
			}
			catch (Exception e) {} 
		}
	}
    
	/**
	 * Neither divides by referenceLevel nor caps: value goes to beat unchanged, and level is not
	 * touched. The 2.5 threshold is compared with the raw input, so its effect depends on the
	 * caller's scale.
	 */
	public void updateRaw(double value) {
		if (activity.surfaceReady && activity.audioEngine != null) { 
			try {
				thread.beat = value;
				if (value > 2.5) {
					int tmp = activity.random.nextInt(10);
					thread.colorIndex = tmp;
					if (tmp == 1) thread.nextColor = Color.argb(255, 255, 0, 0);
					else if (tmp == 2) thread.nextColor = Color.argb(255, 0, 255, 0);
					else if (tmp == 3) thread.nextColor = Color.argb(255, 0, 0, 255);
					else if (tmp == 4) thread.nextColor = Color.argb(255, 255, 255, 0);
					else if (tmp == 5) thread.nextColor = Color.argb(255, 0, 255, 255);
					else if (tmp == 6) thread.nextColor = Color.argb(255, 255, 165, 0);
					else if (tmp == 7) thread.nextColor = Color.argb(255, 199, 15, 85);
					else if (tmp == 8) thread.nextColor = Color.argb(255, 0, 174, 255);
					else if (tmp == 9) thread.nextColor = Color.argb(255, 186, 255, 0);
					else thread.nextColor = Color.argb(255, 255, 0, 255);
					tmp = activity.random.nextInt(10);
					thread.colorIndex2 = tmp;
					if (tmp == 1) thread.nextColor2 = Color.argb(255, 255, 0, 0);
					else if (tmp == 2) thread.nextColor2 = Color.argb(255, 0, 255, 0);
					else if (tmp == 3) thread.nextColor2 = Color.argb(255, 0, 0, 255);
					else if (tmp == 4) thread.nextColor2 = Color.argb(255, 255, 255, 0);
					else if (tmp == 5) thread.nextColor2 = Color.argb(255, 0, 255, 255);
					else if (tmp == 6) thread.nextColor2 = Color.argb(255, 255, 165, 0);
					else if (tmp == 7) thread.nextColor2 = Color.argb(255, 199, 15, 85);
					else if (tmp == 8) thread.nextColor2 = Color.argb(255, 0, 174, 255);
					else if (tmp == 9) thread.nextColor2 = Color.argb(255, 186, 255, 0);
					else thread.nextColor2 = Color.argb(255, 255, 0, 255);
				}
			}
			catch (Exception e) {} 
		}
	}
    
	/**
	 * Overwrites level with the capped ratio and does nothing else. No color is picked, and there
	 * is no lower gate.
	 */
	public void setIntensity(double value) { 
		value = value / activity.referenceLevel;
		if (value > 3) value = 3;
		if (activity.surfaceReady && activity.audioEngine != null) { 
			try {
				thread.level = value;
			}
			catch (Exception e) {}
		}
	}
}
