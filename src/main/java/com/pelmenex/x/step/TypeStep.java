/*
 * Adapts a step to a typed target. A fixed object set on the step takes precedence. Otherwise the
 * context object is used if it is an instance of typeClass. Otherwise the step completes without
 * doing anything.
 */
package com.pelmenex.x.step;

import com.badlogic.gdx.utils.reflect.ClassReflection;

public abstract class TypeStep<T> extends Step {
	private final Class<T> typeClass;
	private T object;

	public TypeStep(Class<T> typeClass) {
		this(typeClass, null);
	}

	public TypeStep(Class<T> typeClass, T object) {
		this.typeClass = typeClass;
		this.object = object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public T getObject() {
		return object;
	}

	@Override
	public boolean perform(float deltaTime, Object object) {
		if(this.object != null) {
			// The fixed object is the target, and the original context is still passed along.
			return perform(deltaTime, object, this.object);
		} else if(ClassReflection.isInstance(typeClass, object)) {
			@SuppressWarnings("unchecked") T item = (T)object;
			return perform(deltaTime, object, item);
		} else {
			// A null context, or one of the wrong type, counts as complete, so an enclosing
			// sequence moves past it.
			return true;
		}
	}

	protected abstract boolean perform(float deltaTime, Object context, T object);

	@Override
	public void reset() {
		super.reset();
		object = null;
	}
}
