package com.pelmenex.x.step;

/**
 * Static factory shortcuts for the common steps; each returns a pooled instance.
 */
public abstract class Steps {

	public static SequenceStep sequence(Step... steps) {
		return SequenceStep.obtain(steps);
	}

	/**
	 * Performs the step forever, restarting it each time it completes.
	 */
	public static RepeatStep repeat(Step step) {
		RepeatStep repeat = Step.obtain(RepeatStep.class);
		repeat.setStep(step);
		return repeat;
	}

	public static RunStep run(Runnable runnable) {
		RunStep run = Step.obtain(RunStep.class);
		run.runnable = runnable;
		return run;
	}

	public static class RepeatStep extends DelegateStep {
		@Override
		protected boolean delegate(float deltaTime, Object object, Step step) {
			// The child restarts each time it completes. The repeat never returns true, so it runs
			// until removed.
			if(step.perform(deltaTime, object)) {
				step.restart();
			}
			return false;
		}
	}

	public static class RunStep extends Step {
		private Runnable runnable;

		@Override
		public boolean perform(float deltaTime, Object object) {
			// Needs a runnable set; it runs once per perform and completes at once.
			runnable.run();
			return true;
		}

		@Override
		public void reset() {
			super.reset();
			// Cleared so that a pooled step holds no runnable.
			runnable = null;
		}
	}

	private Steps() {
	}
}
