/*
 * Models a Java project directory that carries Eclipse .project and .classpath files, and compiles
 * it with javac and packages it with jar, either alone or with its dependencies merged in. The
 * constructor reads or creates both Eclipse descriptors, derives the source, output and library
 * directories from the .classpath entries, and builds the manifest attributes and dist and
 * maintenance paths from the project properties. fillDependencies turns .classpath entries into
 * Dependency objects once per instance. compil, packageAsJar and packageAsJarWithDependencies then
 * rebuild stale dependency projects first, sharing a Transaction that records which projects were
 * already handled. Rebuild decisions compare source modification times and the recorded Java
 * target and class-file version with key=value lines kept in maintenance/builddate.txt.
 */
package com.taldevia.javaprojectgenerator;

import com.taldevia.datatype.util.checker.DateChecker;
import com.taldevia.datatype.util.converter.DateConverterChrono;
import com.taldevia.datatype.xml.XMLElement;
import com.taldevia.javaprojectgenerator.custom.dependencies.Dependency;
import com.taldevia.javaprojectgenerator.custom.dependencies.DependencyExternalLib;
import com.taldevia.javaprojectgenerator.custom.dependencies.DependencyLocalLib;
import com.taldevia.javaprojectgenerator.custom.dependencies.DependencyProject;
import com.taldevia.javaprojectgenerator.custom.dependencies.DependencyVar;
import com.taldevia.javaprojectgenerator.custom.directory.DirectoryDefinition;
import com.taldevia.javaprojectgenerator.custom.manifest.Manifest;
import com.taldevia.javaprojectgenerator.custom.properties.ProjectPropertyManager;
import com.taldevia.javaprojectgenerator.eclipse.dotclasspath.DotClassPath;
import com.taldevia.javaprojectgenerator.eclipse.dotclasspath.DotClassPathEntry;
import com.taldevia.javaprojectgenerator.eclipse.dotclasspath.DotClassPathEntryConAndroidFramework;
import com.taldevia.javaprojectgenerator.eclipse.dotclasspath.DotClassPathEntryLib;
import com.taldevia.javaprojectgenerator.eclipse.dotclasspath.DotClassPathEntryOutput;
import com.taldevia.javaprojectgenerator.eclipse.dotclasspath.DotClassPathEntrySrc;
import com.taldevia.javaprojectgenerator.eclipse.dotclasspath.DotClassPathEntrySrcProject;
import com.taldevia.javaprojectgenerator.eclipse.dotclasspath.DotClassPathEntryVar;
import com.taldevia.javaprojectgenerator.eclipse.dotproject.DotProject;
import com.taldevia.javaprojectgenerator.eclipse.dotproject.DotProjectBuildJava;
import com.taldevia.javaprojectgenerator.eclipse.dotproject.DotProjectNatureJava;
import com.taldevia.javaprojectgenerator.resources.JavaProjectGeneratorResources;
import com.taldevia.javaprojectgenerator.transaction.Transaction;
import com.taldevia.manager.configuration.ini.IniFile;
import com.taldevia.manager.log.EmptyLoggerImpl;
import com.taldevia.manager.log.ILoggerManager;
import com.taldevia.util.Util;
import com.taldevia.util.date.DateUtil;
import com.taldevia.util.file.FileUtil;
import com.taldevia.util.file.extract.ExtractUtil;
import com.taldevia.util.process.JarProcessRunner;
import com.taldevia.util.process.JavaProcessRunner;
import com.taldevia.util.process.JavacProcessRunner;
import com.taldevia.util.process.ProcessRunner;
import com.taldevia.util.string.StringUtil;
import com.taldevia.velocity.TemplateData;
import com.taldevia.velocity.TemplateGenerator;
import com.taldevia.workspace.Workspace;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Lays out its tree with the inherited addDirectory, addFile, getDirectory and generate. Most
 * state is derived from the .classpath at construction and then kept in memory until saveClassPath
 * or saveDotProject writes it back.
 */
public class EclipseJavaProject extends DirectoryTemplate
{
    
    /**
     * File name rejected by the with-dependencies copy filter, so annotation processor
     * registrations found in dependency jars are not merged into the combined jar.
     */
    private static final String PROCESSOR_NAME = "javax.annotation.processing.Processor";
    /**
     * Keys stored in builddate.txt. The PACKAGE, JAVA_TARGET and JAVA_VERSION keys describe the
     * plain jar, and the WITH-DEPENDENCIES keys describe the combined jar, so each artifact keeps
     * its own build date, Java target and class-file version.
     */
    private static final String BUILD_TOKEN__PACKAGE = "PACKAGE";
    private static final String BUILD_TOKEN__PACKAGE_WITH_DEPENDENCIES = "PACKAGE-WITH-DEPENDENCIES";
    private static final String BUILD_TOKEN__JAVA_TARGET = "JAVA_TARGET";
    private static final String BUILD_TOKEN__JAVA_VERSION = "JAVA_VERSION";
    private static final String BUILD_TOKEN__JAVA_TARGET_WITH_DEPENDENCIES = "JAVA_TARGET-WITH-DEPENDENCIES";
    private static final String BUILD_TOKEN__JAVA_VERSION_WITH_DEPENDENCIES = "JAVA_VERSION-WITH-DEPENDENCIES";
    /**
     * Directory and file names relative to the project root or to the dist and maintenance
     * directories; the constructor joins them into the path fields below.
     */
    public static final String PROJECT__CLASSES_DEPENDENCIES = "classes-with-dependencies";
    public static final String PROJECT__DIST = "dist";
    public static final String PROJECT__DIST__DEPENDENCIES = "dependencies";
    public static final String PROJECT__DIST__DEPENDENCIES__SOURCELIST_TXT = "sourcelist.txt";
    public static final String PROJECT__MAINTENANCE = "maintenance";
    public static final String PROJECT__MAINTENANCE__PROJECT_INI = "project.ini";
    public static final String PROJECT__MAINTENANCE__BUILDDATE_TXT = "builddate.txt";
    /**
     * Returns null because the project supplies its content through addFile calls in the
     * constructor and in create, not from a template location.
     */
    @Override
    protected String getTemplatePath()
    {
        return null;
    }
    /**
     * Exposes the same logger the constructor stored, which info and error also write through.
     */
    @Override
    public ILoggerManager getLogger()
    {
        return logger;
    }

    protected final ILoggerManager logger;
    /**
     * Root .classpath and .project paths. They are parsed in the constructor when present and
     * overwritten only by saveClassPath, saveDotProject or create.
     */
    private final File root_dot_classpath;
    private final File root_dot_project;
    /**
     * Maintenance directory that holds project.ini, read by the property manager, and
     * builddate.txt, read and written by the build token methods.
     */
    private final DirectoryDefinition maintenance;
    private final File maintenance__project_ini;
    private final File maintenance__builddate_txt;
    protected final DirectoryDefinition dist;
    /**
     * Dist artifact paths. The file names come from the PACKAGE__NAME and
     * PACKAGE_WITH_DEPENDENCIES__NAME properties as read at construction, so later property
     * changes do not rename them.
     */
    private final File dist__package_dll;
    private final File dist__package_jar;
    private final File dist__packagewithdependencies_jar;
    private final DirectoryDefinition dist__dependencies;
    private final File dist__dependencies__sourcelist_txt;
    private final DotProject dotProject;
    /**
     * Manifest attributes filled in the constructor and written out for both the plain and the
     * combined jar.
     */
    protected final Manifest manifest;
    protected final ProjectPropertyManager propertyManager;
    private final DotClassPath dotClassPath;
    /**
     * Scratch directory where the extracted dependency contents and this project's classes are
     * merged before the combined jar is created. It is deleted and recreated on each such build.
     */
    protected final DirectoryDefinition classesWithDependencies;
    /**
     * Keyed by the directory name as written in .classpath. Because a TreeMap sorts its keys,
     * getClasses and getLib return the alphabetically first entry, not the first one declared.
     */
    protected final TreeMap<String, DirectoryDefinition> srcDirectoryList = new TreeMap<String, DirectoryDefinition>();
    /**
     * Output directories taken from .classpath output entries and from the output attribute of src
     * entries.
     */
    private final TreeMap<String, DirectoryDefinition> classesDirectoryList = new TreeMap<String, DirectoryDefinition>();
    /**
     * Library directories registered only through addLibDirectory; detectProjectDirectoryList
     * never clears this map.
     */
    private final TreeMap<String, DirectoryDefinition> libDirectoryList = new TreeMap<String, DirectoryDefinition>();
    
    protected final TreeSet<String> importedProject = new TreeSet<String>();
    
    /**
     * Direct dependencies of this project, filled once by fillDependencies. The TreeSet orders and
     * deduplicates them by the natural ordering of Dependency.
     */
    protected final TreeSet<Dependency> dependencyList = new TreeSet<Dependency>();
    /**
     * Only the project-to-project entries of dependencyList, walked to rebuild those projects
     * before this one.
     */
    protected final TreeSet<DependencyProject> projectDependencyList = new TreeSet<DependencyProject>();
    /**
     * Cache for retrieveLastModificationDate. It is set on first use and never reset, so files
     * edited later are not seen by the same instance.
     */
    private Date lastModificationDate = null;
    
    /**
     * Makes fillDependencies run once per instance. It is never cleared, so .classpath entries
     * added after the first fill do not reach dependencyList.
     */
    private boolean dependencyBuilt = false; 

    /**
     * Uses the Workspace singleton's project path for the name as the directory argument, with the
     * same defaults as the three-argument constructor.
     */
    public EclipseJavaProject(ILoggerManager aLogger, final String aProjectName) throws Exception
    {
        this(aLogger, new File(Workspace.getInstance().getProjectPath(aProjectName)), aProjectName);
    }

    /**
     * Uses the project name as the Eclipse name, with default directories "src", "classes" and
     * "lib".
     */
    public EclipseJavaProject(ILoggerManager aLogger, final File aParentDirectory, final String aProjectName) throws Exception
    {
        this(aLogger, aParentDirectory, aProjectName, aProjectName, new String[]{"src"}, new String[]{"classes"}, new String[]{"lib"});
    }
    
    /**
     * Like the three-argument form but with caller-chosen default source directories.
     */
    public EclipseJavaProject(ILoggerManager aLogger, final File aParentDirectory, final String aProjectName, final String[] aDefaultSrcs) throws Exception
    {
        this(aLogger, aParentDirectory, aProjectName, aProjectName, aDefaultSrcs, new String[]{"classes"}, new String[]{"lib"});
    }

    /**
     * Main constructor, with steps whose order matters. The descriptors are loaded before
     * directory detection reads the .classpath. The property manager is created before the dist
     * names that come from it. Default classes directories are added before default source
     * directories, because addSrcDirectory asks getClasses for the output directory, and that call
     * fails on an empty map.
     */
    public EclipseJavaProject(ILoggerManager aLogger, final File aParentDirectory, final String aProjectName, final String anEclipseProjectName, final String[] aDefaultSrcs, final String[] aDefaultClasses, final String[] aDefaultLibs) throws Exception
    {
        super(aLogger, aParentDirectory, aProjectName);
        this.logger = aLogger;
        // Uses getDirectory, which is available once the superclass constructor has run with the
        // parent directory and project name.
        this.root_dot_classpath = new File(getDirectory().getPath() + File.separator + DotClassPath.FILE_NAME);
        this.root_dot_project = new File(getDirectory().getPath() + File.separator + DotProject.FILE_NAME);
        // Parsing an existing .project and .classpath keeps the configuration of a project that
        // already exists instead of replacing it.
        this.dotProject = this.getOrCreateDotProject(anEclipseProjectName);
        this.dotClassPath = this.getOrCreateDotClasspath();
        this.maintenance = this.addDirectory(PROJECT__MAINTENANCE);
        this.maintenance__project_ini = new File(this.maintenance.getDirectory().getPath() + File.separatorChar + PROJECT__MAINTENANCE__PROJECT_INI);
        this.maintenance__builddate_txt = new File(this.maintenance.getDirectory().getPath() + File.separatorChar + PROJECT__MAINTENANCE__BUILDDATE_TXT);
        // PROJECT__VERSION, PACKAGE__NAME, PACKAGE_WITH_DEPENDENCIES__NAME and the exclude lists
        // used below are all read from maintenance/project.ini.
        this.propertyManager = new ProjectPropertyManager(this, new IniFile(this.maintenance__project_ini.getPath()));
        
        
        // The title attributes get the workspace JAR build prefix, with null treated as empty. For
        // example, prefix "x-" and project "tools" give Name, Implementation-Title and
        // Specification-Title "x-tools".
        this.manifest = new Manifest();
        String aBuildPrefix = Workspace.getInstance().getJAR__BUILD_PREFIX();
        if (aBuildPrefix == null)
            aBuildPrefix = "";
        // The vendor value is registered as returned, without the null check applied to the
        // prefix.
        String aBuildVendor = Workspace.getInstance().getJAR__BUILD_VENDOR();
        this.manifest.register("Name", aBuildPrefix + this.getName());
        this.manifest.register("Implementation-Title", aBuildPrefix + this.getName());
        this.manifest.register("Implementation-Vendor", aBuildVendor);
        this.manifest.register("Implementation-Version", this.propertyManager.PROJECT__VERSION.getValue());
        this.manifest.register("Specification-Title", aBuildPrefix + this.getName());
        this.manifest.register("Specification-Vendor", aBuildVendor);
        this.manifest.register("Specification-Version", this.propertyManager.PROJECT__VERSION.getValue());
        this.dist = this.addDirectory(PROJECT__DIST);
        // For example, PACKAGE__NAME "core" gives dist/core.dll and dist/core.jar.
        this.dist__package_dll = new File(this.dist.getDirectory().getPath() + File.separatorChar + this.propertyManager.PACKAGE__NAME.getValue() + ".dll");

        this.dist__package_jar = new File(this.dist.getDirectory().getPath() + File.separatorChar + this.propertyManager.PACKAGE__NAME.getValue() + ".jar");
        this.dist__packagewithdependencies_jar = new File(this.dist.getDirectory().getPath() + File.separatorChar + this.propertyManager.PACKAGE_WITH_DEPENDENCIES__NAME.getValue() + ".jar");
        
        // The dependencies directory is created under dist, so the source list lives at
        // dist/dependencies/sourcelist.txt.
        this.dist__dependencies = this.dist.addDirectory(PROJECT__DIST__DEPENDENCIES);
        this.dist__dependencies__sourcelist_txt = new File(this.dist__dependencies.getDirectory().getPath() + File.separatorChar + PROJECT__DIST__DEPENDENCIES__SOURCELIST_TXT);

        this.classesWithDependencies = this.addDirectory(PROJECT__CLASSES_DEPENDENCIES);

        // Directories declared in .classpath take precedence. The defaults below are applied only
        // when the .classpath yielded no classes or source directory at all.
        this.detectProjectDirectoryList();
        // Each addClassesDirectory call appends an output entry to the in-memory .classpath and
        // reruns detection, so the next default source directory can find a classes directory.
        if (Util.isEmptyOrNull(this.classesDirectoryList) && !Util.isEmptyOrNull(aDefaultClasses))
        {
            for (String aClasses : aDefaultClasses)
            {
                this.addClassesDirectory(aClasses);
            }
        }
        
        // Each default source directory gets a src entry whose output is the current getClasses
        // name. With the default "classes", entry "src" is written with output "classes".
        if (Util.isEmptyOrNull(this.srcDirectoryList) && !Util.isEmptyOrNull(aDefaultSrcs))
        {
            for (String aSrc : aDefaultSrcs)
            {
                this.addSrcDirectory(aSrc);
            }
        }
        
        // Library directories are added whatever the .classpath says, because detection never
        // turns lib entries into directories.
        if (!Util.isEmptyOrNull(aDefaultLibs))
        {
            for (String aLib : aDefaultLibs)
            {
                this.addLibDirectory(aLib);
            }
        }
        
        // Logs the final directory sets after .classpath detection and defaults have both been
        // applied.
        for (DirectoryDefinition aSrc : this.srcDirectoryList.values())
        {
            this.info("Src directory detected: " + aSrc.getDirectory().getPath());

        }
        
        for (DirectoryDefinition aClasses : this.classesDirectoryList.values())
        {
            this.info("Classes directory detected: " + aClasses.getDirectory().getPath());

        }
        for (DirectoryDefinition aLib : this.libDirectoryList.values())
        {
            this.info("Lib directory detected: " + aLib.getDirectory().getPath());
        }

        // Registers two Eclipse settings files under .settings, with content read from resources
        // next to JavaProjectGeneratorResources.
        this.addFile(
                ".settings" + File.separator + "org.eclipse.core.resources.prefs",
                FileUtil.getContent(JavaProjectGeneratorResources.class.getResourceAsStream("settings/org.eclipse.core.resources.prefs")));

        this.addFile(
                ".settings" + File.separator + "org.eclipse.jdt.ui.prefs",
                FileUtil.getContent(JavaProjectGeneratorResources.class.getResourceAsStream("settings/org.eclipse.jdt.ui.prefs")));

        
    }

    
    /**
     * Comes from .project, so it can differ from the directory name when an existing .project
     * declares another name.
     */
    public final String getEclipseProjectName()
    {
        return this.getDotProject().getProjectName();
    }
    
    public File getDist__package_dll()
    {
        return this.dist__package_dll;
    }
    
    public File getDist__package_jar()
    {
        return this.dist__package_jar;
    }
    
    public File getDist__packagewithdependencies_jar()
    {
        return this.dist__packagewithdependencies_jar;
    }
    
    
    
    /**
     * When .project exists, its parsed content wins and anEclipseProjectName is ignored. Otherwise
     * a new descriptor is built with the Java builder and the Java nature.
     */
    protected DotProject getOrCreateDotProject(final String anEclipseProjectName) throws Exception
    {
        if (this.root_dot_project.exists())
        {
            return new DotProject(XMLElement.buildXMLElement(FileUtil.getContent(this.root_dot_project)));
        }
        else
        {
            DotProject aDotProject = new DotProject(anEclipseProjectName, null);
            aDotProject.getBuilds().addBuild(new DotProjectBuildJava());
            aDotProject.getNatures().addNature(new DotProjectNatureJava());
            return aDotProject;
        }
    }

    /**
     * Parses an existing .classpath, or otherwise starts from an empty one that the constructor's
     * defaults then populate.
     */
    protected DotClassPath getOrCreateDotClasspath() throws Exception
    {
        if (this.root_dot_classpath.exists())
        {
            return new DotClassPath(XMLElement.buildXMLElement(FileUtil.getContent(this.root_dot_classpath)));
        }
        else
        {
            return new DotClassPath();
        }
    }
    
    public DotProject getDotProject()
    {
        return this.dotProject;
    }

    /**
     * Rebuilds the source and classes maps from the current .classpath entries. The lib map is
     * left untouched, so directories added through addLibDirectory survive each rerun. Src entries
     * that have a combineAccessRules value are skipped, and lib entries register nothing here.
     */
    private void detectProjectDirectoryList()
    {
        this.srcDirectoryList.clear();
        this.classesDirectoryList.clear();
        for (DotClassPathEntry anEntry : this.dotClassPath.getEntryList())
        {
            if (anEntry instanceof DotClassPathEntrySrc)
            {
                if (anEntry.isCombineAccessRules() == null)
                {
                    this.registerSrc((DotClassPathEntrySrc)anEntry);
                }
            }
            else if (anEntry instanceof DotClassPathEntryOutput)
            {
                this.registerClasses((DotClassPathEntryOutput)anEntry);
            }
            else if (anEntry instanceof DotClassPathEntryLib)
            {
            }
        }
    }
    /**
     * A src entry contributes both its own path as a source directory and its output attribute as
     * a classes directory.
     */
    private void registerSrc(final DotClassPathEntrySrc aSrc)
    {
        this.registerSrc(aSrc.getPath());
        this.registerClasses(aSrc);
    }
    /**
     * Null or empty names are ignored. The directory is still passed to addDirectory on every
     * call, but an existing map key keeps its first definition.
     */
    private void registerSrc(final String aName)
    {
        if (!Util.isEmptyOrNull(aName))
        {
            DirectoryDefinition aDirectoryDefinition = this.addDirectory(aName);
            if (!this.srcDirectoryList.containsKey(aName))
            {
                this.srcDirectoryList.put(aName, aDirectoryDefinition);
            }
        }
    }

    private void registerClasses(final DotClassPathEntryOutput anOutput)
    {
        this.registerClasses(anOutput.getPath());
    }

    /**
     * A src entry without an output attribute contributes no classes directory, because the
     * empty-name check below drops it.
     */
    private void registerClasses(final DotClassPathEntrySrc aSrc)
    {
        this.registerClasses(aSrc.getOutput());
    }
    
    private void registerClasses(final String aName)
    {
        if (!Util.isEmptyOrNull(aName))
        {
            DirectoryDefinition aDirectoryDefinition = this.addDirectory(aName);
            if (!this.classesDirectoryList.containsKey(aName))
            {
                this.classesDirectoryList.put(aName, aDirectoryDefinition);
            }
        }
    }

    /**
     * Same register-once rule as registerSrc, applied to the lib map.
     */
    private void registerLib(final String aName)
    {
        if (!Util.isEmptyOrNull(aName))
        {
            DirectoryDefinition aDirectoryDefinition = this.addDirectory(aName);
            if (!this.libDirectoryList.containsKey(aName))
            {
                this.libDirectoryList.put(aName, aDirectoryDefinition);
            }
        }
    }
    
    /**
     * Throws IndexOutOfBoundsException when no lib directory is registered. With several, the
     * alphabetically first name wins.
     */
    public DirectoryDefinition getLib()
    {
        return new ArrayList<DirectoryDefinition>(this.libDirectoryList.values()).get(0);
    }
    
    /**
     * Throws IndexOutOfBoundsException when no classes directory is registered. For example, with
     * "bin" and "classes", "bin" is returned.
     */
    public DirectoryDefinition getClasses()
    {
        return new ArrayList<DirectoryDefinition>(this.classesDirectoryList.values()).get(0);
    }
    
    /**
     * Returns the live map, so changes made by callers affect compilation and modification checks.
     */
    public TreeMap<String, DirectoryDefinition> getSrcDirectoryList()
    {
        return this.srcDirectoryList;
    }

    public TreeMap<String,DirectoryDefinition> getClassesDirectoryList()
    {
        return this.classesDirectoryList;
    }
    
    public DotClassPath getDotClassPath()
    {
        return this.dotClassPath;
    }
    
    /**
     * Maps the absolute path of every file not ending in .java, found recursively under each
     * source directory, to that source root's path, so callers can cut the path relative to the
     * root. File paths are the keys, so each file appears once.
     */
    public TreeMap<String, String> getNonJavaSrcFileMap()
    {
        TreeMap<String, String> aFileMap = new TreeMap<String, String>();
        for (DirectoryDefinition aSrcDirectory : this.srcDirectoryList.values())
        {
            for (String aSrcFile : FileUtil.getFilePathList(aSrcDirectory.getDirectory().getPath(), new FileFilter(){@Override
            public boolean accept(File aFile){return aFile.isFile() && !aFile.getPath().endsWith(".java");}}, true))
            {
                aFileMap.put(aSrcFile, aSrcDirectory.getDirectory().getPath());
            }
        }
        return aFileMap;
    }
    

    /**
     * Only changes the in-memory .classpath. It reaches disk through saveClassPath and reaches
     * dependencies only if fillDependencies has not yet run on this instance.
     */
    public void importProject(final String aProjectName) throws Exception
    {
        this.dotClassPath.addEntry(new DotClassPathEntrySrcProject(aProjectName));
    }


    /**
     * Appends an output entry and reruns detection, so the new directory shows up in
     * classesDirectoryList before it is returned.
     */
    public DirectoryDefinition addClassesDirectory(String aDirectory) throws Exception
    {
        DotClassPathEntryOutput anEntry = new DotClassPathEntryOutput(aDirectory);
        this.dotClassPath.addEntry(anEntry);
        this.addDirectory(aDirectory);
        this.detectProjectDirectoryList();
        return this.getDirectory(aDirectory);
    }

    /**
     * The new src entry takes its output from getClasses, so at least one classes directory must
     * already exist. existsEntry keeps a repeated call from duplicating the entry.
     */
    public DirectoryDefinition addSrcDirectory(String aDirectory) throws Exception
    {
        DotClassPathEntrySrc anEntry = new DotClassPathEntrySrc(aDirectory, this.getClasses().getName());
        if (!this.dotClassPath.existsEntry(anEntry))
        {
            this.dotClassPath.addEntry(anEntry);
        }
        this.addDirectory(aDirectory);
        this.detectProjectDirectoryList();
        return this.getDirectory(aDirectory);
    }

    /**
     * Library directories exist only in libDirectoryList and are not written to the .classpath.
     * The detection rerun rebuilds only the source and classes maps.
     */
    public DirectoryDefinition addLibDirectory(String aDirectory)
    {
        this.registerLib(aDirectory);
        this.addDirectory(aDirectory);
        this.detectProjectDirectoryList();
        return this.getDirectory(aDirectory);
    }

    /**
     * Persists the in-memory .classpath, including entries added by importProject and the add
     * methods.
     */
    public void saveClassPath() throws Exception
    {
        FileUtil.setContent(this.root_dot_classpath, this.dotClassPath.toString());
    }

    public void saveDotProject() throws Exception
    {
        FileUtil.setContent(this.root_dot_project, this.dotProject.toString());
    }


    /**
     * Keeps a copy of a variable dependency's jar under LIB_HOME_BACKUP and its unzipped content
     * under LIB_HOME_EXTRACTED, both at the same relative path. When the copy is missing or
     * differs from the source, the copy is replaced and the content is extracted again from
     * scratch. A missing extracted directory alone triggers another extraction. Returns the
     * extracted directory path.
     */
    private static String extractDependency(DependencyVar aDependencyVar) throws Exception
    {
        String aBackupSource = Workspace.getInstance().LIB_HOME_BACKUP() + File.separator + aDependencyVar.getRelativePath();
        String anExtractedSource = Workspace.getInstance().LIB_HOME_EXTRACTED() + File.separator + aDependencyVar.getRelativePath();
        if (!new File(aBackupSource).exists() || FileUtil.hasDifference(aDependencyVar.getPath(), aBackupSource))
        {
            FileUtil.deleteFile(aBackupSource);
            FileUtil.copyFile(aDependencyVar.getPath(), aBackupSource);
            FileUtil.deleteDirectory(anExtractedSource);
            ExtractUtil.extractZipToDirectory(aBackupSource, null, null, anExtractedSource, true);
        }
        if (!new File(anExtractedSource).exists())
        {
            ExtractUtil.extractZipToDirectory(aBackupSource, null, null, anExtractedSource, true);
        }
        return anExtractedSource;
    }

    /**
     * Same refresh rules as the variable form. The paths add the owning project's Eclipse name, so
     * equal relative paths from different projects do not collide.
     */
    private static String extractDependency(DependencyLocalLib aDependencyLocalLib) throws Exception
    {
        String aBackupSource = Workspace.getInstance().LIB_HOME_BACKUP() + File.separator + aDependencyLocalLib.getProject().getEclipseProjectName() + File.separatorChar + aDependencyLocalLib.getRelativePath();
        String anExtractedSource = Workspace.getInstance().LIB_HOME_EXTRACTED() + File.separator + aDependencyLocalLib.getProject().getEclipseProjectName() + File.separatorChar + aDependencyLocalLib.getRelativePath();
        if (!new File(aBackupSource).exists() || FileUtil.hasDifference(aDependencyLocalLib.getFullPath(), aBackupSource))
        {
            FileUtil.deleteFile(aBackupSource);
            FileUtil.copyFile(aDependencyLocalLib.getFullPath(), aBackupSource);
            FileUtil.deleteDirectory(anExtractedSource);
            ExtractUtil.extractZipToDirectory(aBackupSource, null, null, anExtractedSource, true);
        }
        if (!new File(anExtractedSource).exists())
        {
            ExtractUtil.extractZipToDirectory(aBackupSource, null, null, anExtractedSource, true);
        }
        return anExtractedSource;
    }

    /**
     * Uses the external library's full path with ':' replaced by '$' as the subpath under the
     * owning project's name. For example, C:\libs\a.jar becomes C$\libs\a.jar, which can then be
     * nested under another directory.
     */
    private static String extractDependency(DependencyExternalLib aDependencyExternalLib) throws Exception
    {
        String aBackupSource = Workspace.getInstance().LIB_HOME_BACKUP() + File.separator + aDependencyExternalLib.getProject().getEclipseProjectName() + File.separatorChar + aDependencyExternalLib.getFullPath().replace(':', '$');
        String anExtractedSource = Workspace.getInstance().LIB_HOME_EXTRACTED() + File.separator + aDependencyExternalLib.getProject().getEclipseProjectName() + File.separatorChar + aDependencyExternalLib.getFullPath().replace(':', '$');
        if (!new File(aBackupSource).exists() || FileUtil.hasDifference(aDependencyExternalLib.getFullPath(), aBackupSource))
        {
            FileUtil.deleteFile(aBackupSource);
            FileUtil.copyFile(aDependencyExternalLib.getFullPath(), aBackupSource);
            FileUtil.deleteDirectory(anExtractedSource);
            ExtractUtil.extractZipToDirectory(aBackupSource, null, null, anExtractedSource, true);
        }
        if (!new File(anExtractedSource).exists())
        {
            ExtractUtil.extractZipToDirectory(aBackupSource, null, null, anExtractedSource, true);
        }
        return anExtractedSource;
    }

    /**
     * Same refresh rules, with the source file taken from the dependency project's dist path.
     */
    private static String extractDependency(DependencyProject aDependencyProject) throws Exception
    {
        String aBackupSource = Workspace.getInstance().LIB_HOME_BACKUP() + File.separator + aDependencyProject.getRelativePath();
        String anExtractedSource = Workspace.getInstance().LIB_HOME_EXTRACTED() + File.separator + aDependencyProject.getRelativePath();
        if (!new File(aBackupSource).exists() || FileUtil.hasDifference(aDependencyProject.getProjectDistPath(), aBackupSource))
        {
            FileUtil.deleteFile(aBackupSource);
            FileUtil.copyFile(aDependencyProject.getProjectDistPath(), aBackupSource);
            FileUtil.deleteDirectory(anExtractedSource);
            ExtractUtil.extractZipToDirectory(aBackupSource, null, null, anExtractedSource, true);
        }
        if (!new File(anExtractedSource).exists())
        {
            ExtractUtil.extractZipToDirectory(aBackupSource, null, null, anExtractedSource, true);
        }
        return anExtractedSource;
    }
    
    /**
     * Copies every path from getDependenciesPathList into the first lib directory, keeping only
     * the file name. Two dependencies with the same file name therefore land on the same target.
     */
    protected void importDependencies() throws Exception
    {
        for (String aDependency : this.getDependenciesPathList())
        {
            File aDependencyFile = new File(aDependency);
            FileUtil.copyFile(aDependencyFile.getPath(), this.getLib().getDirectory().getPath() + File.separator + aDependencyFile.getName());
        }
    }
    
    /**
     * Fills dependencies, repackages stale dependency projects, regenerates the source list, runs
     * javac into the first classes directory, and copies non-Java resources next to the compiled
     * classes.
     */
    public void compil(final Transaction aTransaction) throws Exception
    {
        info("Compiling project(" + this.getEclipseProjectName() + ")...");
        // Must run before the loop, because projectDependencyList stays empty until
        // fillDependencies has populated it.
        this.fillDependencies(aTransaction);
        for (DependencyProject aDependencyProject : this.projectDependencyList)
        {
            // Rebuilds a dependency's plain jar when it or one of its own dependency projects is
            // stale, so javac compiles against current jars.
            if (aDependencyProject.getProject().needRebuildAsJar() || aDependencyProject.getProject().needRebuildDependencyProjectAsJar(aTransaction))
            {
                info("Need built dependency project(" + aDependencyProject.getProject().getEclipseProjectName() + ") with dependencies...");
                aDependencyProject.getProject().packageAsJar(aTransaction);
                info("Dependency project(" + this.getEclipseProjectName() + ") successfully built with dependencies.");
            }
        }

        // The list is rebuilt on every compile, so deleted or excluded sources never reach javac.
        this.buildSourceFile();
        // Javac is skipped when the source list is empty, for example when every source directory
        // is excluded. Resources are still copied below.
        if (!Util.isEmptyOrNull(FileUtil.getContent(this.dist__dependencies__sourcelist_txt)))
        {
            // Makes sure the -d target exists before javac writes into it.
            FileUtil.createDirectory(this.getClasses().getDirectory().getPath());
            JavacProcessRunner aJavacProcessRunner = new JavacProcessRunner(Workspace.getInstance().getWORKSPACE__JDK_HOME());
            // A -classpath argument is added only when the project has direct dependencies.
            if (!Util.isEmptyOrNull(this.dependencyList))
            {
                aJavacProcessRunner.getParameterList().add("-classpath");
                // Entries are joined with the platform's path separator, in the sorted order of
                // the path set, not the .classpath order.
                aJavacProcessRunner.getParameterList().add(Util.formatCollectionAsString(this.getDependenciesPathList(), File.pathSeparatorChar).trim());
                // Also prints the dependency paths, one per line, to standard output.
                System.out.println(Util.formatCollectionAsString(this.getDependenciesPathList(), '\n'));
            }
            // Prepends "1." to the workspace target, so a target of 8 gives "-source 1.8 -target
            // 1.8".
            aJavacProcessRunner.getParameterList().add("-source");
            aJavacProcessRunner.getParameterList().add("1." + Workspace.getInstance().getWORKSPACE__JAVA_TARGET());
            aJavacProcessRunner.getParameterList().add("-target");
            aJavacProcessRunner.getParameterList().add("1." + Workspace.getInstance().getWORKSPACE__JAVA_TARGET());
            aJavacProcessRunner.getParameterList().add("-encoding");
            aJavacProcessRunner.getParameterList().add("UTF8");
            aJavacProcessRunner.getParameterList().add("-d");
            // The output path is wrapped in quotes so that a path containing spaces stays a single
            // argument.
            aJavacProcessRunner.getParameterList().add("\"" + this.getClasses().getDirectory().getPath() + "\"");
            // javac reads the file names from the source list given as an @argfile.
            aJavacProcessRunner.getParameterList().add("@" + this.dist__dependencies__sourcelist_txt.getPath());

            // Routes javac's output lines to info and its error lines to error, both prefixed with
            // the project name.
            aJavacProcessRunner.getListenerList().add(new ProcessRunner.IProcessListener()
            {
                @Override
                public void processInput(String aText)
                {
                    EclipseJavaProject.this.info(aText);
                }
                @Override
                public void processError(String aText)
                {
                    EclipseJavaProject.this.error(aText);
                }
            });
            aJavacProcessRunner.run();
            
        }

        // Copie les fichiers non .java que l'on trouve dans les src vers les classes
        TreeMap<String, String> aNonJavaSrcFileMap = this.getNonJavaSrcFileMap();
        // The relative part is the text after the source root. For example, root /p/src and file
        // /p/src/a/b.properties give /a/b.properties, which is appended to the classes path.
        for (String aSrcFile : aNonJavaSrcFileMap.keySet())
        {
            // Ne copie pas les fichiers picasa.ini et .empty
            if (!aSrcFile.endsWith("picasa.ini") && !aSrcFile.endsWith(".empty"))
            {
                String aSrcDirectoryPath = aNonJavaSrcFileMap.get(aSrcFile);
                String aRelativeFilePath = aSrcFile.substring(aSrcDirectoryPath.length(), aSrcFile.length());
                FileUtil.copyFile(aSrcFile, this.getClasses().getDirectory().getPath()  + File.separator + aRelativeFilePath);
            }
        }
        
        info("Project(" + this.getEclipseProjectName() + ") successfully compiled to (" + this.getClasses().getDirectory().getPath() + ")");
    }




    /**
     * Launches java in aWorkingDirectory. The classpath holds every transitive dependency path,
     * sorted, followed by this project's first classes directory, and the class name and
     * parameters come after it.
     */
    public void run(final String aWorkingDirectory, final String aClassName, final String[] aParameterList) throws Exception
    {
        JavaProcessRunner aJavaProcessRunner = new JavaProcessRunner(Workspace.getInstance().getWORKSPACE__JDK_HOME(), aWorkingDirectory);
        aJavaProcessRunner.getParameterList().add("-classpath");
        aJavaProcessRunner.getParameterList().add(Util.formatCollectionAsString(this.getFullDependencyPathList(), File.pathSeparatorChar).trim() + File.pathSeparator + this.getClasses().getDirectory().getPath());
        aJavaProcessRunner.getParameterList().add(aClassName);
        if (!Util.isEmptyOrNull(aParameterList))
        {
            for (String aParameter : aParameterList)
            {
                aJavaProcessRunner.getParameterList().add(aParameter);
            }
        }
        aJavaProcessRunner.getListenerList().add(new ProcessRunner.IProcessListener()
        {
            @Override
            public void processInput(String aText)
            {
                EclipseJavaProject.this.info(aText);
            }
            @Override
            public void processError(String aText)
            {
                EclipseJavaProject.this.error(aText);
            }
        });
        aJavaProcessRunner.run();
    }



    



    /**
     * On first call, turns each .classpath lib, var, Android container and project entry into a
     * Dependency and adds it to dependencyList. Later calls return at once because of
     * dependencyBuilt.
     */
    protected void fillDependencies(final Transaction aTransaction) throws Exception
    {
        if (!this.dependencyBuilt)
        {
            this.dependencyList.clear();
            for (DotClassPathEntry anEntry : this.dotClassPath.getEntryList())
            {
                if (anEntry instanceof DotClassPathEntryLib)
                {
                    DotClassPathEntryLib aLib = (DotClassPathEntryLib)anEntry;
                    String aLibPath = aLib.getPath();
                    // A path starting with "/" names a lib in another workspace project. For
                    // /Other/lib/x.jar, the project is "Other" and lib/x.jar is resolved under
                    // that project's directory. Without a second "/", indexOf returns -1 and
                    // substring throws.
                    if (aLibPath.startsWith("/"))
                    {
                        String aProjectName = aLib.getPath().substring(1, aLibPath.indexOf("/", 1));
                        // Builds a fresh project object for the referenced project, which reads
                        // that project's own .project and .classpath.
                        EclipseJavaProject aProject = new EclipseJavaProject(this.logger, aProjectName);
                        aLibPath = aLibPath.substring(aProjectName.length() + 2, aLibPath.length());
                        String aPath = aProject.getDirectory().getPath() + File.separator + aLibPath.replace('/', File.separatorChar);
                        this.dependencyList.add(new DependencyLocalLib(aProject, aPath));
                        this.info("Dependency LOCALLIB registered(" + aPath + ")");
                    }
                    else if (aLibPath.charAt(1) == ':')
                    {
                        String aPath = aLibPath.replace('/', File.separatorChar);
                        this.dependencyList.add(new DependencyExternalLib(this, aPath));
                        this.info("Dependency EXTERNALLIB registered(" + aPath + ")");
                    }
                    else
                    {
                        // Any other lib path is taken as relative to this project's directory.
                        String aPath = this.getDirectory().getPath() + File.separator + aLibPath.replace('/', File.separatorChar);
                        this.dependencyList.add(new DependencyLocalLib(this, aPath));
                        this.info("Dependency LOCALLIB registered(" + aPath + ")");
                    }
                }
                else if (anEntry instanceof DotClassPathEntryVar)
                {
                    DotClassPathEntryVar aVar = (DotClassPathEntryVar)anEntry;
                    String aPath = aVar.getPath();
                    // The names ANDROID, ANDROID_SUPPORT and ANDROID_R map to workspace-level
                    // paths instead of classpath variables. Any other name is resolved through the
                    // Transaction.
                    if (aPath.equals("ANDROID"))
                    {
                        aPath = Workspace.getInstance().getWORKSPACE__ANDROID_SDK__PLATFORM();
                        this.dependencyList.add(new DependencyExternalLib(this, aPath));
                        this.info("Dependency EXTERNALLIB registered(" + aPath + ")");
                    }
                    else if (aPath.equals("ANDROID_SUPPORT"))
                    {
                        aPath = Workspace.getInstance().ANDROID_SDK__SUPPORT();
                        this.dependencyList.add(new DependencyExternalLib(this, aPath));
                        this.info("Dependency EXTERNALLIB registered(" + aPath + ")");
                    }
                    else if (aPath.equals("ANDROID_R"))
                    {
                        // ANDROID_R resolves to the plain jar path of a fixed workspace project,
                        // opened with a logger that discards output.
                        EclipseJavaProject aTaldeviaAndroidRProject = new EclipseJavaProject(new EmptyLoggerImpl(), "taldeviaDatamanagementUIAndroidR");
                        aPath = aTaldeviaAndroidRProject.getDist__package_jar().getPath();
                        this.dependencyList.add(new DependencyExternalLib(this, aPath));
                        this.info("Dependency EXTERNALLIB registered(" + aPath + ")");
                    }
                    else
                    {
                        // The Transaction creates the variable dependency, so its path resolution
                        // is shared with the rest of the build.
                        this.dependencyList.add(aTransaction.createDependencyVar(aPath));
                        this.info("Dependency VAR registered(" + aPath + ")");
                    }
                }
                else if (anEntry instanceof DotClassPathEntryConAndroidFramework)
                {
                    // The Android framework container is treated like the ANDROID variable: the
                    // SDK platform path as an external library.
                    String aPath = Workspace.getInstance().getWORKSPACE__ANDROID_SDK__PLATFORM();
                    this.dependencyList.add(new DependencyExternalLib(this, aPath));
                    this.info("Dependency EXTERNALLIB registered(" + aPath + ")");

                    this.info("Dependency VAR registered(" + aPath + ")");
                }
                else if (anEntry instanceof DotClassPathEntrySrcProject)
                {
                    // Project entries have the form "/Name". Dropping the first character leaves
                    // "Name", and the Transaction supplies the DependencyProject for it.
                    DotClassPathEntrySrcProject aProjectEntry = (DotClassPathEntrySrcProject)anEntry;
                    String aProjectName = aProjectEntry.getPath();
                    aProjectName = aProjectName.substring(1, aProjectName.length());
                    DependencyProject aDependencyProject = aTransaction.createDependencyProject(aProjectName, this.logger);
                    this.dependencyList.add(aDependencyProject);
                    this.projectDependencyList.add(aDependencyProject);
                    this.info("Dependency PROJECT registered(" + aProjectName + ")");
                }
            }
            // Set only after the loop completes, so an exception part-way leaves the flag false
            // and a later call starts over with a cleared list.
            this.dependencyBuilt = true;
        }
    }

    /**
     * Adds this project's direct dependencies into the caller's set, then recurses depth-first
     * into each dependency project. The shared TreeSet removes duplicates reached through several
     * paths.
     */
    public void fillRecursiveDependencies(final TreeSet<Dependency> aDependencyList, final Transaction aTransaction) throws Exception
    {
        this.fillDependencies(aTransaction);
        aDependencyList.addAll(this.dependencyList);
        for (DependencyProject aDependencyProject : this.projectDependencyList)
        {
            aDependencyProject.getProject().fillRecursiveDependencies(aDependencyList, aTransaction);
        }
    }
    
    /**
     * Deletes and rewrites the source list. .java files from each source directory not excluded by
     * COMPIL__DIR_EXCLUDE are collected recursively, sorted and deduplicated, one per line.
     */
    private void buildSourceFile() throws Exception
    {
        FileUtil.deleteFile(this.dist__dependencies__sourcelist_txt.getPath());
        
        TreeSet<String> aFileList  = new TreeSet<String>();
        for (DirectoryDefinition aSrcDirectory : this.srcDirectoryList.values())
            if (!this.isExcludeFromCompil(aSrcDirectory.getName()))
            {
                for (String aSrcFile : FileUtil.getFilePathList(aSrcDirectory.getDirectory().getPath(), FileUtil.getFileFilter("java"), true))
                {
                    aFileList.add(aSrcFile);
                }
            }
        FileUtil.setContent(this.dist__dependencies__sourcelist_txt, Util.formatCollectionAsString(aFileList, '\n'));
    }

    /**
     * Collects classpath entries for the direct dependencies. A project dependency contributes its
     * plain jar path plus its own direct-dependency paths, read recursively from that project's
     * dependencyList, which stays empty until its fillDependencies has run.
     */
    public TreeSet<String> getDependenciesPathList() throws Exception
    {
        TreeSet<String> aPathList = new TreeSet<String>();
        for (Dependency aDependency : this.dependencyList)
        {
            if (aDependency.isLocalLib())
            {
                DependencyLocalLib aDependencyLib = (DependencyLocalLib)aDependency;
                aPathList.add(aDependencyLib.getFullPath());
            }
            else if (aDependency.isExternalLib())
            {
                DependencyExternalLib aDependencyLib = (DependencyExternalLib)aDependency;
                aPathList.add(aDependencyLib.getFullPath());
            }
            else if (aDependency.isVar())
            {
                DependencyVar aDependencyVar = (DependencyVar)aDependency;
                aPathList.add(aDependencyVar.getPath());
            }
            else if (aDependency.isProject())
            {
                DependencyProject aDependencyProject = (DependencyProject)aDependency;

                aPathList.add(aDependencyProject.getProject().dist__package_jar.getPath());

                aPathList.addAll(aDependencyProject.getProject().getDependenciesPathList());
            }
        }
        return aPathList;
    }
    
    /**
     * global.build.xml is regenerated on every call from its template with the Eclipse project
     * name. custom.build.xml is written only when it is missing, so local edits to it are kept.
     */
    public void generateBuildFiles() throws Exception
    {
        File aGlobalBuildFile = new File(this.maintenance.getDirectory().getPath() + File.separatorChar + "global.build.xml");
        File aCustomBuildFile = new File(this.maintenance.getDirectory().getPath() + File.separatorChar + "custom.build.xml");
        TemplateGenerator aGenerator = new TemplateGenerator();
        aGenerator.start();
        ArrayList<TemplateData> aTemplateDataList = new ArrayList<TemplateData>();
        aTemplateDataList.add(new TemplateData("projectname", this.getEclipseProjectName()));
        FileUtil.setContent(aGlobalBuildFile.getPath(), aGenerator.generateContent(JavaProjectGeneratorResources.class, "maintenance/global.build.xml.vm", "UTF-8", aTemplateDataList));
        if (!aCustomBuildFile.exists())
            FileUtil.setContent(aCustomBuildFile.getPath(), aGenerator.generateContent(JavaProjectGeneratorResources.class, "maintenance/custom.build.xml.vm", "UTF-8", aTemplateDataList));
    }

    /**
     * True when the jar is missing, the recorded Java target or class-file version differs from
     * the current one, there is no package build date, or a source file is newer than that date.
     */
    public boolean needRebuildAsJar() throws Exception
    {
        if (!this.dist__package_jar.exists())
            return true;
        // A missing token, as after builddate.txt is deleted, does not equal the current value and
        // forces a rebuild.
        if (!StringUtil.equalsIgnoreCase(this.getBuildToken(BUILD_TOKEN__JAVA_TARGET), String.valueOf(Workspace.getInstance().getWORKSPACE__JAVA_TARGET())))
            return true;
        if (!StringUtil.equalsIgnoreCase(this.getBuildToken(BUILD_TOKEN__JAVA_VERSION), System.getProperty("java.class.version")))
            return true;
        Date aLastBuildDate = this.getBuildDate(BUILD_TOKEN__PACKAGE);
        Date aLastModificationDate = this.getLastModificationDate();
        // A rebuild is needed when no package date is recorded, or when the cached source
        // modification date is later than that date.
        if (aLastBuildDate == null || DateChecker.getInstance().isUpper(aLastModificationDate, aLastBuildDate))
            return true;
        return false;
    }
    
    /**
     * Walks dependency projects recursively. Projects already marked as built in this Transaction
     * are skipped. Any other project whose jar is stale, or whose own dependency projects are
     * stale, makes this method return true.
     */
    public boolean needRebuildDependencyProjectAsJar(final Transaction aTransaction) throws Exception
    {
        this.fillDependencies(aTransaction);
        for (DependencyProject aDependencyProject : this.projectDependencyList)
        {
            if (!aTransaction.isBuiltAsJar(aDependencyProject.getProject()))
            {
                if (aDependencyProject.getProject().needRebuildAsJar() || aDependencyProject.getProject().needRebuildDependencyProjectAsJar(aTransaction))
                    return true;
            }
        }
        return false;
    }

    /**
     * Same checks as needRebuildAsJar, against the with-dependencies jar and its own build date and
     * tokens.
     */
    public boolean needRebuildAsJarWithDependies() throws Exception
    {
        if (!this.dist__packagewithdependencies_jar.exists())
            return true;
        if (!StringUtil.equalsIgnoreCase(this.getBuildToken(BUILD_TOKEN__JAVA_TARGET_WITH_DEPENDENCIES), String.valueOf(Workspace.getInstance().getWORKSPACE__JAVA_TARGET())))
            return true;
        if (!StringUtil.equalsIgnoreCase(this.getBuildToken(BUILD_TOKEN__JAVA_VERSION_WITH_DEPENDENCIES), System.getProperty("java.class.version")))
            return true;
        Date aLastBuildDate = this.getBuildDate(BUILD_TOKEN__PACKAGE_WITH_DEPENDENCIES);
        Date aLastModificationDate = this.getLastModificationDate();
        if (aLastBuildDate == null || DateChecker.getInstance().isUpper(aLastModificationDate, aLastBuildDate))
            return true;
        return false;
    }
    
    /**
     * Builds the plain jar at most once per Transaction. The project is rebuilt when its own state
     * is stale or when a dependency project is. Otherwise it is only marked as built. Returns true
     * only when this call ran the jar tool.
     */
    public final boolean packageAsJar(final Transaction aTransaction) throws Exception
    {
        if (!aTransaction.isBuiltAsJar(this))
        {
            // Read before the rebuild decision, for the log lines only. internalPackageAsJar
            // rewrites these tokens afterwards.
            Date aLastBuildDate = this.getBuildDate(BUILD_TOKEN__PACKAGE);
            Date aLastModificationDate = this.getLastModificationDate();
            String aLastJavaTarget = this.getBuildToken(BUILD_TOKEN__JAVA_TARGET);
            String aCurrentJavaTarget = String.valueOf(Workspace.getInstance().getWORKSPACE__JAVA_TARGET());
            String aLastJavaVersion = this.getBuildToken(BUILD_TOKEN__JAVA_VERSION);
            String aCurrentJavaVersion = System.getProperty("java.class.version");
            // Dependency projects are packaged first, so this project compiles against their fresh
            // jars.
            if (this.needRebuildAsJar())
            {
                info("Packaging project(" + this.getEclipseProjectName() + ")...");
                if (aLastBuildDate != null)
                {
                    info("-->Last build date(" + DateUtil.formatDate(aLastBuildDate, "dd/MM/yyyy HH:mm:ss.SSS") + ")");
                }
                info("-->Last modification date(" + DateUtil.formatDate(aLastModificationDate, "dd/MM/yyyy HH:mm:ss.SSS") + ")");

                if (aLastJavaTarget != null)
                {
                    info("-->Last java target(" + aLastJavaTarget + ")");
                }
                info("-->Current java target(" + aCurrentJavaTarget + ")");

                if (aLastJavaVersion != null)
                {
                    info("-->Last java version(" + aLastJavaVersion + ")");
                }
                info("-->Current java version(" + aCurrentJavaVersion + ")");
                
                
                this.fillDependencies(aTransaction);
                for (DependencyProject aDependencyProject : this.projectDependencyList)
                {
                    if (aDependencyProject.getProject().needRebuildAsJar() || aDependencyProject.getProject().needRebuildDependencyProjectAsJar(aTransaction))
                    {
                        info("Need built dependency project(" + aDependencyProject.getProject().getEclipseProjectName() + ")...");
                        aDependencyProject.getProject().packageAsJar(aTransaction);
                        info("Dependency project(" + this.getEclipseProjectName() + ") successfully built");
                    }
                }
    
                this.internalPackageAsJar(aTransaction);
                info("Project(" + this.getEclipseProjectName() + ") successfully packaged to (" + this.dist__package_jar.getPath() + ")");
                aTransaction.setBuiltAsJar(this);
                return true;
            }
            else if (this.needRebuildDependencyProjectAsJar(aTransaction))
            {
                for (DependencyProject aDependencyProject : this.projectDependencyList)
                {
                    if (aDependencyProject.getProject().needRebuildAsJar() || aDependencyProject.getProject().needRebuildDependencyProjectAsJar(aTransaction))
                    {
                        info("Need built dependency project(" + aDependencyProject.getProject().getEclipseProjectName() + ")...");
                        aDependencyProject.getProject().packageAsJar(aTransaction);
                        info("Dependency project(" + this.getEclipseProjectName() + ") successfully built");
                    }
                }
    
                info("Packaging project(" + this.getEclipseProjectName() + ") ...");
                this.internalPackageAsJar(aTransaction);
                info("Project(" + this.getEclipseProjectName() + ") successfully packaged to (" + this.dist__package_jar.getPath() + ")");
                aTransaction.setBuiltAsJar(this);
                return true;
            }
            else
            {
                // aLastBuildDate is not null here, because needRebuildAsJar returned false, which
                // requires a recorded package date.
                info("No need to package-jar project(" + this.getEclipseProjectName() + "), last build date(" + DateUtil.formatDate(aLastBuildDate, "dd/MM/yyyy HH:mm:ss.SSS") + ") vs last modification date(" + DateUtil.formatDate(aLastModificationDate, "dd/MM/yyyy HH:mm:ss.SSS") + ")");
                // Marking an up-to-date project as built lets later checks in the same Transaction
                // skip it.
                aTransaction.setBuiltAsJar(this);
                return false;
            }
        }
        // Already handled earlier in this Transaction, so nothing is packaged and false is
        // returned.
        return false;
    }
    
    /**
     * Same decision and marking scheme as packageAsJar, but for the combined jar, tracked by the
     * Transaction's with-dependencies mark and the WITH-DEPENDENCIES tokens.
     */
    public final boolean packageAsJarWithDependencies(final Transaction aTransaction) throws Exception
    {
        if (!aTransaction.isBuiltAsJarWithDependencies(this))
        {
            Date aLastBuildDate = this.getBuildDate(BUILD_TOKEN__PACKAGE_WITH_DEPENDENCIES);
            Date aLastModificationDate = this.getLastModificationDate();
            String aLastJavaTarget = this.getBuildToken(BUILD_TOKEN__JAVA_TARGET_WITH_DEPENDENCIES);
            String aCurrentJavaTarget = String.valueOf(Workspace.getInstance().getWORKSPACE__JAVA_TARGET());
            String aLastJavaVersion = this.getBuildToken(BUILD_TOKEN__JAVA_VERSION_WITH_DEPENDENCIES);
            String aCurrentJavaVersion = System.getProperty("java.class.version");
            if (this.needRebuildAsJarWithDependies())
            {
                info("Packaging project(" + this.getEclipseProjectName() + ") with dependencies...");
                if (aLastBuildDate != null)
                {
                    info("-->Last build date(" + DateUtil.formatDate(aLastBuildDate, "dd/MM/yyyy HH:mm:ss.SSS") + ")");
                }
                info("-->Last modification date(" + DateUtil.formatDate(aLastModificationDate, "dd/MM/yyyy HH:mm:ss.SSS") + ")");

                if (aLastJavaTarget != null)
                {
                    info("-->Last java target(" + aLastJavaTarget + ")");
                }
                info("-->Current java target(" + aCurrentJavaTarget + ")");

                if (aLastJavaVersion != null)
                {
                    info("-->Last java version(" + aLastJavaVersion + ")");
                }
                info("-->Current java version(" + aCurrentJavaVersion + ")");
                
                this.fillDependencies(aTransaction);
                for (DependencyProject aDependencyProject : this.projectDependencyList)
                {
                    // The check uses the dependency's with-dependencies state, but packageAsJar
                    // rebuilds only its plain jar, which is the jar that gets extracted and merged
                    // here.
                    if (aDependencyProject.getProject().needRebuildAsJarWithDependies() || aDependencyProject.getProject().needRebuildDependencyProjectAsJar(aTransaction))
                    {
                        info("Need built dependency project(" + aDependencyProject.getProject().getEclipseProjectName() + ") with dependencies...");
                        aDependencyProject.getProject().packageAsJar(aTransaction);
                        info("Dependency project(" + this.getEclipseProjectName() + ") successfully built with dependencies.");
                    }
                }
    
                this.internalPackageAsJarWithDependencies(aTransaction);
                info("Project(" + this.getEclipseProjectName() + ") successfully packaged with dependencies to (" + this.dist__packagewithdependencies_jar.getPath() + ")");
    
                aTransaction.setBuiltAsJarWithDependencies(this);
                return true;
            }
            else if (this.needRebuildDependencyProjectAsJar(aTransaction))
            {
                for (DependencyProject aDependencyProject : this.projectDependencyList)
                {
                    if (aDependencyProject.getProject().needRebuildAsJarWithDependies() || aDependencyProject.getProject().needRebuildDependencyProjectAsJar(aTransaction))
                    {
                        info("Need built dependency project(" + aDependencyProject.getProject().getEclipseProjectName() + ") with dependencies...");
                        aDependencyProject.getProject().packageAsJar(aTransaction);
                        info("Dependency project(" + this.getEclipseProjectName() + ") successfully built with dependencies.");
                    }
                }
    
                info("Packaging project(" + this.getEclipseProjectName() + ") with dependencies...");
                this.internalPackageAsJarWithDependencies(aTransaction);
                info("Project(" + this.getEclipseProjectName() + ") successfully packaged with dependencies to (" + this.dist__packagewithdependencies_jar.getPath() + ")");
    
                aTransaction.setBuiltAsJarWithDependencies(this);
                return true;
            }
            else
            {
                info("No need to package-with-dependencies project(" + this.getEclipseProjectName() + "), last build date(" + DateUtil.formatDate(aLastBuildDate, "dd/MM/yyyy HH:mm:ss.SSS") + ") vs last modification date(" + DateUtil.formatDate(aLastModificationDate, "dd/MM/yyyy HH:mm:ss.SSS") + ")");
                aTransaction.setBuiltAsJarWithDependencies(this);
                return false;
            }
        }
        return false;
    }

    /**
     * Compiles, deletes the old jar, writes the manifest to a temporary file and runs the jar tool
     * from the classes directory over ".". The build tokens are written only after the jar tool
     * returns, so an exception leaves the project marked stale for the next build.
     */
    protected void internalPackageAsJar(final Transaction aTransaction) throws Exception
    {
        this.compil(aTransaction);
        FileUtil.deleteFile(this.dist__package_jar.getPath());
        File aManifestFile = FileUtil.createTempFile("manifest.txt");
        FileUtil.setContent(aManifestFile, this.manifest.toString());

        JarProcessRunner aJarProcessRunner = new JarProcessRunner(Workspace.getInstance().getWORKSPACE__JDK_HOME(), this.getClasses().getDirectory().getPath());


        aJarProcessRunner.getParameterList().add("\"" + this.dist__package_jar.getPath() + "\"");
        aJarProcessRunner.getParameterList().add("\"" + aManifestFile.getPath() + "\"");
        aJarProcessRunner.getParameterList().add(".");
        
        
        aJarProcessRunner.getListenerList().add(new ProcessRunner.IProcessListener()
        {
            @Override
            public void processInput(String aText)
            {
                EclipseJavaProject.this.info("\n" + aText);
            }
            @Override
            public void processError(String aText)
            {
                EclipseJavaProject.this.error("\n" + aText);
            }
        });
        aJarProcessRunner.run();

        this.setBuildToken(BUILD_TOKEN__JAVA_TARGET, String.valueOf(Workspace.getInstance().getWORKSPACE__JAVA_TARGET()));
        this.setBuildToken(BUILD_TOKEN__JAVA_VERSION, System.getProperty("java.class.version"));
        // The build date is taken after packaging, so sources saved during the build are not newer
        // than it.
        this.setBuildDate(BUILD_TOKEN__PACKAGE, Calendar.getInstance().getTime());
    }
    
    /**
     * Starts a new Transaction, so the dependency objects created here are separate from the
     * caller's Transaction.
     */
    public TreeSet<Dependency> getFullDependencies() throws Exception
    {
        TreeSet<Dependency> aFullDependencyList = new TreeSet<Dependency>();
        this.fillRecursiveDependencies(aFullDependencyList, new Transaction());
        return aFullDependencyList;
    }

    public TreeSet<String> getFullDependencyPathList() throws Exception
    {
        return EclipseJavaProject.getDependenciesPathList(this.getFullDependencies());
    }

    /**
     * Static form of the path collection, run over a given set. It applies the same per-type
     * rules, and project entries again add their plain jar and their own direct-dependency paths.
     */
    public static TreeSet<String> getDependenciesPathList(TreeSet<Dependency> aDependencyList) throws Exception
    {
        TreeSet<String> aPathList = new TreeSet<String>();
        for (Dependency aDependency : aDependencyList)
        {
            if (aDependency.isLocalLib())
            {
                DependencyLocalLib aDependencyLib = (DependencyLocalLib)aDependency;
                aPathList.add(aDependencyLib.getFullPath());
            }
            else if (aDependency.isExternalLib())
            {
                DependencyExternalLib aDependencyLib = (DependencyExternalLib)aDependency;
                aPathList.add(aDependencyLib.getFullPath());
            }
            else if (aDependency.isVar())
            {
                DependencyVar aDependencyVar = (DependencyVar)aDependency;
                aPathList.add(aDependencyVar.getPath());
            }
            else if (aDependency.isProject())
            {
                DependencyProject aDependencyProject = (DependencyProject)aDependency;
                aPathList.add(aDependencyProject.getProject().dist__package_jar.getPath());
                aPathList.addAll(aDependencyProject.getProject().getDependenciesPathList());
            }
        }
        return aPathList;
    }

    
    
    /**
     * Compiles, clears the scratch directory, then extracts and copies every transitive dependency
     * and this project's classes into it. It then runs the jar tool there, removes the scratch
     * directory and records the with-dependencies tokens.
     */
    protected void internalPackageAsJarWithDependencies(final Transaction aTransaction) throws Exception
    {
        this.compil(aTransaction);
        FileUtil.deleteFile(this.dist__packagewithdependencies_jar.getPath());
        // Deleting and recreating the scratch directory keeps classes from an earlier build or a
        // removed dependency out of the new jar.
        FileUtil.deleteDirectory(this.classesWithDependencies.getDirectory());
        FileUtil.createDirectory(this.classesWithDependencies.getDirectory());
        // Skips annotation processor registrations and jar signature files
        FileFilter aFileFilter = new FileFilter()
        {
            @Override
            public boolean accept(File aFile)
            {
                return 
                    !aFile.getName().equals(PROCESSOR_NAME)  
                    && !aFile.getName().toLowerCase().endsWith(".rsa") 
                    && !aFile.getName().toLowerCase().endsWith(".sf")
                    && !aFile.getName().toLowerCase().endsWith(".dsa")
                ;
            }
        };

        // Library and variable dependencies can be excluded through
        // PACKAGE_WITH_DEPENDENCIES__EXCLUDE. Project dependencies are always merged.
        TreeSet<Dependency> aFullDependencyList = this.getFullDependencies();
        for (Dependency aDependency : aFullDependencyList)
        {
            if (aDependency.isLocalLib())
            {
                DependencyLocalLib aDependencyLib = (DependencyLocalLib)aDependency;
                String aPath = aDependencyLib.getFullPath();
                if (!this.isExcludeFromPackageWithDependencies(aPath))
                {
                    String anExtractedPath = extractDependency(aDependencyLib);
                    FileUtil.copyDirectory(anExtractedPath, this.classesWithDependencies.getDirectory().getPath(), aFileFilter);
                    this.info("Directory(" + anExtractedPath + ") copied to (" + this.classesWithDependencies.getDirectory().getPath() + ")");
                }
            }
            else if (aDependency.isExternalLib())
            {
                DependencyExternalLib aDependencyLib = (DependencyExternalLib)aDependency;
                String aPath = aDependencyLib.getFullPath();
                if (!this.isExcludeFromPackageWithDependencies(aPath))
                {
                    String anExtractedPath = extractDependency(aDependencyLib);
                    FileUtil.copyDirectory(anExtractedPath, this.classesWithDependencies.getDirectory().getPath(), aFileFilter);
                    this.info("Directory(" + anExtractedPath + ") copied to (" + this.classesWithDependencies.getDirectory().getPath() + ")");
                }
            }
            else if (aDependency.isVar())
            {
                DependencyVar aDependencyVar = (DependencyVar)aDependency;
                String aPath = aDependencyVar.getPath();
                if (!this.isExcludeFromPackageWithDependencies(aPath))
                {
                    String anExtractedPath = extractDependency(aDependencyVar);
                    FileUtil.copyDirectory(anExtractedPath, this.classesWithDependencies.getDirectory().getPath(), aFileFilter);
                    this.info("Directory(" + anExtractedPath + ") copied to (" + this.classesWithDependencies.getDirectory().getPath() + ")");
                }
            }
            else if (aDependency.isProject())
            {
                DependencyProject aDependencyProject = (DependencyProject)aDependency;
                String anExtractedPath = extractDependency(aDependencyProject);
                FileUtil.copyDirectory(anExtractedPath, this.classesWithDependencies.getDirectory().getPath(), aFileFilter);
                this.info("Directory(" + anExtractedPath + ") copied to (" + this.classesWithDependencies.getDirectory().getPath() + ")");
            }
        }
        // Created first, so the copy also works when javac had no sources to compile. The
        // project's own classes are copied after the dependencies.
        FileUtil.createDirectory(this.getClasses().getDirectory().getPath());
        FileUtil.copyDirectory(this.getClasses().getDirectory().getPath(), this.classesWithDependencies.getDirectory().getPath());
        // The manifest is written inside the scratch directory, because the jar tool runs there
        // and receives it by the relative name manifest.txt.
        FileUtil.setContent(this.classesWithDependencies.getDirectory().getPath() + File.separator + "manifest.txt", this.manifest.toString());
        
        JarProcessRunner aJarProcessRunner = new JarProcessRunner(Workspace.getInstance().getWORKSPACE__JDK_HOME(), this.classesWithDependencies.getDirectory().getPath());
        aJarProcessRunner.getParameterList().add("\"" + this.dist__packagewithdependencies_jar.getPath() + "\"");
        aJarProcessRunner.getParameterList().add("\"manifest.txt\"");
        aJarProcessRunner.getParameterList().add(".");
        aJarProcessRunner.getListenerList().add(new ProcessRunner.IProcessListener()
        {
            @Override
            public void processInput(String aText)
            {
                EclipseJavaProject.this.info("\n" + aText);
            }
            @Override
            public void processError(String aText)
            {
                EclipseJavaProject.this.error("\n" + aText);
            }
        });
        aJarProcessRunner.run();
        
        // A failure to remove the scratch directory is only printed, so the build tokens below are
        // still recorded for a jar that was produced.
        try
        {
            FileUtil.deleteDirectory(this.classesWithDependencies.getDirectory());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        this.setBuildToken(BUILD_TOKEN__JAVA_TARGET_WITH_DEPENDENCIES, String.valueOf(Workspace.getInstance().getWORKSPACE__JAVA_TARGET()));
        this.setBuildToken(BUILD_TOKEN__JAVA_VERSION_WITH_DEPENDENCIES, System.getProperty("java.class.version"));
        this.setBuildDate(BUILD_TOKEN__PACKAGE_WITH_DEPENDENCIES, Calendar.getInstance().getTime());
    }

    /**
     * Plain substring match against the full dependency path. For example, the exclude "servlet"
     * matches .../lib/servlet-api.jar. An empty or absent list excludes nothing.
     */
    private boolean isExcludeFromPackageWithDependencies(final String aDependencyPath)
    {
        Collection<String> aStringList = this.propertyManager.PACKAGE_WITH_DEPENDENCIES__EXCLUDE.getValue();
        if (!Util.isEmptyOrNull(aStringList))
        {
            for (String anExclude : aStringList)
            {
                if (aDependencyPath.indexOf(anExclude) >= 0)
                    return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Matches against the source directory name, not its full path. For example, the exclude
     * "test" skips both "test" and "src-test".
     */
    private boolean isExcludeFromCompil(final String aDirectory)
    {
        Collection<String> aStringList = this.propertyManager.COMPIL__DIR_EXCLUDE.getValue();
        if (!Util.isEmptyOrNull(aStringList))
        {
            for (String anExclude : aStringList)
            {
                if (aDirectory.indexOf(anExclude) >= 0)
                    return true;
            }
            return false;
        }
        return false;
    }    

    /**
     * Prefixes each message with the project name, so interleaved output from nested dependency
     * builds can be told apart.
     */
    protected final void info(final String aText)
    {
        this.logger.info("[" + this.getProjectName() + "] " + aText);
    }

    protected final void error(final String aText)
    {
        this.logger.error("[" + this.getProjectName() + "] " + aText);
    }

    /**
     * Only source directories count toward modification checks, so changes under lib or the
     * classes directories do not trigger a rebuild by themselves.
     */
    public ArrayList<String> getModificationCheckableDirectoryPathList()
    {
        ArrayList<String> aFilePathList = new ArrayList<String>();
        for (DirectoryDefinition aSrcDirectoryDefinition : this.srcDirectoryList.values())
        {
            aFilePathList.add(aSrcDirectoryDefinition.getDirectory().getPath());
        }
        return aFilePathList;
    }
    
    /**
     * Computed on first call and then reused, so every rebuild check in one build compares against
     * the same date.
     */
    public Date getLastModificationDate() throws Exception
    {
        if (this.lastModificationDate == null)
        {
            this.lastModificationDate = this.retrieveLastModificationDate();
        }
        return this.lastModificationDate;
    }
    
    /**
     * Asks FileUtil for the latest modification date under the project root, with a filter that
     * limits which directories count.
     */
    private Date retrieveLastModificationDate() throws Exception
    {
        this.info("Retrieving last modification date");
        final ArrayList<String> aModificationCheckableDirectoryPathList = this.getModificationCheckableDirectoryPathList();
        for (String aModificationCheckableDirectoryPath : aModificationCheckableDirectoryPathList)
        {
            this.info("Checkable directory for last modification: " + aModificationCheckableDirectoryPath);
        }

        // Directories pass only when their path starts with a source directory path, and files
        // always pass. The match is a plain prefix test, so /p/src also lets /p/src2 through.
        Date aLastModificationDate = FileUtil.getFileOrDirectoryLastModificationDate(this.getDirectory().getPath(), new FileFilter()
        {
            @Override
            public boolean accept(File aFile)
            {
                if (aFile.isDirectory())
                {
                    for (String aModificationCheckableDirectoryPath : aModificationCheckableDirectoryPathList)
                    {
                        if (aFile.getPath().startsWith(aModificationCheckableDirectoryPath))
                            return true;
                    }
                    return false;
                }
                else
                {
                    return true;
                }
            }
        });
        this.info("Last modification date retrieved: " + DateUtil.formatDate(aLastModificationDate, "dd/MM/yyyy HH:mm:ss.SSS"));
        return aLastModificationDate;
    }
    
    /**
     * Stores the date as text formatted by DateConverterChrono, which getBuildDate parses back
     * with the same converter.
     */
    protected void setBuildDate(final String aToken, final Date aDate) throws Exception
    {
        this.setBuildToken(aToken, DateConverterChrono.getInstance().formatAsString(aDate));
    }

    /**
     * Rewrites the whole token file for each update. On first use the file is created holding just
     * this token, then it is read back, updated and written again. Tokens are kept in a HashMap,
     * so their order in the file is not preserved.
     */
    protected void setBuildToken(final String aToken, final String aValue) throws Exception
    {
        if (!this.maintenance__builddate_txt.exists())
        {
            Map<String, String> aMap = new HashMap<String, String>();
            aMap.put(aToken, aValue);
            FileUtil.setContent(this.maintenance__builddate_txt, Util.formatMapAsString(aMap, '\n', '='));
        }
        String aContent = FileUtil.getContent(this.maintenance__builddate_txt);
        Map<String, String> aMap = Util.parseAsStringMap(aContent, '\n', '=');
        aMap.put(aToken, aValue);
        FileUtil.setContent(this.maintenance__builddate_txt, Util.formatMapAsString(aMap, '\n', '='));
    }

    /**
     * Returns null when the token is missing or blank, which the rebuild checks treat as never
     * built.
     */
    protected Date getBuildDate(final String aToken) throws Exception
    {
        String aValue = this.getBuildToken(aToken);
        if (!Util.isEmptyOrNull(aValue))
        {
            return DateConverterChrono.getInstance().parseFromString(aValue);
        }
        return null;
    }

    /**
     * Returns null when the file is missing or empty, the key is absent or the value is blank.
     * Values are trimmed, so stray whitespace around a value does not break comparisons.
     */
    protected String getBuildToken(final String aToken) throws Exception
    {
        if (this.maintenance__builddate_txt.exists())
        {
            String aContent = FileUtil.getContent(this.maintenance__builddate_txt);
            if (!Util.isEmptyOrNull(aContent))
            {
                Map<String, String> aMap = Util.parseAsStringMap(aContent, '\n', '=');
                if (aMap.containsKey(aToken))
                {
                    String aValue = aMap.get(aToken);
                    if (!Util.isEmptyOrNull(aValue))
                    {
                        return aValue.trim();
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Registers the in-memory .classpath and .project as files, then generates the project tree
     * through the superclass.
     */
    public void create() throws Exception
    {
        this.addFile(DotClassPath.FILE_NAME, this.dotClassPath.toString());
        this.addFile(DotProject.FILE_NAME, this.dotProject.toString());
        super.generate();
    }
    
    /**
     * Deleting builddate.txt removes every build token, so both packaging calls see a rebuild as
     * needed. The shared Transaction lets the combined build skip dependency projects that the
     * plain build already handled.
     */
    public static void main(String[] args) throws Exception 
    {
        Transaction aTransaction = new Transaction();
        EclipseJavaProject aProject = new EclipseJavaProject(new EmptyLoggerImpl(), "taldeviaAnt");
        FileUtil.deleteFile(aProject.maintenance__builddate_txt.getPath());
        aProject.packageAsJar(aTransaction);
        aProject.packageAsJarWithDependencies(aTransaction);
    }
}
