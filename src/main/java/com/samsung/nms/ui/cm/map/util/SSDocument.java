/*
 * Sends every insert through a filter chosen by a type code fixed at construction, with
 * insertString doing the dispatch. Most filters rebuild the text as it would read after the insert
 * (the text before the offset, the new string, then the rest), keep only the acceptable part and
 * replace the whole content with it. The BOOL filter instead writes a fixed word, and the TIME,
 * DATE and default paths insert the text unchanged. The INT, NNINT and STRING filters are bounded
 * by the _maxValue and _maxdigits limits set by the constructors, and removals are not filtered.
 * The static validate methods check a finished string on their own, with no instance needed.
 */
package com.samsung.nms.ui.cm.map.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class SSDocument extends PlainDocument {

    /**
     * Type codes stored in _type; for any other value, insertString inserts the text unfiltered.
     */
    public static final int BOOL      = 0;
    public static final int INT       = 1;
    public static final int NNINT     = 2;
    public static final int STRING    = 3;
    public static final int TIME      = 4;
    public static final int DATE      = 5;
    public static final int IPADDR    = 6;
    public static final int PORT      = 7;

    public static final int DATE1 = 0;
    public static final int DATE2 = 1;
    public static final int DATE3 = 2;

    public static final int TIME1 = 0;
    public static final int TIME2 = 1;

    /**
     * Read only by the TIME and DATE filters, which insert the text unchanged either way.
     */
    private String _valExp;
    private int _type;

    private int _minValue;
    /**
     * For INT and NNINT this is the largest value accepted; for STRING it is the largest text
     * length.
     */
    private int _maxValue;
    /**
     * The most characters the INT and NNINT filters keep; for INT a leading '-' counts as one of
     * them.
     */
    private int _maxdigits;

    /**
     * With no limits given, STRING text has no practical length bound, and _minValue stays 0.
     */
    public SSDocument() {
        super();
        _type  = STRING;
        _valExp= "";
        _maxValue = Integer.MAX_VALUE;
        _maxdigits = 10;
    }

    /**
     * A null valExp keeps the given type with unbounded defaults. A valExp containing "BOOL"
     * forces BOOL whatever type says, and leaves _valExp null and both limits at 0, which the BOOL
     * filter never reads.
     */
    public SSDocument( int type, String valExp ) {
        super();

        if (valExp == null)
        {
            _type = type;
            _valExp= valExp;
            _maxValue = Integer.MAX_VALUE;
            _maxdigits = 10;
        }
        else
        {
            //BOOL TYPE is based on valExp containing "BOOL" string
            if(valExp.indexOf("BOOL") != -1)
            {
                _type  = BOOL;
            }
            else
            {
                _type = type;
                _valExp= valExp;
                _maxValue = Integer.MAX_VALUE;
                _maxdigits = 10;
            }
        }
    }

    // Create a document of the given type bounded by minValue and maxValue
    public SSDocument( int type, int minValue, int maxValue ) {
        super();
        _type  = type;
        _minValue = minValue;
        _maxValue = maxValue;
        // The count starts at 1 and the loop body runs at least once: for 255, digits goes to 25
        // and then 2, giving 3; any value below 100, such as 9 or 50, gives 2.
        _maxdigits = 1;
        int digits = _maxValue;
        do
        {
            digits = digits/10;
            ++_maxdigits;
        } while(digits>=10);
    }

    public void insertString(int x, String str, AttributeSet attr)
        throws BadLocationException {
        switch(_type) {
        case STRING:
            insertValString(x, str, attr);
            break;
        case INT:
            insertIntString(x, str, attr);
            break;
        case NNINT:
            insertNNIntString(x, str, attr);
            break;
        case TIME:
            insertTimeString(x, str, attr);
            break;
        case DATE:
            insertDateString(x, str, attr);
            break;
        case IPADDR:
            insertIPAddrString(x, str, attr);
            break;
        case PORT:
            insertPortString(x, str, attr);
            break;
        case BOOL:
            insertBoolString(x, str, attr);
            break;
        default:
            super.insertString(x, str, attr);
        }
    }



    protected void finalize() throws Throwable {
        _valExp = null;
        super.finalize();
    }

    /**
     * Clears _valExp and runs finalize straight away; anything thrown is printed, not passed on.
     */
    public void dispose() {
        _valExp = null;
        try{
            this.finalize();
        }catch(Throwable t){
            t.printStackTrace();
        }
    }


    private void insertBoolString(int offset, String s, AttributeSet a)
        throws BadLocationException {
        if(s == null) return;
        // Only inserts at the start count. The first character picks the word TRUE or FALSE, any
        // other first character inserts nothing; an inserted word replaces the existing text.
        if(offset != 0) return;
        // Assumes s is not empty, since charAt(0) throws StringIndexOutOfBoundsException on an
        // empty string. E.g. pasting "yes" at the start gives TRUE.
        char c = s.charAt(0);
        if( c=='T' || c=='t' || c=='1' || c=='y' || c=='Y' ){
            super.remove(0, getLength());
            super.insertString(offset,"TRUE",a);
        }else if( c=='F' || c=='f' ||  c=='0' || c=='n' || c=='N' ){
            super.remove(0, getLength());
            super.insertString(offset,"FALSE",a);
        }
    }

    /**
     * Scans the rebuilt text and compacts the kept characters to the front of the same array,
     * which works because len never passes i. Digits are kept, and a '-' only as the very first
     * character. Each kept digit re-parses the prefix: a value above _maxValue, or a length over
     * _maxdigits, drops that digit and ends the scan, losing the rest, while a parse failure drops
     * only that character. E.g. with maximum 255 (3 digits), "129" plus a typed "3" parses 1293,
     * so "129" stays; "-123" keeps only "-12" because the '-' makes it 4 characters.
     */
    private void insertIntString(int offset, String s, AttributeSet a)
        throws BadLocationException {
        if(s == null) return;
        StringBuffer buffer = new StringBuffer(getText(0, offset));
        buffer.append(s);

        int length = getLength();
        if(offset < length)
            buffer.append(getText(offset, length - offset));
        char[] charArray = buffer.toString().toCharArray();
        int len = 0;
        for(int i = 0; i < charArray.length; i++)
        {
            if(!Character.isDigit(charArray[i])) {
                if( i != 0 || charArray[i] != '-' )
                    continue;
            }
            // digit for INTEGER type
            charArray[len++] = charArray[i];
            try
            {
                if( (charArray[i] != '-') &&
                    (Integer.parseInt(new String(charArray, 0, len)) > _maxValue) )
                {
                    --len;
                    break;
                }
                if( len > _maxdigits ) {
                    --len;
                    break;
                }
            }
            catch(NumberFormatException e)
            {
                --len;
                continue;
            }
        }

        // Clear the text field and insert
        super.remove(0, getLength());
        super.insertString(0, new String(charArray, 0, len), a);
    }

    /**
     * Works like the INT filter but keeps digits only, with no sign. Non-digits anywhere are
     * skipped, so pasting "1a2" gives "12". With maximum 65535 (5 digits), "6553" plus "9" parses
     * 65539, so "6553" stays.
     */
    private void insertNNIntString(int offset, String s, AttributeSet a)
        throws BadLocationException {
        if(s == null) return;
        StringBuffer buffer = new StringBuffer(getText(0, offset));

        buffer.append(s);
        int length = getLength();
        if(offset < length)
            buffer.append(getText(offset, length - offset));

        char[] charArray = buffer.toString().toCharArray();
        int len = 0;
        for(int i = 0; i < charArray.length; i++)
        {
            if( !Character.isDigit(charArray[i]) ) continue;
            // digit for Not Negative INTEGER type
            charArray[len++] = charArray[i];
            try
            {
                if( (Integer.parseInt(new String(charArray, 0, len)) > _maxValue)
                    || (len > _maxdigits) )
                {
                    --len;
                    break;
                }
            }
            catch(NumberFormatException e)
            {
                --len;
                continue;
            }
        }
        super.remove(0, getLength());
        super.insertString(0, new String(charArray, 0, len), a);
    }

    /**
     * Keeps the first _maxValue characters of the rebuilt text, so an insert into a full field
     * pushes characters off the end: with limit 5, "abcde" plus "X" at offset 1 gives "aXbcd".
     */
    private void insertValString(int offset, String s, AttributeSet a)
        throws BadLocationException {

        if(s == null) return;
        StringBuffer buffer = new StringBuffer(getText(0, offset));

        buffer.append(s);
        int length = getLength();
        if(offset < length)
            buffer.append(getText(offset, length - offset));

        char[] charArray = buffer.toString().toCharArray();
        int len = charArray.length;
        if(len > _maxValue ) len = _maxValue;

        super.remove(0, getLength());
        super.insertString(0, new String(charArray, 0, len), a);

    }
    /**
     * The text is inserted as given whether or not _valExp is set.
     */
    private void insertTimeString(int offset, String s, AttributeSet a)
        throws BadLocationException {
        if(s == null) return;
        if( _valExp==null || _valExp.equals("") ) {
            super.insertString( offset, s, a);
            return;
        }
        super.insertString( offset, s, a);
    }
    /**
     * Inserts unchanged, like insertTimeString.
     */
    private void insertDateString(int offset, String s, AttributeSet a)
        throws BadLocationException {
        if(s == null) return;
        if( _valExp==null || _valExp.equals("") ) {
            super.insertString( offset, s, a);
            return;
        }
        super.insertString( offset, s, a);
    }

    /**
     * Scans the rebuilt text, copying accepted characters forward in allCharArr up to newPos. It
     * stops at the first character that breaks the address form, so everything from there on is
     * lost. partNum counts the dots accepted so far and partOffs the digits in the current part.
     */
    private void insertIPAddrString(int offs, String str, AttributeSet a)
        throws BadLocationException
    {
        if (str == null) return;

        StringBuffer buffer = new StringBuffer(getText(0, offs));
        buffer.append(str);
        int strLength = getLength();
        if (offs < strLength)
            buffer.append(getText(offs, strLength - offs));

        char[] allCharArr = buffer.toString().toCharArray();
        char[] partCharArr = { '0', '0', '0' };
        int partOffs = 0;
        int partValue = 0;
        int partNum = 0;
        int newPos = 0;
        for (int oldPos = 0; oldPos < allCharArr.length; ++oldPos)
        {
            // leading 0 is not accepted
            if ((partNum == 0) && (partOffs == 0) && (allCharArr[oldPos] == '0'))
                break;

            // digit inputted
            if (Character.isDigit(allCharArr[oldPos]))
            {
                // digit count > 3, then break. e.g. 1234, 0009999, 999
                if (partOffs >= 3)
                    break;

                partCharArr[partOffs] = allCharArr[oldPos];
                // partCharArr holds the digits of the current part so its running value can be
                // checked: one or two digits always pass, three digits pass up to 255.
                partValue = Integer.parseInt(new String(partCharArr, 0, partOffs + 1));
                // e.g. 0.0.0.0
                if ((partNum == 3) && (partOffs == 0) && (partValue == 0))
                {
                    allCharArr[newPos++] = allCharArr[oldPos];
                    break;
                }
                // e.g. 1234, 258
                if (!(
                    ((partOffs == 0) && (partValue < 10)) ||
                    ((partOffs == 1) && (partValue < 100)) ||
                    ((partOffs == 2) && (partValue < 256))
                    ))
                {
                    break;
                }
                allCharArr[newPos++] = allCharArr[oldPos];
                ++partOffs;
            }
            else
            {
                // only dots are accepted besides digits, e.g. a
                if (allCharArr[oldPos] != '.')
                    break;

                // no more than 3 dots
                if (partNum >= 3)
                    break;

                // e.g. ..
                if (partOffs == 0)
                    continue;

                // A dot is kept only after at least one digit. Surplus dots are skipped without
                // ending the scan, so "1..2" gives "1.2" and a leading "." is dropped.
                partOffs = 0;
                allCharArr[newPos++] = allCharArr[oldPos];
                ++partNum;
            }
        }

        // A dot is appended when the current part can take no more digits. "25" plus "5" gives
        // "255.", and "2" plus "6" gives "26." because any third digit would pass 255. "25" plus
        // "6" stops at 256 and stays "25". A part after the first that is a lone 0 also gets a
        // dot, so "1.0" becomes "1.0."; nothing is appended after the fourth part.
        String newStr = new String(allCharArr, 0, newPos);
        // a dot is appended automatically once a part cannot take more digits
        if (partNum < 3)
        {
            // e.g. 1234.
            if ((partOffs == 3) || ((partOffs == 2) && (Integer.parseInt(new String(partCharArr, 0, 2)) > 25)))
                newStr = newStr + ".";
        }
        // except for the first part of ip address.
        if ((partNum > 0) && (partNum < 3))
        {
            // e.g. 1xxxxx, 2xxxxx, 0xxxxx
            if ((partOffs == 1) && (Integer.parseInt(new String(partCharArr, 0, 1)) == 0))
                newStr = newStr + ".";
        }

        super.remove(0, getLength());
        super.insertString(0, newStr, a);

        buffer = null;
        allCharArr = null;
        partCharArr = null;
        newStr = null;
    }

    /**
     * Non-digits are skipped. The first four digits are always kept, a fifth only if the value
     * stays at or below 65535, and every digit after five is skipped. A rejected fifth digit
     * doesn't end the scan, so pasting "655392" gives "65532". No lower bound is applied here,
     * unlike validatePortString.
     */
    private void insertPortString(int offset, String s, AttributeSet a)
        throws BadLocationException {
        if(s == null) return;
        StringBuffer buffer = new StringBuffer(getText(0, offset));
        buffer.append(s);

        int length = getLength();
        if(offset < length)
            buffer.append(getText(offset, length - offset));
        char[] charArray = buffer.toString().toCharArray();
        int len = 0;

        for(int i = 0; i < charArray.length; i++)
        {
            if(!Character.isDigit(charArray[i])) {
                continue;
            }
            // digit for PORT type
            if( len <4 )
            {
                charArray[len++] = charArray[i];
                continue;
            }
            else if( len == 4) {
                if( (Integer.parseInt(new String(charArray, 0, len)) < 6554 && charArray[i] < '6')
                    || (Integer.parseInt(new String(charArray, 0, len)) < 6553) ) {
                    charArray[len++] = charArray[i];
                } else {
                    continue;
                }
            } else {
                continue;
            }
        }

        // Clear the text field and insert
        super.remove(0, getLength());
        super.insertString(0, new String(charArray, 0, len), a);
    }

    /** return whether s is boolean string
          *  @param s : value string
          *  @return true if s is boolean string, false others
          */
    public static boolean validateBoolString(String s){
        if( s==null ) return false;
        if( s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false") ) return true;
        return false;
    }

    // return whether s is integer string or not
    // params : s : value string
    // return : true if s is integer string, false others
    public static boolean validateIntString(String s){
        if( s==null ) return false;
        try{
            Integer.parseInt(s);
            return true;
        }catch( NumberFormatException e ){
            return false;
        }
    }

    // return whether param is non-negative integer string or not
    // params : s : value string
    // return : true if s is non-negative integer string, false others
    public static boolean validateNNIntString(String s){
        if( s==null ) return false;
        char[] charArray = s.toCharArray();
        for( int i = 0; i < charArray.length; i++)
            if( !Character.isDigit(charArray[i]) )
                return false;
        return true;
    }

    /**
     * A null param throws NullPointerException.
     */
    public static boolean validateIPString(String param)
    {
        // The text may not start with 0. Each part has 1 to 3 digits and is at most
        // 255, and true needs exactly three dots with digits after the last.
        char[] allCharArr = param.toCharArray();
        char[] partCharArr = {'0', '0', '0'};
        int partOffs = 0;
        int partNum = 0;
        for (int i = 0; i < allCharArr.length; ++i)
        {
            // e.g. 0.0.0.0, 00, 01
            if ((partOffs == 0) && (partNum == 0) && (allCharArr[i] == '0'))
                return false;
            if (Character.isDigit(allCharArr[i]))
            {
                // e.g. 1234, 0090, 0087
                if (partOffs >= 3)
                    return false;
                partCharArr[partOffs++] = allCharArr[i];
            }
            else
            {
                // a, 'blank'
                if (allCharArr[i] != '.')
                    return false;
                // e.g. .1, 1..2
                if (partOffs == 0)
                    return false;
                int partValue = Integer.parseInt(new String(partCharArr, 0, partOffs));
                // e.g. 300.
                if (partValue > 255)
                    return false;
                partOffs = 0;
                ++partNum;
                // e.g. 1.1.1.1.
                if (partNum > 3)
                    return false;
            }
        }
        if ((partOffs != 0) && (partNum == 3)
            && (Integer.parseInt(new String(partCharArr, 0, partOffs)) <= 255))
            return true;

        return false;
    }
    // return whether param is port string or not
    // params : s : value string
    // return : true if s is port string, false others
    public static boolean validatePortString(String s){
        if( s==null ) return false;
        try{
            int port = Integer.parseInt(s);
            if( port < 1024 ) return false;
            if( port >= 65536 ) return false;
            return true;
        }catch( NumberFormatException e ){
            return false;
        }
    }

}
