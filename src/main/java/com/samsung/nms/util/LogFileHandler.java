/*
 * Writes java.util.logging records to files named name_<date>.log in one directory, starting a new
 * file when the calendar field chosen from the date pattern changes and, when a size limit is set,
 * renaming a full file with a time suffix and continuing in a fresh one. init resolves settings
 * from arguments or LogManager properties, builds a FileQueue that scans the directory, then
 * openFiles takes an exclusive lock on name.lck and opens the current file. The FileQueue keeps at
 * most count dated files, deleting the oldest together with every file whose name begins with its
 * name. The lock is held until close.
 */
package com.samsung.nms.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

public class LogFileHandler extends StreamHandler {
  /**
   * Value of m_calfield1, plus m_calfield2 when that is not -1, at the last open; publish compares
   * it with the current value to detect a rollover.
   */
  private int m_currentDate;

  private int m_calfield1 = Calendar.DAY_OF_YEAR; // default. day_of_year

  /**
   * Nothing in this class sets it to anything but -1, so the sums in openFiles and publish use
   * m_calfield1 alone.
   */
  private int m_calfield2 = -1;

  private String
      m_lockFileName;

  private FileQueue m_files; // queue of log files, limited to the file count

  /**
   * Pattern for the date part of file names, used by FileQueue.getFile to build names and by
   * FileQueue.accept to recognise them.
   */
  private SimpleDateFormat m_formatter;

  /**
   * Size limit in bytes; 0 means files are never split.
   */
  private int maxFileSize = 0;

  private FileOutputStream m_lockStream;

  /**
   * Suffix for split backups, so a split at 14:30:05 appends ".143005".
   */
  private SimpleDateFormat m_secFormat = null;

  public LogFileHandler() throws Exception {
  }

  public LogFileHandler(String levelStr, String filterStr, String formatterStr,
      String date_format, String path, String name, String countStr, String limit)
      throws Exception {
    init(levelStr, filterStr, formatterStr, date_format, path, name, countStr, limit);
  }

  public LogFileHandler(String levelStr, String filterStr, String formatterStr,
      String date_format, String path, String name, String countStr, String limit, String encoding)
      throws Exception {
    init(levelStr, filterStr, formatterStr, date_format, path, name, countStr, limit, encoding);
  }

  /**
   * Reads each setting from the LogManager property <runtime class name>.<key>, such as ".count"
   * or ".path"; a missing property arrives as null and gets its default in the nine-argument init.
   */
  public void init(String name) throws Exception {
    LogManager lMgr = LogManager.getLogManager();
    String cName = getClass().getName();
    String formatterStr =
        lMgr.getProperty(new StringBuffer().append(cName).append(".formatter").toString());
    String countStr =
        lMgr.getProperty(new StringBuffer().append(cName).append(".count").toString());
    String path = lMgr.getProperty(new StringBuffer().append(cName).append(".path").toString());
    String filterStr =
        lMgr.getProperty(new StringBuffer().append(cName).append(".filter").toString());
    String levelStr =
        lMgr.getProperty(new StringBuffer().append(cName).append(".level").toString());
    String date_format =
        lMgr.getProperty(new StringBuffer().append(cName).append(".dateformat").toString());
    String limit =
        lMgr.getProperty(new StringBuffer().append(cName).append(".limit").toString());
    String encoding =
        lMgr.getProperty(new StringBuffer().append(cName).append(".encoding").toString());

    init(levelStr, filterStr, formatterStr, date_format, path, name, countStr, limit, encoding);
  }

  public void init(String levelStr, String filterStr, String formatterStr, String date_format,
      String path, String name, String countStr, String limit) throws Exception {
    init(levelStr, filterStr, formatterStr, date_format, path, name, countStr, limit, null);
  }

  public void init(String levelStr, String filterStr, String formatterStr, String date_format,
      String path, String name, String countStr, String limit, String encoding) throws Exception {
    // count defaults to 5 and is raised to at least 1; a non-numeric value throws
    // NumberFormatException out of init.
    int cStr = 0;
    if (countStr != null) {
      cStr = Integer.parseInt(countStr.trim());
    } else {
      cStr = 5;
    }
    if (cStr < 1) {
      cStr = 1;
    }
    if (levelStr != null) {
      setLevel(Level.parse(levelStr.trim()));
    }

    // The pattern also sets the rollover field in setDateFormat, so the default yyyy_MM_dd rolls
    // over daily.
    if (date_format == null) { // default day of year format
      date_format = "yyyy_MM_dd";
    }
    setDateFormat(date_format);

    if (filterStr != null) {
      // Filter and formatter are created by class name through their no-argument constructors; a
      // bad name or failed cast propagates out of init.
      setFilter((Filter) Class.forName(filterStr.trim()).newInstance());
    }
    if (formatterStr != null) {
      setFormatter((Formatter) Class.forName(formatterStr.trim()).newInstance());
    }

    if (path == null) {
      path = new StringBuffer().append(System.getProperty("nms.home")).append("/var").toString();
    } else {
      path = EnvUtil.getProperty(path);
    }

    if (name == null) {
      name = System.getProperty("proc.name");
      if (name == null) {
        name = "unknown_log";
      }
    } else {
      name = EnvUtil.getProperty(name);
    }

    path = path.trim();
    name = name.trim();

    // limit is given in megabytes: "10" becomes 10 * 1024 * 1024 = 10485760 bytes.
    if (limit != null) {
      maxFileSize = Integer.parseInt(limit.trim()) * 1024 * 1024;
    }
    
    // An encoding that StreamHandler rejects falls back to the platform default instead of failing
    // init.
    try {
      setEncoding(encoding);
    } catch (Exception excep) {
      // ignore
      try{
        setEncoding(null);
      }catch(Exception e){
        //ignore
      }
    }

    String fsep = System.getProperty("file.separator");
    m_secFormat = new SimpleDateFormat("HHmmss");

    m_lockFileName = new StringBuffer().append(path).append(fsep).append(name).append(".lck").toString();

    // setDateFormat must already have run, because the directory scan calls accept, which uses
    // m_formatter; openFiles must come after, since it takes the current file from this queue.
    m_files = new FileQueue(cStr, path, name);
    
    openFiles();

  }

  /**
   * Takes a non-blocking exclusive lock on name.lck; when tryLock returns null the lock is held
   * elsewhere and init fails, so a second handler with the same path and name stops instead of
   * sharing the files.
   */
  private void openFiles() throws Exception {
    FileChannel fc = null;
    try {
      m_lockStream = new FileOutputStream(m_lockFileName);
      fc = m_lockStream.getChannel();
    } catch (IOException ix) {
      m_lockStream.close();
      throw ix;
    }

    try {
      FileLock fl = fc.tryLock();
      if (fl == null) {
        m_lockStream.close();
        throw new Exception("obtained lock is null......");
      }
    } catch (IOException ix) {
      throw ix;
    }
    
    changeFilePermission(m_lockFileName, "664");    
    
    Calendar cals = Calendar.getInstance();
    // Sets the rollover baseline before the first record is written.
    m_currentDate = cals.get(m_calfield1);
    if (m_calfield2 != -1) {
      m_currentDate += cals.get(m_calfield2);
    }
    // getFile returns {File, Boolean}; the Boolean is true when the file is already queued, so it
    // is appended to instead of truncated.
    Object[] param = m_files.getFile();
    open((File) param[0], ((Boolean) param[1]).booleanValue());

  }

  /**
   * Exceptions are swallowed, so when the file cannot be opened the handler keeps the stream it
   * had; setOutputStream flushes and closes any previous stream.
   */
  private void open(File fname, boolean append) {
    try {
      FileOutputStream fout = new FileOutputStream(fname.toString(), append);
      changeFilePermission(fname.toString(), "664");
      setOutputStream(new BufferedOutputStream(fout));
    } catch (Exception e) {
    }
  }

  public synchronized void publish(LogRecord record) {
    if (!isLoggable(record)) {
      return;
    }

    // A current file deleted from disk, or a new name after the date changed, is opened here so
    // the record lands in a file that exists.
    Object[] param = m_files.getFile();
    File curFile = (File) param[0];
    if (!curFile.exists()) {
      open((File) param[0], ((Boolean) param[1]).booleanValue());

    }

    super.publish(record);
    // Flushing each record puts its bytes on disk, so curFile.length() below sees the real size.
    flush();

    Calendar calendar = Calendar.getInstance();
    int currentDate = calendar.get(m_calfield1);
    if (m_calfield2 != -1) {
      currentDate += calendar.get(m_calfield2);
    }
    
    // For DAY_OF_YEAR the value changes at midnight, for example from 365 to 1; the new file is
    // opened here, or reopened for appending when the check above already created it.
    if (m_currentDate != currentDate) {
      m_currentDate = currentDate;
      param = m_files.getFile();
      open((File) param[0], ((Boolean) param[1]).booleanValue());
    } else {
      // Size is checked only when no rollover happened; with a 10 MB limit the split follows the
      // first write that leaves the file at 10485760 bytes or more.
      if(maxFileSize > 0 && curFile.length() >= maxFileSize){
        splitFile(curFile);
      }
    }    

  }

  private synchronized void splitFile(File currentFile) {
    Level oldLevel = this.getLevel();
    setLevel(Level.OFF);
    super.close();
    // A backup such as app_x.log.143005 begins with the dated file's name, so removeFamilyFiles
    // deletes it together with that file.
    File backupFile = new File(new StringBuffer().append(currentFile.getAbsolutePath()).append(".").append(m_secFormat.format(new Date())).toString());
    // When the rename fails the file is appended to, so its content is kept.
    open(currentFile, !currentFile.renameTo(backupFile));
    setLevel(oldLevel);
  }
  
  /**
   * Closing the lock stream closes its channel, which releases the file lock so another handler
   * can take the same name.
   */
  public synchronized void close() {
    super.close();

    try {
      m_lockStream.close();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    m_lockFileName = null;
    m_lockStream = null;
  }

  /**
   * Runs chmod through Platform.exec, for example "chmod 664 /dir/app.lck"; nothing is done when
   * os.name starts with "Windows".
   */
  private void changeFilePermission(String filePathAndName, String perm) {
    String os = System.getProperty("os.name");
    if (os.startsWith("Windows")) {
      return;
    }
    String command = new StringBuffer().append("chmod ").append(perm).append(" ").append(filePathAndName).toString();
    Platform.exec(command);
  }
  
  /**
   * Picks the finest of d, M and y found in the pattern as the rollover field, so "yyyy_MM" rolls
   * over monthly and "yyyy" yearly.
   */
  private void setDateFormat(String date_format) {
    m_formatter = new SimpleDateFormat(date_format);
    if(date_format.indexOf("d") > 0) {  
      m_calfield1 = Calendar.DAY_OF_YEAR;
    } else if(date_format.indexOf("M") > 0) {
      m_calfield1 = Calendar.MONTH;
    }else if(date_format.indexOf("y") > 0) {
      m_calfield1 = Calendar.YEAR;
    }else {  // default day of year format
      m_calfield1 = Calendar.DAY_OF_YEAR;
    }
  }

  /**
   * Ordered list of dated log files, oldest first, holding at most m_count entries; it also serves
   * as the filename filter for the startup scan.
   */
  private class FileQueue implements FilenameFilter {
    private final String m_fileSeparator = System.getProperty("file.separator");

    private int m_count;

    private String m_path;

    private String m_name;

    private Vector m_fileQueue;

    private FamilyFileNameFilter familyFilter = null;

    private FileQueue(int count, String path, String name) throws Exception {

      m_name = name;
      m_count = count;
      // Normalised through File so it compares equal to dir.toString() in accept.
      m_path = new File(path).toString();
      m_fileQueue = new Vector(count);
      familyFilter = new FamilyFileNameFilter();
      configureFileQueue();

    }

    private void configureFileQueue() throws Exception {
      File dir = new File(m_path);
      if (!dir.isDirectory()) {
        dir.mkdirs();
        changeFilePermission(m_path, "775");
      }

      // Only files named name_<date>.log directly in m_path. accept compares directories with m_path,
      // which is normalized through File.
      File fileList[] = dir.listFiles(this);
      String t1, t2;
      File temp;
      // Bubble sort by full path; since every name shares path and prefix, the order follows the
      // date text, which is chronological for year-first patterns like yyyy_MM_dd.
      for (int i = fileList.length - 1; i >= 0; i--) {
        for (int j = 0; j < i; j++) {
          t1 = fileList[j].toString();
          t2 = fileList[j + 1].toString();
          if (t1.compareTo(t2) > 0) {
            temp = fileList[j];
            fileList[j] = fileList[j + 1];
            fileList[j + 1] = temp;
          }
        }
      }

      // Keeps the newest m_count files: with 7 files and count 5, index is 2, entries 2 to 6 are
      // queued, and entries 0 and 1 are deleted with their family files.
      if (fileList.length > m_count) {
        int index = fileList.length - m_count;
        for (int i = index; i < fileList.length; i++) {
          m_fileQueue.addElement(fileList[i]);
        }
        for (int j = 0; j < index; j++) {
          fileList[j].delete();
          removeFamilyFiles(fileList[j].getName());
        }
      } else {
        for (int i = 0; i < fileList.length; i++) {
          m_fileQueue.addElement(fileList[i]);
        }
      }
    }

    private boolean isFullQueue() {
      return (m_count <= m_fileQueue.size());
    }

    private boolean isEmptyQueue() {
      return m_fileQueue.isEmpty();
    }

    /**
     * Returns false when full; getFile removes an entry first, so its call always adds.
     */
    private boolean addFile(File file) {
      if (isFullQueue()) {
        return false;
      }
      m_fileQueue.addElement(file);
      return true;
    }

    /**
     * Drops the oldest entry, deletes it and every file in the directory whose name starts with
     * its name, such as its split backups.
     */
    private boolean removeFile() {
      if (isEmptyQueue()) {
        return false;
      }
      Object obj = m_fileQueue.firstElement();
      m_fileQueue.removeElement(obj);
      File file = (File)obj;
      file.delete();
      removeFamilyFiles(file.getName());
      return true;
    }

    private void removeFamilyFiles(String fileName) {
      File dir = new File(m_path);
      familyFilter.setFileName(fileName);
      File fileList[] = dir.listFiles(familyFilter);
      for (int i = 0; i < fileList.length; i++) {
        fileList[i].delete();
      }
    }

    /**
     * Builds path/name_<date>.log from the current time with spaces turned into underscores, then
     * searches the queue from the newest end; an unknown name evicts the oldest file when the
     * queue is full.
     */
    private Object[] getFile() {
      Object[] retVal = new Object[2];
      String currentDate = m_formatter.format(new Date()).toString();
      String fileName =
                        new StringBuffer().append(m_path).append(m_fileSeparator).append(m_name)
                            .append("_").append(currentDate.replaceAll(" ", "_")).append(".log").toString();

      for (int f = m_fileQueue.size() - 1; f >= 0; f--) {
        if (fileName.equals(m_fileQueue.elementAt(f).toString())) {
          retVal[0] = m_fileQueue.elementAt(f);
          retVal[1] = new Boolean(true);
          return retVal;
        }
      }

      File file = new File(fileName);

      if (isFullQueue()) {
        removeFile();
      }

      addFile(file);
      retVal[0] = file;
      retVal[1] = new Boolean(false);
      return retVal;
    }

    public boolean accept(File dir, String name) {
      // Between "name_" and ".log" there must be a date of m_formatter (spaces written as
      // underscores), so the logs of a handler named e.g. name_x stay out.
      ParsePosition pos = new ParsePosition(m_name.length() + 1);
      if (dir.toString().equals(m_path)
          && name.startsWith(new StringBuffer().append(m_name).append("_").toString()) && name.endsWith(".log")
          && !name.endsWith(".lck")
          && new SimpleDateFormat(m_formatter.toPattern().replace(' ', '_')).parse(name, pos) != null
          && pos.getIndex() == name.length() - 4) {
        return true;
      }

      return false;
    }
  }

  private class FamilyFileNameFilter implements FilenameFilter {
    String fileName = "";

    public FamilyFileNameFilter() {

    }

    public void setFileName(String name) {
      fileName = name;
    }

    /**
     * Matches by prefix on the full dated name, ".log" included, so the handler's other dated
     * files do not match.
     */
    public boolean accept(File dir, String name) {
      if (name.startsWith(fileName)) {
        return true;
      }
      return false;
    }
  }

}
