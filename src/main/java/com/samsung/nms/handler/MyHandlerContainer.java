/*
 * Finds handler instances by building class names from the caller's package and request fields,
 * loading them by reflection and caching them in one shared table. Names are tried from most
 * specific to most general, and a general match is also cached under the specific name.
 */
package com.samsung.nms.handler;

import java.util.Hashtable;
import java.util.Map;

public class MyHandlerContainer
{
	private static String DEFAULT_HANDLER = "DefaultHandler";
	private static MyHandlerContainer m_instance;

	private Hashtable m_hash = new Hashtable();

	/**
	 * Synchronized so that concurrent first calls create only one container.
	 */
	public static synchronized MyHandlerContainer getInstance()
	{
		if (m_instance == null)
		{
			m_instance = new MyHandlerContainer();
		}

		return m_instance;
	}

	private MyHandlerContainer()
	{

	}

	public MyHandler getMyHandler(Object caller, Map request)
	{
		String callerPkg = caller.getClass().getPackage().getName();
		return getMyHandler(callerPkg, request);
	}

	private MyHandler getMyHandler(String callerPkg, Map request)
	{
		String neType = (String) request.get("NE.TYPE");
		String neVersion = (String) request.get("NE.VERSION");
		String msgName = (String) request.get("MSG.NAME");
		String[] suffixArray =
		{ neType, neVersion, msgName };

		return getMyHandler(callerPkg, suffixArray);
	}

	public MyHandler getMyHandler(String callerPkg, String[] suffixArray)
	{
		MyHandler  handler = null;
		String preHandlerName = null;

		for (int i = 0; i < suffixArray.length; i++)
		{
			String currHandlerName = getHandlerName(callerPkg, suffixArray, i);

			/*
			 * If currHandlerName is null, the suffix dropped at this
			 * level is missing, so this level is skipped.
			 */
			if (currHandlerName == null) continue;

			// Level 0 never yields null, so this always holds the most specific name.
			if (i == 0) preHandlerName = currHandlerName;

			handler = getMyHandler(currHandlerName);
			if (handler != null)
			{
				/*
				 * If i is not 0, the handler was found under a more
				 * general name than the level-0 one. So save
				 * preHandlerName and the current handler in the
				 * Hashtable which is m_hash.
				 */
				if (i != 0)
				{
					// Caching the fallback under the level-0 name lets later lookups hit the table
					// instead of failing Class.forName again.
					m_hash.put(preHandlerName, handler);
				}
				break;
			}
		}

		if (handler == null)
		{
			System.err.println("Handler Class was not found : " + preHandlerName);
		}

		return handler;
	}

	String getHandlerName(String callerPkg, String[] suffixArray, int level)
	{
		if (level > 0)
		{
			// If the suffix this level drops is absent, the name equals a shallower level's name,
			// so the level is skipped.
			if (suffixArray[suffixArray.length - level - 1] == null) return null;
		}

		StringBuffer sb = new StringBuffer(200);

		sb.append(callerPkg);

		for (int i = 0; i < suffixArray.length - level - 1; i++)
		{
			if (suffixArray[i] == null) continue;

			sb.append(".");
			sb.append(suffixArray[i]);
		}
		// With package p and suffixes A, 1, M: level 0 gives p.A.1.M, level 1 gives p.A.M, and
		// level 2 gives p.M.
		sb.append(".");
		sb.append(suffixArray[suffixArray.length - 1]);

		return sb.toString();
	}


	public synchronized MyHandler getMyHandler(String handlerName)
	{
		// A missing class is silently treated as no handler, so the caller can try a more general
		// name.
		MyHandler handler = (MyHandler) m_hash.get(handlerName);
		if (handler == null)
		{
			try
			{
				Class c = Class.forName(handlerName);
				handler = (MyHandler) c.newInstance();
				m_hash.put(handlerName, handler);
			}
			catch (ClassNotFoundException e)
			{

			}
			catch (InstantiationException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
		}

		return handler;
	}

	public void dump()
	{
		System.out.println(m_hash.toString());
	}

}
