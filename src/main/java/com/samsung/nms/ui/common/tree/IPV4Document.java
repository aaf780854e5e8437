/*
 * Filters typing into a Swing text document so it only ever holds a partial or whole dotted IPv4
 * address. Every insertion builds the text as it would look afterwards and re-scans it into at
 * most four dot-separated parts of up to three digits. Characters that do not fit are dropped, a
 * dot may be appended when a part can take no more digits, and then the whole content is replaced.
 */
package com.samsung.nms.ui.common.tree;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class IPV4Document extends PlainDocument {
	
	private static int PART_COUNT = 4;
	private static int MAX_PART_DIGIT = 3;
	private static char DELEMETER = '.';
	
	public IPV4Document() {
	}
	
	public IPV4Document(AbstractDocument.Content content) {
		super(content);
	}

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		
		if (TopoMapper.getInstance().isDebug())
		System.out.println("\n[insertString] offs="+ offs +",str="+ str +",a="+ a);
			 
		 if (str == null)
		 	return;
      
		StringBuffer sb = new StringBuffer();
		sb.append(super.getText(0,offs));
		sb.append(str);
		if (offs < super.getLength()) {
			sb.append(super.getText(offs,super.getLength()-offs));
		}

		char[] charArray = sb.toString().toCharArray();

		try {
			char[] newCharArray = new char[charArray.length];
			int newCharLength = 0;
    		
			char[] partCharArray = new char[MAX_PART_DIGIT];
			int partNumber = 0;
			int offsetInPart = 0;
    		
			// A leading '0' throws into the catch below, so the insert is dropped and the text
			// stays unchanged.
			checkStartWithZero(charArray[0]);
    		
			int partValue;
			String partString;
			for(int i = 0; i < charArray.length; i++) {
				char ch = charArray[i];
				if (TopoMapper.getInstance().isDebug())
					System.out.println("[insertString] partNumber="+ partNumber +", i="+ i +", offsetInPart="+ offsetInPart +", char[i]="+ ch);
			
				if (Character.isDigit(ch) && offsetInPart < MAX_PART_DIGIT) {
					partCharArray[offsetInPart] = ch;
					partString = new String(partCharArray, 0, offsetInPart+1);
					partValue = Integer.parseInt(partString);
					if (TopoMapper.getInstance().isDebug())
						System.out.println("[insertString] partString="+ partString);

					// A leading zero in the last part is kept and ends the scan.
					if (partNumber == PART_COUNT - 1 && offsetInPart == 0 && partValue == 0) {
							newCharArray[newCharLength++] = ch;
							break;
						}
					// Example: typing "300" stops at "30", since 300 exceeds 255.
					if (offsetInPart == 0 && partValue > 9
							|| offsetInPart == 1 && partValue > 99
							|| offsetInPart == 2 && partValue > 255) {
							break;
						}

					newCharArray[newCharLength++] = ch;
					offsetInPart++;
					}
				// Dots are kept only after a non-empty part and up to three in all, so doubled
				// dots collapse; other characters are dropped.
				if (ch == DELEMETER && partNumber < PART_COUNT - 1 && offsetInPart != 0) {
					offsetInPart = 0;
					newCharArray[newCharLength++] = ch;
					partNumber++;
					}
				}
    		 
				String  newStr = new String(newCharArray, 0, newCharLength);
				// Auto-dot after three digits, after two digits above 25 (e.g. "30" becomes "30.",
				// as 30x exceeds 255), or after a lone 0 in a middle part.
				if (partNumber < PART_COUNT - 1) {
					switch(offsetInPart) {
					case 1:
						if (partNumber > 0 && Integer.parseInt(new String(partCharArray, 0,1)) == 0)
							newStr += DELEMETER;
						break;
					case 2:
						if (Integer.parseInt(new String(partCharArray, 0,2)) > 25)
							newStr += DELEMETER;
						break;
					case 3:
						newStr += DELEMETER;
						break;
					default:
						System.err.println("error partNumber="+partNumber);
						break;
					}
				}
				super.remove(0, super.getLength());
				super.insertString(0, newStr, a);
    		 			 
		} catch (Exception excp) {
			excp.printStackTrace();
		}
	}

	private void checkStartWithZero(char ch) throws Exception {
		if (ch == '0')
			throw new Exception("start with 0");
		}
}
