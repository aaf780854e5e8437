/*
 * A Struts action that removes the session attribute named by the form's "hiddenAttrName"
 * property, if it is set, and then prints every remaining attribute name.
 */
package com.samsung.nms.ui.cm.CmCommon;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SessionAttrRemoveAction  extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception { 	
		System.out.println("============Session Attribute REMOVE Action");
		String attrName = (String) PropertyUtils.getSimpleProperty(form, "hiddenAttrName");
		System.out.println("============attrName : " + attrName);
		HttpSession session = request.getSession();
		Object obj = session.getAttribute(attrName);
		// removeAttribute runs only when the attribute currently exists.
		if (obj !=null){
			System.out.println("============"+ attrName + " is NOT Null!");
			session.removeAttribute(attrName);
			System.out.println("============"+attrName+" is removed successfully.");
		}
		Enumeration attrNames = session.getAttributeNames();
		int i = 1;
		// The counter is 1-based and is printed before it is incremented.
		while (attrNames.hasMoreElements()){
			System.out.println("======= Session Element[" + i++ + "] : "  + (String)attrNames.nextElement());
		}
		// Returning null tells Struts that no forward follows.
		return null;	
	}//end execute			
}
