/*
 * Base for dependency kinds. Subclasses fix a DependencyType tag, which the is-methods test, and
 * supply a key that alone decides equality, hashing and ordering.
 */
package com.taldevia.javaprojectgenerator.custom.dependencies;

public abstract class Dependency implements Comparable<Dependency> {
	
	private final DependencyType type;
	
	protected Dependency(final DependencyType aType) {
		this.type = aType;
	}
	
	public final boolean isVar() {
		return type == DependencyType.VAR;
	}
	
	public final boolean isLocalLib() {
		return type == DependencyType.LOCAL_LIB;
	}
	
	public final boolean isExternalLib() {
		return type == DependencyType.EXTERNAL_LIB;
	}
	
	public final boolean isProject() {
		return type == DependencyType.PROJECT;
	}
	
	/**
	 * Identity key used by equals, hashCode and compareTo; it must not be null.
	 */
	protected abstract String getKey();
	
	@Override
	public boolean equals(Object anObject) {
		if (anObject instanceof Dependency) {
			final Dependency aDependency = (Dependency) anObject;
			// Compares keys only, so two different subclasses with the same key are equal; for
			// example, an external and a local lib with the same full path.
			return this.getKey().equals(aDependency.getKey());			
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.getKey().hashCode();
	}

	@Override
	public int compareTo(Dependency aDependency) {
		return this.getKey().compareTo(aDependency.getKey());
	}
	
}
