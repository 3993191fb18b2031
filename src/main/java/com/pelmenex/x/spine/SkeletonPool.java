/*
 * Pools skeletons built from one SkeletonData, with newObject creating each one in setup pose.
 * Each PooledSkeleton is an inner instance, so its free() returns it to the pool that made it. The
 * pool then calls reset, which puts it back in setup pose.
 */
package com.pelmenex.x.spine;

import com.badlogic.gdx.utils.Pool;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

public class SkeletonPool extends Pool<SkeletonPool.PooledSkeleton> {

	public final SkeletonData skeletonData;

	public SkeletonPool(SkeletonData skeletonData) {
		super();
		if(skeletonData == null) throw new IllegalArgumentException("skeletonData cannot be null.");

		this.skeletonData = skeletonData;
	}

	@Override
	protected PooledSkeleton newObject() {
		final PooledSkeleton skeleton = new PooledSkeleton(skeletonData);
		skeleton.reset();
		return skeleton;
	}

	public class PooledSkeleton extends Skeleton implements Pool.Poolable {

		public PooledSkeleton(SkeletonData skeletonData) {
			super(skeletonData);
		}

		@Override
		public void reset() {
			this.setToSetupPose();
		}

		public void free(){
			SkeletonPool.this.free(this);
		}
	}
}
