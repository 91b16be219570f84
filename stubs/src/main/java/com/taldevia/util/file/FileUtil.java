// Stand-in for the maker's FileUtil class of the same name: file and folder helpers over
// java.nio. Every write creates the missing parent folders.
package com.taldevia.util.file;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

public final class FileUtil {

	public static final FileFilter FILE_FILTER = File::isFile;
	public static final FileFilter DIRECTORY_FILTER = File::isDirectory;

	private FileUtil() {
	}

	public static String getContent(File aFile) throws IOException {
		return new String(Files.readAllBytes(aFile.toPath()), StandardCharsets.UTF_8);
	}

	public static String getContent(String aPath) throws IOException {
		return getContent(new File(aPath));
	}

	public static String getContent(InputStream aStream) throws IOException {
		try (InputStream anInput = aStream) {
			return new String(anInput.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static void setContent(File aFile, String aContent) throws IOException {
		createParent(aFile);
		Files.write(aFile.toPath(), (aContent == null ? "" : aContent).getBytes(StandardCharsets.UTF_8));
	}

	public static void setContent(String aPath, String aContent) throws IOException {
		setContent(new File(aPath), aContent);
	}

	public static void copyFile(String aSource, String aTarget) throws IOException {
		File aTargetFile = new File(aTarget);
		createParent(aTargetFile);
		Files.copy(new File(aSource).toPath(), aTargetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public static void copyStream(InputStream anInput, OutputStream anOutput) throws IOException {
		try (InputStream aSource = anInput; OutputStream aTarget = anOutput) {
			aSource.transferTo(aTarget);
		}
	}

	public static void copyDirectory(String aSource, String aTarget) throws IOException {
		copyDirectory(aSource, aTarget, FILE_FILTER);
	}

	/**
	 * Copies the files aFileFilter accepts, walking every sub-folder and merging into aTarget.
	 */
	public static void copyDirectory(String aSource, String aTarget, FileFilter aFileFilter) throws IOException {
		createDirectory(aTarget);
		File[] aChildList = new File(aSource).listFiles();
		if (aChildList != null) {
			for (File aChild : aChildList) {
				String aTargetPath = aTarget + File.separator + aChild.getName();
				if (aChild.isDirectory()) {
					copyDirectory(aChild.getPath(), aTargetPath, aFileFilter);
				}
				else if (aFileFilter.accept(aChild)) {
					copyFile(aChild.getPath(), aTargetPath);
				}
			}
		}
	}

	public static void createDirectory(String aPath) throws IOException {
		Files.createDirectories(new File(aPath).toPath());
	}

	public static void createDirectory(File aDirectory) throws IOException {
		createDirectory(aDirectory.getPath());
	}

	public static void createFile(String aPath) throws IOException {
		File aFile = new File(aPath);
		createParent(aFile);
		aFile.createNewFile();
	}

	public static File createTempFile(String aName) throws IOException {
		int aDotIndex = aName.lastIndexOf('.');
		File aFile = aDotIndex > 0 ? File.createTempFile(aName.substring(0, aDotIndex), aName.substring(aDotIndex)) : File.createTempFile(aName, null);
		aFile.deleteOnExit();
		return aFile;
	}

	public static void deleteFile(String aPath) throws IOException {
		Files.deleteIfExists(new File(aPath).toPath());
	}

	public static void deleteDirectory(String aPath) throws IOException {
		deleteDirectory(new File(aPath));
	}

	public static void deleteDirectory(File aDirectory) throws IOException {
		File[] aChildList = aDirectory.listFiles();
		if (aChildList != null) {
			for (File aChild : aChildList) {
				if (aChild.isDirectory() && !Files.isSymbolicLink(aChild.toPath())) {
					deleteDirectory(aChild);
				}
				else {
					Files.delete(aChild.toPath());
				}
			}
		}
		Files.deleteIfExists(aDirectory.toPath());
	}

	/**
	 * True when the two files' contents differ.
	 */
	public static boolean hasDifference(String aPath, String anOtherPath) throws IOException {
		return Files.mismatch(new File(aPath).toPath(), new File(anOtherPath).toPath()) != -1L;
	}

	public static FileFilter getFileFilter(String anExtension) {
		return aFile -> aFile.isFile() && aFile.getName().endsWith("." + anExtension);
	}

	/**
	 * The sorted paths below aDirectory that aFileFilter accepts; recursion walks every
	 * sub-folder. A missing folder gives an empty set.
	 */
	public static Set<String> getFilePathList(String aDirectory, FileFilter aFileFilter, boolean isRecursive) {
		TreeSet<String> aPathList = new TreeSet<String>();
		File[] aChildList = new File(aDirectory).listFiles();
		if (aChildList != null) {
			for (File aChild : aChildList) {
				if (aFileFilter.accept(aChild)) {
					aPathList.add(aChild.getPath());
				}
				if (isRecursive && aChild.isDirectory()) {
					aPathList.addAll(getFilePathList(aChild.getPath(), aFileFilter, true));
				}
			}
		}
		return aPathList;
	}

	/**
	 * The newest modification date of what aFileFilter accepts below aPath, entering only the
	 * folders it accepts; null when it accepts nothing.
	 */
	public static Date getFileOrDirectoryLastModificationDate(String aPath, FileFilter aFileFilter) {
		long aLastModification = 0L;
		File[] aChildList = new File(aPath).listFiles();
		if (aChildList != null) {
			for (File aChild : aChildList) {
				if (aFileFilter.accept(aChild)) {
					aLastModification = Math.max(aLastModification, aChild.lastModified());
					if (aChild.isDirectory()) {
						Date aChildDate = getFileOrDirectoryLastModificationDate(aChild.getPath(), aFileFilter);
						if (aChildDate != null) {
							aLastModification = Math.max(aLastModification, aChildDate.getTime());
						}
					}
				}
			}
		}
		return aLastModification == 0L ? null : new Date(aLastModification);
	}

	private static void createParent(File aFile) throws IOException {
		File aParent = aFile.getAbsoluteFile().getParentFile();
		if (aParent != null) {
			Files.createDirectories(aParent.toPath());
		}
	}
}
