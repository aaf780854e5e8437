/*
 * Plain text document that keeps its content shaped like a dotted IPv4 address as the user types.
 * Each insert rebuilds the whole text with the new characters in place and filters it into at most
 * four dot-separated parts of up to three digits each. It appends a dot when the current part can
 * take no further digit, then replaces the document content with the result. Characters that are
 * neither digits nor accepted dots are dropped.
 */
package com.samsung.nms.ui.common.application.swing;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class IPV4Document 
    extends PlainDocument
{
    //-- member
    private static int PART_COUNT = 4; // 4
    
    private static int MAX_PART_DIGIT = 3; // 3
    
    private static char DELEMETER = '.'; // dot
    
    
    //-- constructor 
    public IPV4Document()
    {
        super();
    }
    
    public IPV4Document(AbstractDocument.Content c)
    {
        super(c);
    }
    
    public void insertString(int offs, String str, AttributeSet a) 
    throws BadLocationException 
    {
        if (str == null) {
            return;
        }
        
        // Building the full prospective text lets the filter judge inserts made in the middle, not
        // only typing at the end.
        StringBuffer sb = new StringBuffer();
        
        sb.append(super.getText(0, offs));
        sb.append(str);
        
        // rest of the text after the insert position
        if (offs < super.getLength()) {
            sb.append(super.getText(offs, super.getLength() - offs));
        }
        
        // An empty result, such as an empty insert into an empty document, makes insertChar[0]
        // throw, and the catch leaves the document unchanged.
        char[] insertChar = sb.toString().toCharArray();
        
        try {
            //.result str
            char[] resultStr = new char[insertChar.length];
            int resultStrIdx = 0;
            
            // digits of the current part
            char[] digitStr = new char[MAX_PART_DIGIT];
            
            int partIdx = 0;
            int digitIdx = 0;
            
            //, check input char
            checkStartWithZero(insertChar[0]);
            
            for (int i = 0; i < insertChar.length; i++) {
                
                // A digit arriving when the part already holds three fails the digit test below
                // and, not being a dot, is dropped.
                char checkChar = insertChar[i];
                
                //, check inputChar
                if (Character.isDigit(checkChar) && digitIdx < MAX_PART_DIGIT) {
                    digitStr[digitIdx] = checkChar;
                    
                    String strDigit = new String(digitStr, 0, digitIdx + 1);
                    int numberDigit = Integer.parseInt(strDigit);
                    
                    // a leading 0 in the last part ends the address
                    if (partIdx == PART_COUNT - 1 && digitIdx == 0 && numberDigit == 0) {
                        // The 0 is kept and the break drops all later characters, so the final
                        // part stays exactly 0.
                        resultStr[resultStrIdx++] = checkChar;
                        break;
                    }                    
                    
                    // stop when the part value is out of range
                    if ((digitIdx == 0 && numberDigit > 9) ||
                        (digitIdx == 1 && numberDigit > 99) ||
                        (digitIdx == 2 && numberDigit > 255)) {
                        // Example: typing 6 after 25 gives 256, which breaks here, so the 6 and
                        // any text after it are lost and 25 remains.
                        break;
                    }
                    
                    resultStr[resultStrIdx++] = checkChar;
                    digitIdx++;
                }
                
                // A dot is taken only after at least one digit and only while fewer than four
                // parts exist; extra dots are dropped.
                if (checkChar == DELEMETER && partIdx < PART_COUNT - 1 && digitIdx != 0) {
                    digitIdx = 0;
                    
                    partIdx++;
                    resultStr[resultStrIdx++] = checkChar;
                }
            }
            
            // append a dot when the current part cannot take more digits
            boolean isAddLast = false;
            String resultString = new String(resultStr, 0, resultStrIdx);
            
            
            // Parts before the last get an automatic dot after a lone 0 in the second or third
            // part, after two digits above 25 (any third digit would give at least 260), and after
            // three digits. Example: 19 plus 3 becomes 193. and 1.0 becomes 1.0.
            if (partIdx < (PART_COUNT - 1)) {
                
                switch (digitIdx) {
                     case 1:
                         
                         int numberDigit = Integer.parseInt(new String(digitStr, 0, 1));
                         
                         if (partIdx > 0 && numberDigit == 0) {
                             isAddLast = true;
                         }
                         
                         break;
                     
                     case 2:
                         
                         int numberDigit2 = Integer.parseInt(new String(digitStr, 0, 2));
                         
                         if (numberDigit2 > 25) {
                             isAddLast = true;
                         }
                         
                         break;
                        
                     case 3:
                         isAddLast = true;
                         break;
                         
                     default:
                         break;
                }
                
                if (isAddLast) {
                    resultString = new StringBuffer().append(resultString).append(DELEMETER).toString();
                }
            }
            
            // The superclass insertString is used so the rebuilt text is not filtered a second
            // time.
            super.remove(0, super.getLength());
            super.insertString(0, resultString, a);            
            
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        
    }
    
    //, check start with 0
    private void checkStartWithZero(char checkChar) throws Exception {
        
        // The exception is caught in insertString, so a text starting with 0 leaves the document
        // unchanged.
        if (checkChar == '0') {
            throw new Exception("start with 0");
        }        
    }
    
    
}
