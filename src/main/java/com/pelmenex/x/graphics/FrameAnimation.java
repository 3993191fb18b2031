/*
 * Steps a frame-by-frame animation held as parallel lists of regions and durations. update adds
 * elapsed time, and once the current frame's duration is reached, goToFrame moves one step forward
 * or backward, wrapping on repeat or stopping at the ends. Each frame change goes through
 * applyCurrentFrame, which zeroes the frame time and pushes the new region to the listener, the
 * animation's only output. Playback calls also notify the listener.
 */
package com.pelmenex.x.graphics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;

public final class FrameAnimation implements Animation {
    /**
     * Frame animation event listener
     */
    public interface FrameAnimationListener {
        public void onPlayed(FrameAnimation animation);

        public void onPaused(FrameAnimation animation);

        public void onStopped(FrameAnimation animation);

        public void onRestarted(FrameAnimation animation);

        public void onRepeated(FrameAnimation animation, int timesRepeated);

        public void onApplyFrame(FrameAnimation animation, TextureRegion frame);
    }

    /**
     * regions and durations stay the same length, because each add, insert, remove and clear edits
     * both lists at the same index.
     */
    private Array<TextureRegion> regions;
    private FloatArray durations;

    private float defaultDuration = 0;
    private int currentFrame = 0;
    private boolean repeat = false;
    private int repeatCount = 0;
    /**
     * Counts the wraps done so far. Only restartRepeat resets it; restart, stop and clearFrames do
     * not.
     */
    private int timesRepeated = 0;
    private float stateTime = 0;
    private boolean reverse = false;
    /**
     * Starts true, so a new animation advances on update without a play() call.
     */
    private boolean play = true;
    private float durationScaler = 1;
    /**
     * Holds +1 or -1, and setReverse keeps it in step with reverse.
     */
    private int frameStep = 1;
    private FrameAnimationListener listener = null;

    public FrameAnimation() {
        regions = new Array<TextureRegion>(0);
        durations = new FloatArray(0);
    }

    /**
     * The frame lists are shared with the donor, not copied, so adding frames to either one
     * changes both. The listener, position, timers and defaultDuration are not taken over.
     */
    public FrameAnimation(FrameAnimation donor) {
        regions = donor.regions;
        durations = donor.durations;
        repeat = donor.repeat;
        repeatCount = donor.repeatCount;
        reverse = donor.reverse;
        durationScaler = donor.durationScaler;
        frameStep = donor.frameStep;
    }

    public void set(FrameAnimation donor) {
        regions = donor.regions;
        durations = donor.durations;
        repeat = donor.repeat;
        repeatCount = donor.repeatCount;
        reverse = donor.reverse;
        durationScaler = donor.durationScaler;
        frameStep = donor.frameStep;
    }

    public void setListener(FrameAnimationListener listener) {
        this.listener = listener;

        if (this.listener != null) {
            // Pushes the current frame to the new listener at once and zeroes stateTime; this
            // needs at least one frame.
            applyCurrentFrame();
        }
    }

    public FrameAnimationListener getListener() {
        return this.listener;
    }

    public TextureRegion getFrameRegion(int index) {
        return regions.get(index);
    }

    public float getFrameDuration(int index) {
        return durations.get(index);
    }

    public TextureRegion getCurrentFrameTextureRegion() {
        return getFrameRegion(currentFrame);
    }

    public float getCurrentFrameDuration() {
        return getFrameDuration(currentFrame);
    }

    public int getFrameCount() {
        return regions.size;
    }

    /**
     * Returns frame state time beyond it's duration
     *
     * @return <code>stateTime - currentFrameDuration</code>
     */
    public float getCurrentFrameDurationLeft() {
        // The result is negative while the frame still runs: duration 0.1 with stateTime 0.03
        // gives -0.07.
        return stateTime - durations.get(currentFrame);
    }

    /**
     * Set frame duration scaler
     * @param scaler
     */
    public void setDurationScaler(float scaler) {
        this.durationScaler = scaler;
    }

    /**
     * @return Frame duration scaler
     */
    public float getDurationScaler() {
        return this.durationScaler;
    }

    /**
     * Inserts frame at specified position
     * @param index
     * @param frame
     * @param duration
     */
    public void insertFrame(int index, TextureRegion frame, float duration) {
        regions.insert(index, frame);
        durations.insert(index, duration);
    }

    /**
     * Inserts frame at specified position with default duration
     * @see #setDefaultDuration(float)
     * @param index
     * @param frame
     */
    public void insertFrame(int index, TextureRegion frame) {
        insertFrame(index, frame, this.defaultDuration);
    }

    /**
     * Adds frame to end of animation
     * @param frame
     * @param duration
     */
    public void addFrame(TextureRegion frame, float duration) {
        regions.add(frame);
        durations.add(duration);
    }

    /**
     * Adds frame to end of animation with default duration
     * @see #setDefaultDuration(float)
     * @param frame
     */
    public void addFrame(TextureRegion frame) {
        addFrame(frame, this.defaultDuration);
    }

    /**
     * Sets default duration at addFrame call
     * @param duration
     */
    public void setDefaultDuration(float duration) {
        this.defaultDuration = duration;
    }

    public void removeFrame(int index) {
        // currentFrame keeps its index, so removing a frame before it makes the next frame
        // current.
        durations.removeIndex(index);
        regions.removeIndex(index);
    }

    public void clearFrames() {
        durations.clear();
        regions.clear();
        currentFrame = 0;
        stateTime = 0;
    }

    private void applyCurrentFrame() {
        // Each frame change restarts frame timing here, so any time left over from update or
        // jumpToFrame is dropped.
        stateTime = 0;

        if (listener != null) {
            listener.onApplyFrame(this, getCurrentFrameTextureRegion());
        }
    }

    @Override
    public void restart() {
        // Reverse playback begins at the last frame; timesRepeated and play are left unchanged.
        currentFrame = reverse ? getFrameCount() - 1 : 0;

        if (listener != null) {
            listener.onRestarted(this);
        }

        applyCurrentFrame();
    }

    @Override
    public void play() {
        this.play = true;

        if (listener != null) {
            listener.onPlayed(this);
        }

        // Resets the current frame's elapsed time, so resuming after pause replays that frame's
        // full duration.
        applyCurrentFrame();
    }

    /**
     * Pause fires onPaused, then onStopped follows.
     */
    @Override
    public void stop() {
        pause();

        if (listener != null) {
            listener.onStopped(this);
        }

        // Like restart, this rewinds to the first frame in the playing direction, but it leaves
        // play false.
        this.currentFrame = reverse ? getFrameCount() - 1 : 0;

        applyCurrentFrame();
    }

    @Override
    public void pause() {
        this.play = false;

        if (listener != null) {
            listener.onPaused(this);
        }
    }

    public void setPlay(boolean play) {
        if (play) {
            play();
        } else {
            stop();
        }
    }

    public void repeat(int count) {
        // A count of 0 repeats without limit. Otherwise, starting from timesRepeated 0, the
        // animation wraps count times and plays count + 1 passes in all.
        this.repeat = true;
        this.repeatCount = count;
    }

    public void stopRepeat() {
        this.repeat = false;
    }

    public void setRepeatCount(int count) {
        this.repeatCount = count;
    }

    public void setRepeat(boolean repeat, int count) {
        if (repeat) {
            this.repeat(count);
        } else {
            this.stopRepeat();
        }
    }

    public int getRepeatCount() {
        return this.repeatCount;
    }

    public int getTimesRepeated() {
        return this.timesRepeated;
    }

    public void restartRepeat() {
        this.timesRepeated = 0;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;

        if (reverse) {
            frameStep = -1;
        } else {
            frameStep = 1;
        }
    }

    public boolean isPlaying() {
        return this.play;
    }

    public boolean isRepeating() {
        return this.repeat;
    }

    public boolean isReverse() {
        return this.reverse;
    }

    public void goToFrame(int index) {
        // An out-of-range index wraps only when it leaves through the end that matches the
        // direction and repeats remain. Otherwise playback stops on that end with play false and
        // no listener call. For example, with 4 frames forward and repeat(1), index 4 wraps to 0
        // with timesRepeated 1, and the next 4 stops on frame 3.
        int frameCount = getFrameCount();

        if (index < 0) {
            if (reverse && repeat && (repeatCount > timesRepeated || repeatCount == 0)) {
                index = frameCount - 1;
                ++timesRepeated;

                if (listener != null) {
                    listener.onRepeated(this, timesRepeated);
                }
            } else {
                play = false;
                index = 0;
            }
        } else if (index >= frameCount) {
            if (!reverse && repeat && (repeatCount > timesRepeated || repeatCount == 0)) {
                index = 0;
                ++timesRepeated;

                if (listener != null) {
                    listener.onRepeated(this, timesRepeated);
                }
            } else {
                play = false;
                index = frameCount - 1;
            }
        }

        currentFrame = index;
        applyCurrentFrame();
    }

    public int getCurrentFrame() {
        return this.currentFrame;
    }

    public int getFrameAt(float currentTime) {
        // Walks cumulative durations and returns the first frame whose span contains the time.
        // With durations 0.1, 0.2 and 0.3, time 0.25 gives 1. Any time from 0.6 up gives 3, the
        // frame count, and a negative time gives 0.
        int n = getFrameCount();
        float totalDuration = 0;
        for (int i = 0; i < n; ++i) {
            float frameDuration = getFrameDuration(i);

            if (totalDuration + frameDuration > currentTime) {
                return i;
            }

            totalDuration += frameDuration;
        }

        return n;
    }

    public void jumpToFrame(float currentTime) {
        // An index equal to the frame count makes goToFrame wrap or stop as if the end had been
        // passed, and a wrap counts as a repeat.
        goToFrame(getFrameAt(currentTime));
    }

    public float getDuration() {
        float duration = 0;

        for (int i = 0, n = getFrameCount(); i < n; ++i) {
            duration += getFrameDuration(i);
        }

        return duration;
    }

    public float getDurationLeft() {
        float duration = getCurrentFrameDurationLeft();

        // Adds the durations of all frames after the current one to getCurrentFrameDurationLeft.
        for (int i = getCurrentFrame() + 1, n = getFrameCount(); i < n; ++i) {
            duration += getFrameDuration(i);
        }

        return duration;
    }

    public void setFrameDuration(int index, float duration) {
        durations.set(index, duration);
    }

    public void setFrameRegion(int index, TextureRegion region) {
        regions.set(index, region);
    }

    public void update(float delta) {
        if (play) {
            stateTime += delta;

            // At most one frame advances per call, however large delta is, and the surplus is
            // discarded when the next frame is applied.
            if (stateTime >= getCurrentFrameDuration()) {
                goToFrame(currentFrame + frameStep);
            }
        }
    }
}
