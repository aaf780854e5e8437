/*
 * JSP tag that looks up the file behind its uri attribute within the web app and writes the file's
 * length followed by " bytes". The tag body is skipped.
 */
package com.samsung.nms.ui.prj.tag;

import java.io.File;
import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class SizeTag extends TagSupport {

	private String uri;

	public int doStartTag() throws JspException {

		StringBuffer html = new StringBuffer();

		// getRealPath can return null when the resource has no file-system path, and building a
		// File from null throws NullPointerException.
		String realPath = pageContext.getServletContext().getRealPath(uri);
		
		File f = new File(realPath);
		
		// File.length returns 0 for a file that does not exist, so a wrong uri prints "0 bytes"
		// rather than failing.
		long fileLength= f.length();
		
		//	치환
		html.append(fileLength);
		html.append(" bytes");
		

		//	출력
		try{
			pageContext.getOut().write(html.toString());
		}catch(IOException ioe){
			throw new JspException(ioe.getMessage());
		}

		//skip body
		return SKIP_BODY; 
	}

	public void setUri(String uri) {
		  this.uri=uri;
	}

			
}
