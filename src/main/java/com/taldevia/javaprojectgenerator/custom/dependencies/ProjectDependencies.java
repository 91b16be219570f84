/*
 * Declares no fields or methods, so it carries no state.
 */
package com.taldevia.javaprojectgenerator.custom.dependencies;

public class ProjectDependencies {
	
}
