package com.samsung.nms.ui.common.sm.lib;

import com.samsung.nms.util.MyI18N;

import java.util.Locale;

/**
 * Resolves keys from the "SmResources" bundle. The last resolved text is kept for getMessage().
 */
public class MessageHelper
{
    private String m_message = "";
    private Locale m_locale = Locale.getDefault();
    
    /**
     * Default 생성자임
     */
    public MessageHelper()
    {
        m_locale = Locale.getDefault();
    }
    
    /**
     * 특정 Locale 정보가 있는 경우
     */
    public MessageHelper( Locale locale )
    {
        m_locale = locale;
    }
    
    /**
     * Locale 정보를 강제로 Setting함
     * 기본적으로 Locale이 Default생성자에서 생성되므로
     * 특정 다국어 지원을 정할경우만 사용함
     * 일반적인 경우 Default생성자를 사용함
     */
    public void setLocale( Locale locale )
    {
        m_locale = locale;
    }
    
    /**
     * 해당 properties에서의 key값을 읽어옴
     */
    public void setMessageKey( String key )
    {
     m_message = MyI18N.getString( m_locale, "SmResources", key );
    }
    
    /**
     * 해당 properties에서의 특정 Locale언어로 key값을 읽어옴
     */
    public void setMessageKey( Locale locale, String key )
    {
     // The locale given here applies to this lookup only; m_locale stays unchanged.
     m_message = MyI18N.getString( locale, "SmResources", key );
    }
    
    /**
     * 설정된 Locale정보를 가져옴
     */
    public Locale getLocale()
    {
        return m_locale;
    }
    
    /**
     * 설정된 Message 정보를 가져옴
     */
    public String getMessage()
    {
        return m_message;
    }
    
    /**
     * 해당 properties에서 key값을 읽어서 값을 바로 가져옴
     */
    public String getMessage( String key )
    {
        // Overwrites the stored message, so a later getMessage() returns this text.
        setMessageKey( key );
        return m_message;
    }
}
