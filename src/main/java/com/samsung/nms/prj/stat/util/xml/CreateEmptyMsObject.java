/*
 * Writes a data file of empty records, one line per message defined for an NE type and version,
 * under nms.home's var/pm directory in a folder named after the three DN numbers. createEmpty
 * lists the messages through PmMsnXml and builds one EmptyMsObject for each, carrying the event
 * time, message name and id, and the DNs. It writes each object's trimmed getDbFormat(1L) text and
 * skips blank results. FileWriter(File) replaces any existing file. Errors are printed, not
 * thrown.
 */
package com.samsung.nms.prj.stat.util.xml;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Vector;

public class CreateEmptyMsObject
{
	String neType, neVersion;
	String eventTime;
	int dn1, dn2, dn3;

	public CreateEmptyMsObject(String neType, String neVersion, String eventTime, int dn1, int dn2, int dn3)
	{
		this.neType = neType;
		this.neVersion = neVersion;
		this.eventTime = eventTime;
		this.dn1 = dn1;
		this.dn2 = dn2;
		this.dn3 = dn3;
		
		System.out.println("CreateEmtpyMsObject");
		System.out.println("dn1 = " + dn1 + ", dn2 = " + dn2 + ", dn3 = " + dn3);
	}

	public void createEmpty()
	{
		PmMsnXml pmMsnXml = new PmMsnXml(neType, neVersion);
		Vector msnVector = pmMsnXml.getMsnVector();

		// For example, dn1=10, dn2=1 and dn3=2 give <nms.home>/var/pm/10.1.2/dbPm.dat once ".dat"
		// is appended below. FileWriter does not create the 10.1.2 directory, so if it is absent
		// the exception is caught and printed.
		String fileName = dn1+"."+dn2+"."+dn3+"/"+"dbPm";
		String dataFileName = "dbPm.dat";
		
		String nmsHome = System.getProperty("nms.home");

		// Fallback used when the nms.home system property is unset.
		if(nmsHome == null) nmsHome = "/home/ssems/nms";

		fileName = nmsHome+"/var/pm/"+fileName;
		String emptyDir = nmsHome+"/var/pm/"+dn1+"."+dn2+"."+dn3;
		
		File dbFile = new File(fileName+".dat");
		FileWriter out = null;
		PrintWriter p = null;

		try
		{
			out = new FileWriter(dbFile);
			p = new PrintWriter(out);

			EmptyMsObject msObject = null;
			for(int i = 0 ; i < msnVector.size() ; i++)
			{
				String msn = (String)msnVector.get(i);
				int msnId = pmMsnXml.getMsnId(msn);
				// A new object for each message keeps one message's fields from carrying into the
				// next record.
				msObject = new EmptyMsObject(neType, neVersion, pmMsnXml);
				msObject.setEventTime(eventTime);
				msObject.setMsn(msn);
				msObject.setMsnId(msnId);

				msObject.setDn1(dn1);
				msObject.setDn2(dn2);
				msObject.setDn3(dn3);

				String outputStr = msObject.getDbFormat(1L);
				outputStr = outputStr.trim();

				// Blank results are skipped, so the file contains no empty lines.
				if(outputStr.equals("")) continue;

				p.println(outputStr);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			if(p != null) p.close();
		}
		// Closing the PrintWriter flushes the buffered lines and also closes the underlying
		// FileWriter.
		if(p != null) p.close();
	}

	public void testCreateEmpty()
	{
		// Same loop as createEmpty, but the message list comes from a PmMsnXml built with the
		// integer 1.
		PmMsnXml pmMsnXml = new PmMsnXml(1);
		Vector msnVector = pmMsnXml.getMsnVector();
		
		String fileName = dn1+"."+dn2+"."+dn3+"/"+"dbPm";
		String dataFileName = "dbPm.dat";

		String nmsHome = System.getProperty("nms.home");

		if(nmsHome == null) nmsHome = "/home/ssems/nms";
		
		// Output goes to this fixed file instead of the DN directory.
		fileName = "C:\\temp\\dbFile";
		String emptyDir = nmsHome+"/var/pm/"+dn1+"."+dn2+"."+dn3;
		
		File dbFile = new File(fileName+".dat");
		FileWriter out = null;
		PrintWriter p = null;

		try
		{
			out = new FileWriter(dbFile);
			p = new PrintWriter(out);

			EmptyMsObject msObject = null;
			for(int i = 0 ; i < msnVector.size() ; i++)
			{
				String msn = (String)msnVector.get(i);
				int msnId = pmMsnXml.getMsnId(msn);
				msObject = new EmptyMsObject(neType, neVersion, pmMsnXml);
				msObject.setEventTime(eventTime);
				msObject.setMsn(msn);
				msObject.setMsnId(msnId);

				msObject.setDn1(dn1);
				msObject.setDn2(dn2);
				msObject.setDn3(dn3);

				String outputStr = msObject.getDbFormat(1L);
				outputStr = outputStr.trim();

				if(outputStr.equals("")) continue;

				p.println(outputStr);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			if(p != null) p.close();
		}
		if(p != null) p.close();
	}
}
