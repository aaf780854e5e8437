package com.samsung.nms.extract.output.string;

import java.util.Hashtable;

/**
 * 구문별 StringExtractor 를 담고 있는 싱글톤
 *
 */
public class StringExtractorContainer {

	private static StringExtractorContainer m_instance = null;
	private Hashtable m_hash = new Hashtable();

    public static synchronized StringExtractorContainer getInstance(){
    	if (m_instance == null){
    		m_instance = new StringExtractorContainer();
    	}
    	return m_instance;
    }
    
    /**
     * 생성자, non-public
     */
    private StringExtractorContainer(){
    }
    
    /**
     * 구문과 같은 이름의 StringExtractor 를 Hashtable 에서 가져온다.
     * 없으면 같은 패키지의 클래스를 생성하여 저장한다.
     * 
     * @param syntax
     * @return StringExtractor
     * @throws Exception
     */
    public StringExtractor get(String syntax) throws Exception{
    	
    	// The syntax is a simple class name in this package, e.g. "Counter32" names
    	// string.Counter32.
    	String fullName = getClass().getPackage().getName() + "." + syntax;
    	
    	// One cached instance per class is shared across calls and threads, so implementations
    	// must keep no per-call state.
    	StringExtractor extractor = (StringExtractor)m_hash.get(fullName);
    	
    	if (extractor == null){
			try{
				// An unknown syntax returns null uncached, so the class is looked up again on
				// every call.
				Class cls = Class.forName(fullName);
				extractor = (StringExtractor)cls.newInstance();
				m_hash.put(fullName, extractor);
			} 
			catch (ClassNotFoundException fe){ /** 존재하지 않는 클래스는 그냥 패스 */ }
			catch (Exception e){ 
				// Other failures are only printed, and null is returned.
				e.printStackTrace(); 
			};
    	}
    	
    	return extractor;
    }

}
