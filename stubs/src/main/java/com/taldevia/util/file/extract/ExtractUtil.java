// Stand-in for the maker's ExtractUtil class of the same name: unzips through java.util.zip.
package com.taldevia.util.file.extract;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ExtractUtil {

	private ExtractUtil() {
	}

	public static void extractZipToDirectory(String aZipPath, Object anUnused, Object anOtherUnused, String aTargetDirectory, boolean isOverwrite) throws IOException {
		try (InputStream aStream = new FileInputStream(aZipPath)) {
			extractZipToDirectory(aStream, anUnused, anOtherUnused, aTargetDirectory, isOverwrite);
		}
	}

	/**
	 * The two middle arguments are what the callers pass as null; this stand-in has no use for
	 * them. Existing files are replaced only when isOverwrite is set.
	 */
	public static void extractZipToDirectory(InputStream aZipStream, Object anUnused, Object anOtherUnused, String aTargetDirectory, boolean isOverwrite) throws IOException {
		File aTarget = new File(aTargetDirectory);
		Files.createDirectories(aTarget.toPath());
		ZipInputStream aZipInput = new ZipInputStream(aZipStream);
		for (ZipEntry anEntry = aZipInput.getNextEntry(); anEntry != null; anEntry = aZipInput.getNextEntry()) {
			File aFile = new File(aTarget, anEntry.getName());
			if (anEntry.isDirectory()) {
				Files.createDirectories(aFile.toPath());
			}
			else if (isOverwrite || !aFile.exists()) {
				Files.createDirectories(aFile.getParentFile().toPath());
				Files.copy(aZipInput, aFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
