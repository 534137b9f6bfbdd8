package com.calderix.lightorgan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Device stand-in: the display behind a SurfaceView. The surface is a bitmap the size of the
 * screen, created when the view attaches and destroyed when it detaches; each posted frame is kept
 * in {@link #posted}.
 */
@Implements(SurfaceView.class)
public class DisplayShadow extends ShadowSurfaceView
{
    /** The last frame that any surface posted. */
    static volatile Bitmap posted;

    @RealObject
    private SurfaceView view;
    private final BitmapHolder holder = new BitmapHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder()
    {
        return holder;
    }

    @Implementation
    @Override
    protected void onAttachedToWindow()
    {
        int w = view.getResources().getDisplayMetrics().widthPixels;
        int h = view.getResources().getDisplayMetrics().heightPixels;
        holder.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (SurfaceHolder.Callback callback : holder.getCallbacks())
            callback.surfaceCreated(holder);
    }

    @Implementation
    protected void onDetachedFromWindow()
    {
        for (SurfaceHolder.Callback callback : holder.getCallbacks())
            callback.surfaceDestroyed(holder);
        holder.bitmap = null;
    }

    static final class BitmapHolder extends FakeSurfaceHolder
    {
        volatile Bitmap bitmap;

        @Override
        public Canvas lockCanvas()
        {
            Bitmap b = bitmap;
            return b == null ? null : new Canvas(b);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas)
        {
            Bitmap b = bitmap;
            if (b != null)
                posted = b.copy(Bitmap.Config.ARGB_8888, false);
        }
    }
}
