package com.pelmenex.x.step;

import com.badlogic.gdx.utils.Array;

/**
 * Executes all steps at the same time.
 * <p>The default implementation executes all each update until all steps are completed.</p>
 * 
 */
public class ParallelStep extends MultiStep {
	/**
	 * Holds the steps that have already finished. It lets restart put them back and lets
	 * clearSteps free them.
	 */
	private final Array<Step> stepped = new Array<Step>(3);
	
	/**
	 * Obtain a new instance of a {@link ParallelStep}.
	 * @param one
	 * @param two
	 * @return the new instance possibly recycled.  Initialized as needed.
	 */
	public static ParallelStep obtain(Step one, Step two){
		final ParallelStep instance = Step.obtain(ParallelStep.class);
		instance.addStep(one);
		instance.addStep(two);
		return instance;
	}
	
	/**
	 * Obtain a new instance of a {@link ParallelStep}.
	 * @param one
	 * @param two
	 * @param three
	 * @return the new instance possibly recycled.  Initialized as needed.
	 */
	public static ParallelStep obtain(Step one, Step two, Step three){
		final ParallelStep instance = Step.obtain(ParallelStep.class);
		instance.addStep(one);
		instance.addStep(two);
		instance.addStep(three);
		return instance;
	}
	
	/**
	 * Obtain a new instance of a {@link ParallelStep}.
	 * @param one
	 * @param two
	 * @param three
	 * @param four
	 * @return the new instance possibly recycled.  Initialized as needed.
	 */
	public static ParallelStep obtain(Step one, Step two, Step three, Step four){
		final ParallelStep instance = Step.obtain(ParallelStep.class);
		instance.addStep(one);
		instance.addStep(two);
		instance.addStep(three);
		instance.addStep(four);
		return instance;
	}
	
	/**
	 * Obtain a new instance which is initialized with one or more steps.  They are added
	 * in the order of execution.
	 * @param steps
	 * @return the new instance possibly recycled.  Initialized as needed.
	 */
	public static ParallelStep obtain(Step... steps){
		final ParallelStep instance = Step.obtain(ParallelStep.class);
		for (Step step : steps) {
			instance.addStep(step);
		}
		return instance;
	}

	/**
	 * {@inheritDoc}
	 * Overridden to take the allowance during removal into account.
	 * <p>When a {@link Step} is completed it is moved into an internal collection.
	 * This still makes the step known to our collection of steps, however there are no
	 * steps left executing so we check the previously completed ones as well for removal.</p>
	 */
	@Override
	public boolean removeStep (Step step) {
		boolean removed = super.removeStep(step);
		if (!removed) {
			if(stepped.removeValue(step, true)){
				// Steps moved into stepped are freed here, because the base class would not find
				// them.
				step.free();//completed steps are no longer held by the base collection, so free it here.
				removed = true;
			}
		}
		return removed;
	}
	
	/**
	 * {@inheritDoc}
	 * Overridden to also check the completed steps.
	 */
	@Override
	public boolean hasStep (Step step) {
			boolean hasStep = super.hasStep(step);
			if(!hasStep) {
				hasStep = stepped.contains(step, true);
			}
			return hasStep;
	}
	
	/**
	 * {@inheritDoc}
	 * Overridden to handle the internal {@link #stepped} array.
	 */
	@Override
	public void clearSteps () {
		super.clearSteps();
		final Array<Step> stepped = this.stepped;
		for (int i = 0, n = stepped.size; i < n; i++) {
			final Step step = stepped.get(i);
			// Frees the finished steps too, which the base clearSteps does not see.
			step.free();
		}
		stepped.clear();
	}
	
	/**
	 * {@inheritDoc}
	 * Overridden to handle tasks performed in parallel without queueing.
	 */
	protected boolean performMulti (final float delta, final Object target, final Array<Step> steps) {
		final Array<Step> stepped = this.stepped;
		for (int i = 0, n = steps.size; i < n; i++) {
			final Step step = steps.get(i);
			if (step.perform(delta, target)) {
				stepped.add(step);
				// The index steps back after a removal so the next step is not skipped. Finished
				// steps are moved to stepped, not freed.
				steps.removeIndex(i);
				--i;
				n--;
			}
		}
		return steps.size == 0;
	}
	
	/**
	 * {@inheritDoc}
	 * Implementation clears the internal {@link #stepped} array, allowing this Step
	 * and all of its child elements to be restarted.
	 */
	@Override
	public void restart() {
		super.restart();
		final Array<Step> steps = getSteps(); 
		final Array<Step> stepped = this.stepped;
		int i = 0; 
		for (int n = stepped.size; i < n; ++i) {
			final Step step = stepped.get(i);
			// Each finished step is restarted and appended back into the active list, after the
			// steps that had not finished.
			step.restart();
			steps.add(step);
		}
		stepped.clear();
	}
}
