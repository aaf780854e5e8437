/*
 * Metal theme that gives every text role one font: the default font of a JTextField created when
 * the class loads. That font is captured once in a static field. Each instance wraps it in its own
 * FontUIResource fields, which the overriding getters return.
 */
package com.samsung.nms.ui.common.am;

import java.awt.Font;

import javax.swing.JTextField;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class AmTheme extends DefaultMetalTheme {
	
	// 현재 호출된 JTextField의 폰트
	public static JTextField txFont = new JTextField();
	
	// 현재 호출된 JTextField의 폰트를 복사한다.
	public static Font font = txFont.getFont();	
	
	// 폰트변수 생성
	private final FontUIResource fntMenu = new FontUIResource(font);
	/**
	 * These copy font at construction, so reassigning the public static font later affects only
	 * themes created afterward.
	 */
	private final FontUIResource fntControl = new FontUIResource(font);
	private final FontUIResource fntSub = new FontUIResource(font);
	private final FontUIResource fntSystem = new FontUIResource(font);
	private final FontUIResource fntUser = new FontUIResource(font);
	private final FontUIResource fntWindowTitle = new FontUIResource(font);
	
	public FontUIResource getMenuTextFont() {
		return fntMenu;
	}
	
	public FontUIResource getControlTextFont() {
		return fntControl;
	}
	
	public FontUIResource getSubTextFont() {
		return fntSub;
	}
	
	public FontUIResource getSystemTextFont() {
		return fntSystem;
	}
	
	public FontUIResource getUserTextFont() {
		return fntUser;
	} 

	
	public FontUIResource getWindowTitleTextFont() {
		return fntWindowTitle;
	}
	
	
	
	public String getName() {
		return "AmTheme";
		
	}
	
}
