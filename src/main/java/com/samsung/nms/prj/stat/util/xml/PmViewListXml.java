/*
 * Loads an XML view list from a file under the statistics directory of the "nms.home" system
 * property (default "/home/ssems/nms") or from a URL, keeps its root element, and reads or
 * rewrites it. Under the root, each child is a view, each view child is named by an msn, and each
 * of those holds "mt" elements whose text is an mt. To write, a caller sets the view name, adds mt
 * and msn values in matching order with addMt and addMsn, then calls createViewList, which
 * rebuilds that view and saves the whole document to fileName. The getters walk root, view and msn
 * levels in document order.
 */
package com.samsung.nms.prj.stat.util.xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * 통계 조회 단위를 발생시키기 위한 기초 정보를 구축한다.
 */
public class PmViewListXml 
{
	/**
	 * Root of the loaded tree; after a failed load it is an empty "VIEW_LIST" element.
	 */
	Element _root = null;
	/**
	 * Null when nothing was parsed from a file; the save methods then wrap _root in a new
	 * Document.
	 */
	Document _doc = null;

	/**
	 * Name of the view element that createViewList and deleteViewList act on.
	 */
	String _viewName = "view";

	Logger _log = null;
	String fileName = null;
	boolean isLog = true;
	
	/**
	 * mtVector and msnVector are parallel lists: entry i of each forms one msn/mt pair for
	 * createViewList.
	 */
	Vector mdVector = new Vector(0);
	Vector mtVector = new Vector(0);
	Vector msnVector = new Vector(0);
	
	Vector _viewListNameVector = new Vector(0);
	Vector _viewItemVector = new Vector(0);
	
	String _time;
	String _url;
	
	// url에서 viewList.xml을 읽어온다.
	public PmViewListXml(String url)
	{
		_url = url;
		if (this._log == null && isLog)
			System.out.println("[St.] PmViewListXml : PmViewListXml(URL), url = " + url);
		createRootElement(url);

	}

	public PmViewListXml(String url, boolean isLog)
	{
		_url = url;
		this.isLog = isLog;
		if (this._log == null && isLog)
			System.out.println("[St.] PmViewListXml : PmViewListXml(URL), url = " + url);
		createRootElement(url);

	}

	/**
	 * The file name is resolved inside the statistics directory, e.g. "a.xml" becomes nms.home +
	 * "/web/xml/statistics/a.xml".
	 */
	public PmViewListXml(boolean isFullName,String file,Logger log)
	{
		_log = log;
		try {
			String nmsHome = System.getProperty("nms.home");
			if( nmsHome == null ) nmsHome = "/home/ssems/nms";
			fileName = nmsHome+"/web/xml/statistics/"+file;
			if (this._log == null && isLog)
				System.out.println("[St.] PmViewListXml : PmViewListXml, ViewListFileName = " + fileName);
			createRootElement();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public PmViewListXml()
	{
		try {
			String nmsHome = System.getProperty("nms.home");
			if( nmsHome == null ) nmsHome = "/home/ssems/nms";
			fileName = nmsHome+"/web/xml/statistics/viewList.xml";
			if (this._log == null && isLog)
				System.out.println("[St.] PmViewListXml : PmViewListXml, ViewListFileName = " + fileName);
			createRootElement();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public PmViewListXml(Logger log)
	{
		_log = log;
		String nmsHome = System.getProperty("nms.home");
		if( nmsHome == null ) nmsHome = "/home/ssems/nms";
		fileName = nmsHome+"/web/xml/statistics/viewList.xml";
		if (this._log == null && isLog)
			System.out.println("[St.] PmViewListXml : PmViewListXml, ViewListFileName = " + fileName);
		createRootElement();
	}

	/**
	 * Empties the current root first, then loads the new file. The log line prints the given name,
	 * not the resolved path.
	 */
	public void setFileName(String fileName) {
		removeAllElement();
		String nmsHome = System.getProperty("nms.home");
		if( nmsHome == null ) nmsHome = "/home/ssems/nms";
		this.fileName = nmsHome+"/web/xml/statistics/"+fileName;
		if (this._log == null && isLog)
			System.out.println("[St.] PmViewListXml : PmViewListXml, ViewListFileName = " + fileName);
		createRootElement();
	}

	public String getViewListFileName()
	{
		return this.fileName;
	}

	/**
	 * Names are gathered first and removed afterwards so the live child list is not changed while
	 * it is being iterated. removeChild drops the first child with a name, so a name seen twice is
	 * queued twice and both copies go.
	 */
	public void removeAllElement()
	{
		if(_root != null) {
			Vector childName = new Vector(0);
			List childList = _root.getChildren();
			for (Iterator i = childList.iterator(); i.hasNext();) {
				Element childElement = (Element)i.next();
				childName.add(childElement.getName());
			}

			for(int i=0; i<childName.size(); i++) {
				_root.removeChild((String)childName.get(i));
			}
		}
	}

	/**
	 * Loads fileName into _doc and _root. On any failure, such as a missing file, it starts an
	 * empty "VIEW_LIST" root with no document, so a later save creates the file.
	 */
	public void createRootElement()
	{
		try
		{
			if(_root != null) {
				removeAllElement();
			}

	        // No validation, and external general and parameter entities are turned off for the
	        // parse.
	        SAXBuilder builder = new SAXBuilder(false);
	        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			if (this._log == null && isLog)
				System.out.println("[St.] PmViewListXml : PmViewListXml, createRootElement = " + fileName);

			File file = new File(fileName);
	        _doc = builder.build(file);	
			
			_root = _doc.getRootElement();

		} catch (FileNotFoundException e)
		{
			//new file creation
			_root = new Element("VIEW_LIST");
			_doc = null;
			e.printStackTrace();
		}		
		catch (Exception e)
		{
			_root = new Element("VIEW_LIST");
			_doc = null;
			e.printStackTrace();
		}
	}

	/**
	 * Same as the file loader but reads from a URL, and returns "success" or a failure message
	 * starting with "FileNotFound" or "Exception". _doc is left as it was on failure.
	 */
	public String createRootElement(String url)
	{
		try
		{
			if(_root != null) {
				removeAllElement();
			}

	        SAXBuilder builder = new SAXBuilder(false);
	        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			_doc = builder.build(new URL(url));
			
			_root = _doc.getRootElement();

		} catch (FileNotFoundException e)
		{			
			_root = new Element("VIEW_LIST");
			e.printStackTrace();
			
			return "FileNotFound" + e.getMessage();
		}		
		catch (Exception e)
		{
			_root = new Element("VIEW_LIST");
			e.printStackTrace();
			
			return "Exception" + e.getMessage();
		}
		
		return "success";
	}

	// viewList 생성
	public void createViewList()
	{	
		boolean isExistViewName = true;
		Element viewNameElement = _root.getChild(_viewName);
		if(viewNameElement == null) {
			viewNameElement = new Element(_viewName);
			isExistViewName = false;
		}
		else {
			List mtList = viewNameElement.getChildren();
			// JDOM's child list is live, so clearing it detaches the old msn elements from the
			// view.
			mtList.clear();
		}

		// The loop runs over mtVector but reads msnVector at the same index, so msnVector needs at
		// least as many entries as mtVector.
		for(int mtIndex=0; mtIndex<mtVector.size(); mtIndex++) {
			boolean isExistMsn = true;
			
			String mtStr = (String)msnVector.get(mtIndex);

			// Because the view was just emptied, this only finds msn elements added earlier in
			// this same loop.
			Element msnElement =  viewNameElement.getChild(mtStr);

			if(msnElement == null) {
				String msnStr = (String)msnVector.get(mtIndex);
				msnElement = new Element(msnStr);
				isExistMsn = false;
			}

			Element mtElement = new Element("mt");
			mtElement.setText((String)mtVector.get(mtIndex));
			msnElement.addContent(mtElement);

			if(!isExistMsn) {
				viewNameElement.addContent(msnElement);
			}
		}

		if(!isExistViewName) {
			_root.addContent(viewNameElement);
		}

		if( _doc == null ) _doc = new Document(_root);
        FileOutputStream out = null;
		try
		{
			if (this._log == null && isLog)
				System.out.println("[St.] PmViewListXml, createViewList, fileName = " + fileName);
			
			File file = new File(fileName);
			out = new FileOutputStream(file);			
	        // Indents with one space and writes new lines, unlike the plain output of
	        // deleteViewList.
	        XMLOutputter serializer = new XMLOutputter(" ", true);
	        serializer.output(_doc, out);
	        out.flush();
	        out.close();
		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) try { out.close(); } catch (Exception e) {}
		}
	}

	public void addMt(String mt)
   	{
		mtVector.add(mt);
	}

	public void addMsn(String msn)
   	{
		msnVector.add(msn);
	}

	public void setViewName(String viewName)
   	{
		_viewName = viewName;
	}

	// delete viewList.xml view
	public void deleteViewList()
	{	
		Element msnElement =  _root.getChild(_viewName);
		if(msnElement != null) {
			_root.removeContent(msnElement);
		}
		else {
			return;
		}

		if( _doc == null ) _doc = new Document(_root);
        FileOutputStream out = null;
		try
		{
			File file = new File(fileName);
			out = new FileOutputStream(file);			
	        XMLOutputter serializer = new XMLOutputter();
	        serializer.output(_doc, out);
	        out.flush();
	        out.close();
		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) try { out.close(); } catch (Exception e) {}
		}
	}

	/**
	 * Returns the trimmed names of all root children, or an empty vector when the root is missing.
	 */
	public Vector getViewListVector()
	{
		Vector viewListVector = new Vector(0);

		if(_root == null) {
			return viewListVector;
		}

		List viewList = _root.getChildren();
		if(viewList == null) {
			return viewListVector;
		}

		for(Iterator viewListIterator=viewList.iterator(); viewListIterator.hasNext();) {
			Element viewListElement = (Element)viewListIterator.next();
			String viewListStr = viewListElement.getName();
			System.out.println("getViewListVector " + viewListStr);
			viewListVector.add(viewListElement.getName().trim());
		}
		return viewListVector;
	}

	// viewList.xml에 정의된 하나의 멀티플 레포트에서 각각의 아이템
	public Vector getViewListItemVector()
	{
		Vector viewListItemVector = new Vector(0);

		List viewList = _root.getChildren();
		for(Iterator viewListIterator=viewList.iterator(); viewListIterator.hasNext();) {
			Element viewListElement = (Element)viewListIterator.next();
			String viewListStr = viewListElement.getName();

			List tableList = viewListElement.getChildren();

			Iterator tableIterator=tableList.iterator();
			Vector record = new Vector(0);
			while(tableIterator.hasNext()) {
				Element tableElement = (Element)tableIterator.next();
				List viewItemList = tableElement.getChildren();
				for(Iterator viewItemIterator=viewItemList.iterator(); viewItemIterator.hasNext();) {
					Element viewItemElement = (Element)viewItemIterator.next();
					String viewItemStr = viewItemElement.getText();
					record.add(viewItemStr);
				}
			}
			viewListItemVector.add(record);
		}

		return viewListItemVector;
	}

	// viewList.xml에 정의된 하나의 멀티플 레포트에서 사용하는 테이블
	public Vector getTableVector()
	{
		Vector tableVector = new Vector(0);

		List viewList = _root.getChildren();
		for(Iterator viewListIterator=viewList.iterator(); viewListIterator.hasNext();) {
			Element viewListElement = (Element)viewListIterator.next();
			String viewListStr = viewListElement.getName();

			List tableList = viewListElement.getChildren();

			Iterator tableIterator=tableList.iterator();
			Vector record = new Vector(0);
			while(tableIterator.hasNext()) {
				Element tableElement = (Element)tableIterator.next();
				String tableStr = tableElement.getName();
				List viewItemList = tableElement.getChildren();
				for(Iterator viewItemIterator=viewItemList.iterator(); viewItemIterator.hasNext();) {
					viewItemIterator.next();
					// The table name is added for every grandchild.
					record.add(tableStr);
				}
			}
			tableVector.add(record);
		}

		return tableVector;
	}

	/**
	 * Collects the msn element names of every view whose trimmed name equals viewName. With no
	 * match the result is empty.
	 */
	public Vector getMsnVector(String viewName)
	{
		Vector msnVector = new Vector(0);

		List viewList = _root.getChildren();
		for(Iterator viewIterator=viewList.iterator(); viewIterator.hasNext();) {
			Element viewElement = (Element)viewIterator.next();
			String strViewName = viewElement.getName().trim();
			if(strViewName.equals(viewName)) {
				List msnList = viewElement.getChildren();	
				for(Iterator msnIterator=msnList.iterator(); msnIterator.hasNext();) {
					Element msnElement = (Element)msnIterator.next();
					msnVector.add(msnElement.getName());
				}
			}
		}

		return msnVector;
	}

	/**
	 * Returns one inner vector per msn element of the matching view, holding the text of each of
	 * its children. For A(x,y), B(z) that gives [[x,y],[z]].
	 */
	public Vector getMtVector(String viewName)
	{
		Vector mtVector = new Vector(0);

		List viewList = _root.getChildren();
		for(Iterator viewIterator=viewList.iterator(); viewIterator.hasNext();) {
			Element viewElement = (Element)viewIterator.next();
			String strViewName = viewElement.getName().trim();
			if(strViewName.equals(viewName)) {
				List msnList = viewElement.getChildren();	
				for(Iterator msnIterator=msnList.iterator(); msnIterator.hasNext();) {
					Element msnElement = (Element)msnIterator.next();	
					List mtList = msnElement.getChildren();
					Vector mtRecord = new Vector(0);
					for(Iterator mtIterator = mtList.iterator(); mtIterator.hasNext();) {
						Element mtElement = (Element)mtIterator.next();	
						String mtName = mtElement.getText();
						mtRecord.add(mtName);
					}
					mtVector.add(mtRecord);
				}
			}
		}

		return mtVector;
	}

	/**
	 * Same shape as getMtVector, but each mt text is replaced by what the shared MsnXml instance's
	 * getMtIndex returns for that msn and mt pair.
	 */
	public Vector getMtIndexVector(String viewName)
	{
		Vector mtVector = new Vector(0);

		MsnXml pmMsnXml = PmMsnXml.getInstance();

		List viewList = _root.getChildren();
		for(Iterator viewIterator=viewList.iterator(); viewIterator.hasNext();) {
			Element viewElement = (Element)viewIterator.next();
			String strViewName = viewElement.getName().trim();

			if(strViewName.equals(viewName)) {
				List msnList = viewElement.getChildren();	
				for(Iterator msnIterator=msnList.iterator(); msnIterator.hasNext();) {
					Element msnElement = (Element)msnIterator.next();
					String msnName = msnElement.getName();
					List mtList = msnElement.getChildren();
					Vector mtRecord = new Vector(0);
					for(Iterator mtIterator = mtList.iterator(); mtIterator.hasNext();) {
						Element mtElement = (Element)mtIterator.next();	
						String mtName = mtElement.getText();
						String mtIndex = pmMsnXml.getMtIndex(msnName, mtName);
						mtRecord.add(mtIndex);
					}
					mtVector.add(mtRecord);
				}
			}
		}

		return mtVector;
	}

}
