/*
 * Callback contract for acceleration readings on three axes and shake force.
 */
package torromex.toiletman;

public interface AccelerometerListener {
	 
    public void onAccelerationChanged(float x, float y, float z);
    public void onShake(float force);
 
}
