/*
 * Models a directory tree to be written to disk. Each node computes its path once, from its parent
 * node or parent File. It keeps child nodes and three kinds of pending files in TreeMaps keyed by
 * name, so adding a name twice replaces the earlier entry. generate creates the directory, writes
 * its files, then recurses into children in name order, so parents exist before their children are
 * created. Equality and ordering use the full path string.
 */
package com.taldevia.javaprojectgenerator.custom.directory;

import com.taldevia.util.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.TreeMap;

public class DirectoryDefinition implements Comparable<DirectoryDefinition> {
	
	private final DirectoryDefinition parentDirectoryDefinition;
	private final File parentDirectory;
	private final File directory;
	private final String name;
	private final TreeMap<String, DirectoryDefinition> directoryMap = new TreeMap<>();
	private final TreeMap<String, String> fileContentList = new TreeMap<>();
	private final TreeMap<String, File> fileList = new TreeMap<>();
	private final TreeMap<String, InputStream> streamList = new TreeMap<>();
	
	/**
	 * Private: child nodes are made only through addDirectory, which also registers them in the
	 * parent's map.
	 */
	private DirectoryDefinition(final DirectoryDefinition aParentDirectoryDefinition, final String aName) {
		this.parentDirectoryDefinition = aParentDirectoryDefinition;
		this.parentDirectory = this.parentDirectoryDefinition.getDirectory();
		this.name = aName;
		// name must be set before this call because getPath reads it.
		this.directory = new File(getPath());
	}
	
	public DirectoryDefinition(final File aParentDirectory, final String aName) {
		this.parentDirectoryDefinition = null;
		this.parentDirectory = aParentDirectory;
		this.name = aName;
		this.directory = new File(getPath());
	}
	
	@Override
	public int compareTo(DirectoryDefinition aDirectoryDefinition) {
		return this.directory.getPath().compareTo(aDirectoryDefinition.getDirectory().getPath());
	}
	
	@Override
	public final boolean equals(Object anObject) {
		if (anObject instanceof DirectoryDefinition) {
			final DirectoryDefinition aDirectoryDefinition = (DirectoryDefinition) anObject;
			return this.directory.getPath().equals(aDirectoryDefinition.getDirectory().getPath());			
		}
		return false;
	}
	
	private String getPath() {
		if (this.parentDirectoryDefinition != null) {
			return this.parentDirectoryDefinition.getDirectory().getPath() + File.separator + this.name;
		}
		return this.parentDirectory.getPath() + File.separator + this.name;
	}
	
	/**
	 * Strips the parent's path as a text prefix; for example, parent "/p" and this "/p/src/main"
	 * give "/src/main", keeping the leading separator. Otherwise it throws.
	 */
	public String getRelativePath(final DirectoryDefinition aParentDirectory) throws Exception {
		final String aParentPath = aParentDirectory.getPath();
		final String aPath = this.getPath(); 
		if (aPath.startsWith(aParentPath)) {
			return aPath.substring(aParentPath.length(), aPath.length());
		}
		throw new Exception("Invalid parent path("+aParentPath+") for path("+aPath+")");
	}
	
	public String getName() {
		return this.name;
	}
	
	public File getDirectory() {
		return this.directory;
	}
	
	public void addFile(final String aName, final String aContent) {
		this.fileContentList.put(aName, aContent);
	}
	
	public void addFile(final String aName, final File aFile) {
		// A file that does not exist at call time is silently ignored; an existing one is copied
		// only later, in generate.
		if (aFile.exists())
			this.fileList.put(aName, aFile);
	}
	
	public void addFile(final String aName, final InputStream aStream) {
		this.streamList.put(aName, aStream);
	}
	
	public DirectoryDefinition addDirectory(final String aName) {
		// Returns the existing child for a repeated name, so calling addDirectory("res") twice
		// yields the same node and keeps its contents.
		if (!this.directoryMap.containsKey(aName)) {
			final DirectoryDefinition aDirectoryDefinition = new DirectoryDefinition(this, aName);
			this.directoryMap.put(aName, aDirectoryDefinition);
		}
		return this.directoryMap.get(aName); 
	}
	
	public DirectoryDefinition getDirectory(final String aName) {
		return this.directoryMap.get(aName);
	}
	
	public void generate() throws Exception {
		FileUtil.createDirectory(this.directory.getPath());
		// Files go in this order: string contents, copied files, then streams. A name present in
		// more than one map is written by each loop in turn.
		for (final String aFileName: this.fileContentList.keySet()) {
			FileUtil.setContent(this.directory.getPath() + File.separator + aFileName, this.fileContentList.get(aFileName));
		}
		for (final String aFileName: this.fileList.keySet()) {
			FileUtil.copyFile(this.fileList.get(aFileName).getPath(), this.directory.getPath() + File.separator + aFileName);
		}
		for (final String aFileName: this.streamList.keySet()) {
			FileUtil.createFile(this.directory.getPath() + File.separator + aFileName);
			System.out.println(this.directory.getPath() + File.separator + aFileName);
			FileUtil.copyStream(this.streamList.get(aFileName), new FileOutputStream(this.directory.getPath() + File.separator + aFileName));
		}
		for (final DirectoryDefinition aDirectoryDefinition: this.directoryMap.values()) {
			aDirectoryDefinition.generate();
		}
	}
	
	
	@Override
	public String toString() {
		return directory.getPath();
	}
	
}
