/*
 * Kinds of dependency; Dependency's is-methods test its tag against these.
 */
package com.taldevia.javaprojectgenerator.custom.dependencies;

public enum DependencyType {
	VAR,
	EXTERNAL_LIB,
	LOCAL_LIB,
	LIB,
	PROJECT
}
