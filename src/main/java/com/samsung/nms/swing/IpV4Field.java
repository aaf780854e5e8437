/*
 * Restricts a text field to dotted IPv4 input through a custom document that rebuilds the whole
 * text on every insertion. IpV4Document.insertString splices the new string into the current text
 * and rescans it. It keeps only digits and dots that fit four groups of up to three digits, with
 * no group above 255, and may append a dot once a group can take no more digits. The field's debug
 * flag, read through the document's owner reference, turns on console tracing.
 */
package com.samsung.nms.swing;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class IpV4Field extends  JTextField{
    
    /** 스택 추적을 위한 출력 여부 */
    private boolean debug = false;
    
     private static int PART_COUNT = 4;
     private static int MAX_PART_DIGIT = 3;
     private static char DELEMETER = '.';

    protected Document createDefaultModel() {
        return new IpV4Document(this);
    }

    public static class IpV4Document extends PlainDocument {
        private final IpV4Field owner;

        public IpV4Document(IpV4Field owner) {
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
            // The spliced result is checked rather than str alone, so a paste into the middle is
            // validated together with the text that follows it.
            StringBuffer sb = new StringBuffer();
            sb.append(super.getText(0, offs));
            sb.append(str);
            if (offs < super.getLength()) {
                sb.append(super.getText(offs, super.getLength() - offs));
            }

            char[] charArray = sb.toString().toCharArray();

            try {
                char[] newCharArray = new char[charArray.length];
                int newCharLength = 0;              //새로 disiplay 할 글자를 담아두는곳
                char[] partCharArray = new char[MAX_PART_DIGIT];
                int partNumber = 0;               //자릿수 구분하기
                int offsetInPart = 0;            //입력할때 0~9사이값중에 부족한 자릿수 체크
                // A leading '0' throws here, as does an empty candidate text at charArray[0]; the
                // catch below then drops the insertion and the text stays as it was.
                checkStartWithZero(charArray[0]);
                for (int i = 0; i < charArray.length; i++) {
                    char c = charArray[i];
                    if (owner.debug) {
                        System.out.println("[insertString] partNumber=" + partNumber
                                + ", i=" + i + ", offsetInPart=" + offsetInPart
                                + ", char[i]=" + c);
                    }
                    // A digit past the third in a group is skipped without ending the scan, and so
                    // is any character that is neither a digit nor a dot.
                    if (Character.isDigit(c)==true && offsetInPart<MAX_PART_DIGIT) {
                        partCharArray[offsetInPart] = c;
                        String partString = new String(partCharArray, 0, offsetInPart + 1);
                        int partValue = Integer.parseInt(partString);
                        if (owner.debug) {
                            System.out.println("[insertString] partString="
                                    + partString);
                        }
                        if (partNumber == PART_COUNT-1 && offsetInPart ==0 && partValue==0) {
                            newCharArray[newCharLength++] = c;
                            break;
                        }
                        else if (offsetInPart == 0 && partValue > 9 ||
                            offsetInPart == 1 && partValue > 99   ||
                            offsetInPart == 2 && partValue > 255     ) {
                            // Only a three-digit group can pass the limit: for 256 the 6 is
                            // rejected and the scan stops, discarding it and everything after it.
                            break;
                        }
                      
                        
                        newCharArray[newCharLength++] = c;
                        offsetInPart++;
                    }
                    // A dot is kept only if the current group has a digit and fewer than four
                    // groups exist, so leading, doubled and fourth dots vanish.
                    if (c == DELEMETER && partNumber < PART_COUNT-1 && offsetInPart != 0) {
                        offsetInPart = 0;
                        newCharArray[newCharLength++] = c;
                        partNumber++;
                    }

                }    
                
                String newStr = new String(newCharArray, 0, newCharLength);
                
                // A dot is appended when the last group cannot grow: after a lone 0 in a later
                // group, after two digits above 25, or after three digits. For example, 30 gives
                // "30." since 300 would exceed 255, while 25 stays open for 250 to 255.
                if (partNumber < 3) {
                    switch (offsetInPart) {
                    case 1:
                        if (partNumber > 0
                                && Integer.parseInt(new String(partCharArray, 0, 1)) == 0) {
                            newStr += DELEMETER;
                        }
                        break;
                    case 2:                         
                        if (Integer.parseInt(new String(partCharArray, 0, 2)) > 25) {
                            newStr += DELEMETER;
                        }
                        break;
                    case 3:
                        newStr += DELEMETER;
                        break;
                    default:
                        if (owner.debug) {
                            System.err.println("error partNumber=" + partNumber);
                        }
                    }
                }
        
        
                
                super.remove(0, super.getLength());
                super.insertString(0, newStr, a);

            } catch (Exception e) {
                if (owner.debug) {
                    System.err.println("exception e=" + e);
                }
                ;
            }
        }
        
        private void checkStartWithZero(char firstChar) throws Exception {
            if (firstChar == '0') {
                throw new Exception("start with 0");
            }
        }
    }
    
    
    public boolean  isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
