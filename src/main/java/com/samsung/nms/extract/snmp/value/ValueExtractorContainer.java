/*
 * Lazily created singleton mapping an SNMP syntax name to a ValueExtractor class in this package,
 * creating it by reflection and caching the instance.
 */
package com.samsung.nms.extract.snmp.value;

import java.util.Hashtable;

public class ValueExtractorContainer {
	
	private static ValueExtractorContainer m_instance;
	
	// Hashtable 가 사용됨.
    private Hashtable m_hash = new Hashtable();
    
	/**
	 * Synchronized so concurrent first calls share one container.
	 */
	public static synchronized ValueExtractorContainer getInstance () {
	    if( m_instance == null ) {
	      m_instance = new ValueExtractorContainer();
	    }
	    return m_instance;
	}

	private ValueExtractorContainer () {
		
	}

	public ValueExtractor get ( String syntax ) throws Exception {
		
		// e.g. "OCTET STRING" resolves to this package's OCTET_STRING class.
		syntax = syntax.replaceAll(" ", "_");
        String fullName = new StringBuffer().append(this.getClass().getPackage().getName()).append(".").append(syntax).toString();
        ValueExtractor extractor = (ValueExtractor) m_hash.get(fullName);

        if ( extractor == null ) {
            try {
                Class cls = Class.forName(fullName);
                extractor = (ValueExtractor) cls.newInstance();
                m_hash.put(fullName, extractor);
            } catch(Exception e) {
            	// Although the method declares Exception, failures yield null and are not cached,
            	// so each later call retries the lookup.
            	return null;
            }
        }
        return extractor;
    }
}
