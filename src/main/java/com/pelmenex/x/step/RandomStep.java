package com.pelmenex.x.step;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

/**
 * Executes a single step randomly selected from its added steps.
 * <p>The step is selected on the first perform and is then performed until it is completed,
 * which completes this step.</p>
 * 
 */
public class RandomStep extends MultiStep {
	private boolean completed;
	private int randomIndex = -1;
	
	/**
	 * Obtain a new instance of a {@link RandomStep}.
	 * @param one
	 * @param two
	 * @return the new instance possibly recycled.  Initialized as needed.
	 */
	public static RandomStep obtain(Step one, Step two){
		final RandomStep instance = Step.obtain(RandomStep.class);
		instance.addStep(one);
		instance.addStep(two);
		return instance;
	}
	
	/**
	 * Obtain a new instance of a {@link RandomStep}.
	 * @param one
	 * @param two
	 * @param three
	 * @return the new instance possibly recycled.  Initialized as needed.
	 */
	public static RandomStep obtain(Step one, Step two, Step three){
		final RandomStep instance = Step.obtain(RandomStep.class);
		instance.addStep(one);
		instance.addStep(two);
		instance.addStep(three);
		return instance;
	}
	
	/**
	 * Obtain a new instance of a {@link RandomStep}.
	 * @param one
	 * @param two
	 * @param three
	 * @param four
	 * @return the new instance possibly recycled.  Initialized as needed.
	 */
	public static RandomStep obtain(Step one, Step two, Step three, Step four){
		final RandomStep instance = Step.obtain(RandomStep.class);
		instance.addStep(one);
		instance.addStep(two);
		instance.addStep(three);
		instance.addStep(four);
		return instance;
	}
	
	/**
	 * Obtain a new instance which is initialized with one or more steps.
	 * @param steps
	 * @return the new instance possibly recycled.  Initialized as needed.
	 */
	public static RandomStep obtain(Step... steps){
		final RandomStep instance = Step.obtain(RandomStep.class);
		for (Step step : steps) {
			instance.addStep(step);
		}
		return instance;
	}
	
	@Override
	protected boolean performMulti (final float delta, final Object target, final Array<Step> steps) {
		boolean finished = true;
		if(!completed){
			// An index out of range, including one set through setRandomIndex, causes a new pick.
			// This lets the choice adapt if steps were removed.
			if(randomIndex < 0 || randomIndex >= steps.size){
				randomIndex = getRandom(steps);
			}
			
			// An empty step list counts as complete straight away.
			if(randomIndex != -1){
				completed = steps.get(randomIndex).perform(delta, target);
			} else {
				//No steps to randomly select from.
				completed = true;
			}
			// Once completed, later calls return true without performing any step again until
			// restart.
			finished = completed;
		}
		return finished;
	}
	
	/**
	 * Obtain a random index from the available index values.
	 * @param steps the steps to select an index from.
	 * @return -1 if no steps are contained otherwise a random index in the range of 
	 * [0, {@link Array#size steps.size}).
	 */
	protected int getRandom(Array<Step> steps){
		// The upper bound of MathUtils.random is inclusive, hence size - 1.
		return steps.size == 0 ? -1 : MathUtils.random(0, steps.size - 1);
	}
	
	/**
	 * Sets the index of the step to perform.
	 * See {@link #getRandom(Array)}
	 * @param randomIndex
	 */
	public void setRandomIndex(int randomIndex){
		this.randomIndex = randomIndex;
	}
	
	/**
	 * @return the index of the selected step, or -1 if none is selected yet.
	 */
	public int getRandomIndex(){
		return this.randomIndex;
	}
	
	/**
	 * Resets the random index and completed status fields.
	 */
	@Override
	public void restart() {
		super.restart();
		// Clearing the index makes a fresh random choice on the next run.
		randomIndex = -1;
		completed = false;
	}
}
