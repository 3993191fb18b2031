package com.pelmenex.x.step;

import com.badlogic.gdx.utils.Array;

/**
 * Performs all steps each update and removes each step once it completes.
 * 
 */
public class ParallelQueueStep extends MultiStep {
	
	/**
	 * Obtain a new instance of a {@link ParallelQueueStep}.
	 * @param one
	 * @param two
	 * @return the new instance possibly recycled.  Initialized as needed.
	 */
	public static ParallelQueueStep obtain(Step one, Step two){
		final ParallelQueueStep instance = Step.obtain(ParallelQueueStep.class);
		instance.addStep(one);
		instance.addStep(two);
		return instance;
	}
	
	/**
	 * Obtain a new instance of a {@link ParallelQueueStep}.
	 * @param one
	 * @param two
	 * @param three
	 * @return the new instance possibly recycled.  Initialized as needed.
	 */
	public static ParallelQueueStep obtain(Step one, Step two, Step three){
		final ParallelQueueStep instance = Step.obtain(ParallelQueueStep.class);
		instance.addStep(one);
		instance.addStep(two);
		instance.addStep(three);
		return instance;
	}
	
	/**
	 * Obtain a new instance of a {@link ParallelQueueStep}.
	 * @param one
	 * @param two
	 * @param three
	 * @param four
	 * @return the new instance possibly recycled.  Initialized as needed.
	 */
	public static ParallelQueueStep obtain(Step one, Step two, Step three, Step four){
		final ParallelQueueStep instance = Step.obtain(ParallelQueueStep.class);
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
	public static ParallelQueueStep obtain(Step... steps){
		final ParallelQueueStep instance = Step.obtain(ParallelQueueStep.class);
		for (Step step : steps) {
			instance.addStep(step);
		}
		return instance;
	}
	
	/**
	 * {@inheritDoc}
	 * Overridden to handle tasks performed in parallel without queuing.
	 */
	@Override
	protected boolean performMulti (final float delta, final Object target, final Array<Step> steps) {
		// An empty queue finishes at once.
		if (steps.size == 0) return true;
		int start = 0;
		int size = steps.size;
		// After a removal the index steps back, so the step that shifted into the freed place is
		// not skipped.
		for (;start < size; ++start){
			if(steps.get(start).perform(delta, target)){
				// Which removal happens here depends on removeStep(int) in the base class.
				removeStep(start);
				--start;
				--size;
			}
		}
		// Completes only once every step has finished and been removed.
		return steps.size == 0;
	}
}
