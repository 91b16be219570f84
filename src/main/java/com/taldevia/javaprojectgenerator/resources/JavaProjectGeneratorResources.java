/*
 * Declares an interface with no members in the resources package.
 */
package com.taldevia.javaprojectgenerator.resources;

public interface JavaProjectGeneratorResources {
}
