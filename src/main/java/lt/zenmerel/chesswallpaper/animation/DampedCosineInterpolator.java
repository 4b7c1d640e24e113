package lt.zenmerel.chesswallpaper.animation;

import android.view.animation.Interpolator;

public final class DampedCosineInterpolator implements Interpolator {
    // decay coefficient of the envelope
    private double decay = 1.0;
    // frequency coefficient
    private double frequency = 10.0;

    /**
     * Replaces the field defaults with faster decay and double the frequency.
     */
    public DampedCosineInterpolator(){
        decay = 0.2;
        frequency = 20.0;
    }

    // called from the animation system to get the new value
    @Override
    public final float getInterpolation(float input) {
        // Computes 1 - e^(-t/0.2)·cos(20t). It starts at 0, then swings around 1 with shrinking
        // amplitude; at t=1 it is about 0.997.
        return (float) ((-1.0) * Math.pow(Math.E, -input / decay) * Math.cos(frequency * input) + 1);
    }
}
