/*
 * Render loop that, while running, locks the surface canvas, has the panel draw into it under the
 * holder's lock, and posts the frame.
 */
package torromex.toiletman;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

class TutorialThread extends Thread {
	private SurfaceHolder _surfaceHolder;
	private Panel _panel;
	/**
	 * Volatile, so setRunning(false) from another thread ends the loop after the current frame.
	 */
	private volatile boolean _run = false;

	public TutorialThread(SurfaceHolder surfaceHolder, Panel panel) {
		_surfaceHolder = surfaceHolder;
		_panel = panel;
	}

	public void setRunning(boolean run) {
		_run = run;
	}

	@Override
	public void run() {
		Canvas c;
		while (_run) {
			c = null;
			try {
				c = _surfaceHolder.lockCanvas(null);
				synchronized (_surfaceHolder) {
					_panel.onDraw(c);
				}
			} finally {
				// post the frame even when drawing failed
				if (c != null) {
					_surfaceHolder.unlockCanvasAndPost(c);
				}
			}
		}
	}
}
