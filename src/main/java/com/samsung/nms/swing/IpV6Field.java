/*
 * Restricts a text field to colon-separated IPv6 input through a custom document that rebuilds the
 * whole text on every insertion. IpV6Document.insertString splices the new string into the current
 * text and rescans it, keeping hex digits in up to eight groups of at most four digits. It keeps a
 * colon only after a non-empty group, and may append one after a four-digit group. Any exception
 * abandons the edit, and the owner's debug flag enables tracing and stack traces.
 */
package com.samsung.nms.swing;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class IpV6Field extends JTextField {

    /** 스택 추적을 위한 출력 여부 */
    private boolean debug = false;

    private static int MAX_PART_COUNT = 8;

    private static int MAX_PART_DIGIT = 4;

    private static char DELEMETER = ':';

    public IpV6Field() {
        // 39 columns fit a full address: eight groups of four hex digits plus seven colons.
        super(39);
    }

    protected Document createDefaultModel() {
        return new IpV6Document(this);
    }

    public static class IpV6Document extends PlainDocument {
        private final IpV6Field owner;

        public IpV6Document(IpV6Field owner) {
            this.owner = owner;
        }

        public void insertString(int offs, String str, javax.swing.text.AttributeSet a)
                throws javax.swing.text.BadLocationException {
            if (owner.debug) {
                System.out.println("\n[insertString] offs=" + offs + ",str=" + str
                        + ",a=" + a);
            }
            if (str == null) {
                return;
            }
            // The candidate text is the current text with str spliced in at offs, so every
            // insertion, including a paste, is checked in context.
            StringBuffer sb = new StringBuffer();
            sb.append(super.getText(0, offs));
            sb.append(str);
            if (offs < super.getLength()) {
                sb.append(super.getText(offs, super.getLength() - offs));
            }

            try {
              char[] charArray = sb.toString().toCharArray();

              char[] newCharArray = new char[charArray.length];   
                int newCharLength = 0;
                char[] partCharArray = new char[MAX_PART_DIGIT];
                int partNumber = 0;
                int offsetInPart = 0;
                
                if (owner.debug) {
                  System.out.println("[insertString] charlen=" + charArray.length);
                }
                for (int i = 0; i < charArray.length; i++) {
                    char c = charArray[i];
                    if (owner.debug) {
                        System.out.println("[insertString] partNumber=" + partNumber
                                + ", i=" + i + ", offsetInPart=" + offsetInPart
                                + ", char=" + c);
                    }
                    
                    // getNumericValue gives 10 to 35 for letters, so num<16 admits 0-9 and a-f in
                    // either case. Letters from g up give 16 or more, and characters with no
                    // numeric value give a negative number, so both are skipped.
                    int num = Character.getNumericValue(c);
                    if (num>=0 && num<16 && offsetInPart<MAX_PART_DIGIT) {
                        partCharArray[offsetInPart] = c;
                        String partString = new String(partCharArray, 0, offsetInPart + 1);
                        int partValue = Integer.parseInt(partString, 16);
                        
                        // A '0' opening the eighth group is kept and ends the scan, so nothing
                        // typed after it survives.
                        if (offsetInPart == 0 && partNumber == MAX_PART_COUNT-1 && partValue ==0) {
                            newCharArray[newCharLength++] = c;
                            break;
                        }
                        else if (offsetInPart == 0 && partValue > 15    ||
                                 offsetInPart == 1 && partValue > 255   ||
                                 offsetInPart == 2 && partValue > 4095     ||
                                 offsetInPart == 3 && partValue > 65535 
                                 ) 
                            break;
                        
                        newCharArray[newCharLength++] = c;
                        offsetInPart++;
                    }

                    // A colon is kept only after a group with at least one digit and while fewer
                    // than eight groups exist, so the second colon of "::" is dropped.
                    if (c == DELEMETER && partNumber < MAX_PART_COUNT - 1 && offsetInPart != 0) {
                        offsetInPart = 0;
                        newCharArray[newCharLength++] = c;
                        partNumber++;
                    } 
                }
                
                String newStr = new String(newCharArray, 0, newCharLength);
                if (owner.debug) {
                  System.out.println("[insertString] newStr=" + newStr);
                }
                // While the last group is not the eighth, the switch may append a colon depending
                // on how many digits that group holds.
                if (partNumber < MAX_PART_COUNT-1) {
                    String subPartString = null;
                    int subPartValue = 0;
                    switch (offsetInPart) {
                    // A lone 0 in any group after the first gets a colon at once, so 1:0 becomes
                    // 1:0:.
                    case 1:
                        subPartString = new String(partCharArray, 0, 1);
                        subPartValue =  Integer.parseInt(subPartString, 16);
                        if (partNumber > 0 &&
                        		subPartValue == 0) {
                            newStr += DELEMETER;
                        }
                        break;
                    case 2:
                    	subPartString = new String(partCharArray, 0, 2);
                    	subPartValue =  Integer.parseInt(subPartString, 16);
                    	if (subPartValue  > 0x0FFF ) {
                            newStr += DELEMETER;
                        } 
                        break;
                    case 3:
                    	subPartString = new String(partCharArray, 0, 3);
                    	subPartValue =  Integer.parseInt(subPartString, 16);
                        if (subPartValue  > 0x0FFF ) {
                            newStr += DELEMETER;
                        } 
                        break;
                    // With four digits a colon follows when the value is at least 0x0FFF: 2001 is
                    // 8193 and gets one, while 0db8 is 3512 and does not.
                    case 4:
                    	subPartString = new String(partCharArray, 0, 4);
                    	subPartValue =  Integer.parseInt(subPartString, 16);
                        if (subPartValue  >= 0x0FFF ) {
                            newStr += DELEMETER;
                        } 
                        if (owner.debug) {
                      	  System.out.println("[insertString] here=" + newStr);
                      	}
                        break;
                    default:
                        if (owner.debug) {
                            System.err.println("error partNumber=" + partNumber);
                        }
                    } 
                }

            
                // The text is replaced wholesale rather than at offs, because characters after the
                // first rejected one may also have been removed.
                super.remove(0, super.getLength());
                super.insertString(0, newStr, a);

            } catch (Exception e) {
                // An exception raised before the remove above leaves the document as it was; the
                // stack trace is printed only in debug mode.
                if (owner.debug) {
                    e.printStackTrace();
                }
            }
        }
        
        private void checkStartWithZero(char firstChar) throws Exception {
            if (firstChar == '0') {
                throw new Exception("start with 0");
            }
        }
    }
    
    
    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
