/*
 * Lazily created singleton that maps an SNMP syntax name to an IndexExtractor class in this
 * package, instantiates it by reflection and caches the instance for reuse.
 */
package com.samsung.nms.extract.snmp.index;

import java.util.Hashtable;

public class IndexExtractorContainer
{
	private static IndexExtractorContainer m_instance;
	
	// Hashtable 가 사용됨.
    private Hashtable m_hash = new Hashtable();
    
	/**
	 * Synchronized so concurrent first calls create only one container.
	 */
	public static synchronized IndexExtractorContainer getInstance () {
	    if( m_instance == null ) {
	      m_instance = new IndexExtractorContainer();
	    }
	    return m_instance;
	}

	private IndexExtractorContainer () {
		
	}

	public IndexExtractor get ( String syntax ) {
		// Spaces become underscores to form a class name, e.g. "OCTET STRING" resolves to this
		// package's OCTET_STRING class.
		syntax = syntax.replaceAll(" ", "_");
        String fullName = new StringBuffer().append(this.getClass().getPackage().getName()).append(".").append(syntax).toString();
        IndexExtractor extractor = (IndexExtractor) m_hash.get(fullName);

        if ( extractor == null ) {
            try {
                Class cls = Class.forName(fullName);
                extractor = (IndexExtractor) cls.newInstance();
                m_hash.put(fullName, extractor);
            } catch(Exception e) {
            	// Unknown or uninstantiable classes yield null and are not cached, so the lookup
            	// is retried on each call and callers must handle null.
            	return null;
            }
        }
        return extractor;
    }
}
