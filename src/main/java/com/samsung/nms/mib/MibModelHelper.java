/*
 * Finds MIB nodes for a network element type and version by loading
 * <nms.home>/data/mib/<type>/<version>/mib.xml through the shared factory. When that model lacks
 * the node, it falls back to the common mib.xml in the same directory.
 */
package com.samsung.nms.mib;

public class MibModelHelper {
	/**
	 * The prefix is read once, when the class loads. If the nms.home property is unset, string
	 * concatenation turns the prefix into null/data/mib/.
	 */
	private static String m_prefix = System.getProperty("nms.home")
			+ "/data/mib/";

	public static MibModel getMibModel(String filename) {
		MibModelFactory factory = MibModelFactory.getInstance();
		MibModel model = factory.getMibModel(m_prefix + filename);

		return model;
	}

	public static MibModel getMibModel(String neType, String neVersion) {
		String filename = neType + "/" + neVersion + "/mib.xml";
		return getMibModel(filename);
	}

	public static MibNode getByName(String neType, String neVersion, String name) {
		MibModel model = getMibModel(neType, neVersion);
		MibNode mibNode = null;
		
		if (model != null) {
			mibNode = model.getByName(name);
			if (mibNode != null) {
				return mibNode;
			}
		}

		model = getMibModel("mib.xml");
		mibNode = model.getByName(name);
		return mibNode;
	}

	public static MibNode getByOID(String neType, String neVersion, int[] oid) {
		StringBuffer sb = new StringBuffer();

		// Joins the components with dots, so {1,3,6,1} gives 1.3.6.1. An empty array throws
		// ArrayIndexOutOfBoundsException at the final append.
		for (int i = 0; i < oid.length - 1; i++) {
			sb.append(oid[i] + ".");
		}
		sb.append(oid[oid.length - 1]);
		
		return getByOID(neType, neVersion, sb.toString());
	}

	public static MibNode getByOID(String neType, String neVersion, String oid) {
		MibModel model = getMibModel(neType, neVersion);
		MibNode mibNode = model != null ? model.getByOID(oid.toString()) : null;
		
		if (mibNode != null) {
			return mibNode;
		}

		model = getMibModel("mib.xml");
		mibNode = model.getByOID(oid);
		return mibNode;
	}

	public static MibNode getByOID_recursively(String neType, String neVersion, String oidString) {
		String oidArray[] = oidString.split("\\.");
		StringBuffer sb = new StringBuffer(oidArray.length * 4);
		MibNode mibNode = null;
		MibModel model = getMibModel(neType, neVersion);
		String oid = null;
		
		// Finds the longest matching prefix. For 1.3.6.1.2.1.1.3.0 with a maximum OID length of 8,
		// it tries 1.3.6.1.2.1.1.3, then 1.3.6.1.2.1.1, and so on down to one component, returning
		// the first hit.
		for (int i = model != null ? model.getMaxOidLength() : 0; i > 0; i--) {
			sb.setLength(0);			
			// When i exceeds the number of components, the whole OID is tried again unchanged.
			for (int j = 0; j < i && j < oidArray.length; j++) {
				sb.append(oidArray[j] + ".");
			}
			sb.deleteCharAt(sb.length() - 1);
			oid = sb.toString();
			
			mibNode = model.getByOID(oid);
			
			if (mibNode != null) {
				return mibNode;
			}
		}
		
		model = getMibModel("mib.xml");
		for (int i = model.getMaxOidLength(); i > 0; i--) {
			sb.setLength(0);			
			for (int j = 0; j < i && j < oidArray.length; j++) {
				sb.append(oidArray[j] + ".");
			}
			sb.deleteCharAt(sb.length() - 1);
			oid = sb.toString();
			
			mibNode = model.getByOID(oid);
			
			if (mibNode != null) {
				return mibNode;
			}
		}
		
		return mibNode;
	}
}
